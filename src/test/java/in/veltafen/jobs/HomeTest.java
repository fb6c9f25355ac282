package in.veltafen.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import device.Device;
import in.veltafen.compulsive.screens.GameScreen;
import in.veltafen.screens.HelpScreen;
import in.veltafen.screens.HomeScreen;
import in.veltafen.screens.LevelsScreen;
import in.veltafen.screens.SettingsScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The title drops in; each home button opens its screen; back on home ends the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class HomeTest {

    @Test
    public void homeButtonsAndBack() {
        Device device = Device.launch();
        for (int i = 0; i < 150 && !(device.screen() instanceof HomeScreen); i++) device.waitFor(0.05);
        // the title starts above the screen and lands near its top within half a second
        Actor title = device.find("gametitle");
        assertNotNull(device.describe(), title);
        float startY = device.bounds(title).y;
        device.waitFor(1);
        float landedY = device.bounds(title).y;
        assertTrue(startY + " -> " + landedY, startY < 0 && landedY >= 0 && landedY < 100);

        open(device, "challenge", LevelsScreen.class);
        open(device, "settings", SettingsScreen.class);
        open(device, "help", HelpScreen.class);

        // Classic: game screen of level 1 in classic mode, with its start pop-up
        assertTrue(device.tap("classic"));
        device.waitFor(1.5);
        assertEquals(GameScreen.class, device.screen().getClass());
        assertEquals(HomeScreen.GameMode.CLASSIC, HomeScreen.getGameMode());
        assertEquals(1, ((GameScreen) device.screen()).getLevel());
        assertTrue(device.describe(), device.describe().contains("GameStartPopUp") && device.find("playon") != null);
        device.back();
        device.waitFor(1);
        assertTrue(device.describe(), device.tap("leave"));
        device.waitFor(1);
        assertEquals(HomeScreen.class, device.screen().getClass());

        assertFalse(device.ended());
        device.back();
        assertTrue("app ended", device.ended());
    }

    /** Taps a home button, checks the screen it opens, and comes back with the back key. */
    private static void open(Device device, String button, Class<?> screen) {
        assertTrue(device.describe(), device.tap(button));
        device.waitFor(1);
        assertEquals(screen, device.screen().getClass());
        device.back();
        device.waitFor(1);
        assertEquals(HomeScreen.class, device.screen().getClass());
    }
}
