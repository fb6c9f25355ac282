package in.veltafen.jobs;

import static org.junit.Assert.assertFalse;

import device.Device;
import in.veltafen.game.SpiceGame;
import in.veltafen.screens.LevelsScreen;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J12, ads removed: with NO_ADS=true stored, the game starts with ads off; the levels screen touches no banner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class NoAdsTest {

    @Test
    public void storedNoAdsTurnsAdsOff() {
        LevelPlayer.store("NO_ADS", "true");
        ByteArrayOutputStream printed = LevelPlayer.captureOutput();
        Device device = Device.launch();
        assertFalse(((SpiceGame) device.game()).isAdsEnabled());
        LevelPlayer.until(device, "home screen", 10, () -> device.find("challenge") != null);
        LevelPlayer.tap(device, "challenge");
        LevelPlayer.until(device, "levels screen", 3, () -> device.screen() instanceof LevelsScreen);
        assertFalse(printed.toString(), printed.toString().contains("Ads:"));
    }
}
