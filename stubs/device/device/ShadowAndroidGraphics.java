// Stands in for the phone's EGL: the host has no EGL/GPU, so libGDX's AndroidGraphics.checkGL20() answers that OpenGL ES 2.0 is there.
package device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
