package in.veltafen.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import device.Device;
import in.veltafen.screens.HelpScreen;
import in.veltafen.screens.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each tap shows the next tutorial picture, the tap after the last goes home; back goes home at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class HelpTest {

    private static final String[] PICTURES = {"tutorial", "jelly", "bomb", "stone", "fruit", "heart", "ice",
            "tutorial-plusminus", "tutorial-star"};

    @Test
    public void picturesInTurnThenHome() {
        Device device = Device.launch();
        for (int i = 0; i < 150 && !(device.screen() instanceof HomeScreen); i++) device.waitFor(0.05);
        assertTrue(device.tap("help"));
        device.waitFor(0.5);
        for (String picture : PICTURES) {
            assertEquals(HelpScreen.class, device.screen().getClass());
            assertNotNull(picture + " in " + device.describe(), device.find(picture));
            device.tap(240, 400);
        }
        device.waitFor(0.5);
        assertEquals(HomeScreen.class, device.screen().getClass());

        // back on the help screen: home, and the next visit starts at the first picture
        assertTrue(device.tap("help"));
        device.waitFor(0.5);
        device.tap(240, 400);
        device.back();
        device.waitFor(0.5);
        assertEquals(HomeScreen.class, device.screen().getClass());
        assertTrue(device.tap("help"));
        device.waitFor(0.5);
        assertNotNull(device.describe(), device.find("tutorial"));
    }
}
