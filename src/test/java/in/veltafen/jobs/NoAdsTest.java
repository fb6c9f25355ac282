/*
 * Stores NO_ADS=true before launch and captures printed output. It then checks two things: the
 * game reports ads disabled, and opening the levels screen prints no "Ads:" line.
 */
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

/** Ads removed: with NO_ADS=true stored, the game starts with ads off; the levels screen touches no banner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class NoAdsTest {

    @Test
    public void storedNoAdsTurnsAdsOff() {
        BoardPlayer.store("NO_ADS", "true");
        // Capture starts before launch so output from startup is caught as well.
        ByteArrayOutputStream printed = BoardPlayer.captureOutput();
        BoardPlayer board = BoardPlayer.launch();
        Device device = board.device();
        assertFalse(((SpiceGame) device.game()).isAdsEnabled());
        board.tapWhenShown("challenge");
        board.await(() -> device.screen() instanceof LevelsScreen, 3);
        // The captured text is the assertion message, so a failure shows what was printed.
        assertFalse(printed.toString(), printed.toString().contains("Ads:"));
    }
}
