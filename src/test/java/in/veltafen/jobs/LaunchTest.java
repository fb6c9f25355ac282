/*
 * Launches the app and checks that the splash screen with its logo shows at one second and still
 * shows at three. It then polls until the home screen takes over and finds each of its buttons and
 * the title.
 */
package in.veltafen.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import device.Device;
import in.veltafen.screens.HomeScreen;
import in.veltafen.screens.SpiceSplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app starts on the splash screen while everything loads, then shows the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class LaunchTest {

    @Test
    public void splashThenHome() {
        Device device = Device.launch();
        device.waitFor(1);
        assertTrue(device.describe(), device.screen() instanceof SpiceSplashScreen);
        assertNotNull(device.describe(), device.find("logo"));

        // the splash lasts ScreenManager.splashTime (5 s); at 3 s it is still showing
        device.waitFor(2);
        assertTrue(device.describe(), device.screen() instanceof SpiceSplashScreen);

        // Polls up to 100 times at 0.1 s, so it waits up to ten more seconds; the assertEquals
        // after it fails if home never came.
        for (int i = 0; i < 100 && !(device.screen() instanceof HomeScreen); i++) device.waitFor(0.1);
        assertEquals(HomeScreen.class, device.screen().getClass());
        // One more second lets the home actors settle before they are looked up by name.
        device.waitFor(1);
        for (String button : new String[] {"challenge", "classic", "settings", "help", "gametitle"})
            assertNotNull(button + " in " + device.describe(), device.find(button));
    }
}
