package in.veltafen.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import device.Device;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.screens.LevelsScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The player, stuck at the highest level reached (40, stones, 40 moves), loses it; the lose pop-up offers Skip, the skip
 * pop-up a video; the video plays to its end, level 41 opens and the levels screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class VideoSkipTest {

    @Test
    public void videoSkipsTheLevel() {
        BoardPlayer.store("MaxLevelReached", "40", "Last_Played_Level", 40);
        BoardPlayer board = BoardPlayer.launch();
        Device device = board.device();
        board.openLevel(40);
        board.playToEnd(false);

        board.await(() -> device.find("Sorry !") != null, 3);
        assertNotNull(device.describe(), device.find("Game Over!!"));
        board.tapWhenShown("skip");
        board.await(() -> device.find("Skip this level") != null, 3);
        assertNull("no Facebook post is due", device.find("fbbutton"));
        board.tapWhenShown("skip");

        board.await(() -> device.screen() instanceof LevelsScreen, 5);
        assertEquals(41, CloudSynchronizer.getInstance().getLevelReached());
        device.waitFor(1);
        assertNotNull(device.describe(), device.find("41"));
        assertNull(device.describe(), device.find("42"));
    }
}
