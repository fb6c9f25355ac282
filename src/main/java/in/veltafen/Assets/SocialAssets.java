/*
 * Singleton holder whose only work is in loadImages, which copies one CommonAssets region into
 * both static button fields; AssetsLoader runs it after CommonAssets when this holder is queued.
 */
package in.veltafen.Assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Facebook button regions; both are the home atlas "fbbutton" region that CommonAssets loads.
 */
public class SocialAssets implements AssetsInterface {

    private static SocialAssets instance;

    public static TextureRegion connectFBButtonTexture;
    public static TextureRegion logoutFBButtonTexture;

    public static SocialAssets getInstance() {
        if (instance == null) {
            instance = new SocialAssets();
        }
        return instance;
    }

    @Override
    public void loadImages() {
        // The field is read at call time, so a null here means CommonAssets had not loaded yet.
        connectFBButtonTexture = CommonAssets.fbButtonTexture;
        logoutFBButtonTexture = CommonAssets.fbButtonTexture;
    }

    @Override
    public void loadAnimations() {
    }

    @Override
    public void loadSound() {
    }

    @Override
    public void loadFont() {
    }
}
