package in.veltafen.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import device.Device;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.screens.LevelsScreen;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * On a first start the player wins level 1 three times: a full-screen ad at the first two game ends, a video ad at
 * the third (the counter starts at 1 and shows a video at 4). The review pop-up of the third win closes with Later and
 * starts nothing. The levels screen hides the banner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class AdsTest {

    private static final String FULL_SCREEN = "Ads: show interstitial", VIDEO = "[Video_Ads, Video_start]";

    @Test
    public void adsAtGameEnds() {
        ByteArrayOutputStream printed = BoardPlayer.captureOutput();
        BoardPlayer board = BoardPlayer.launch();
        Device device = board.device();
        board.openLevel(1);
        String[] ends = new String[3];
        for (int i = 0; i < ends.length; i++) {
            if (i > 0) board.replay();
            int from = printed.size();
            board.playToEnd(true);
            ends[i] = printed.toString().substring(from);
        }
        assertEquals(ends[0], 1, count(ends[0], FULL_SCREEN));
        assertEquals(ends[1], 1, count(ends[1], FULL_SCREEN));
        assertEquals(ends[0] + ends[1], 0, count(ends[0] + ends[1], VIDEO));
        assertEquals(ends[2], 0, count(ends[2], FULL_SCREEN));
        assertEquals(ends[2], 1, count(ends[2], VIDEO));
        assertEquals(5, CloudSynchronizer.getInstance().fetchInt("PLAY_VIDEO"));

        board.tapWhenShown("later");
        device.waitFor(1);
        assertNull(device.describe(), device.find("later"));
        assertNull(shadowOf(device.activity).getNextStartedActivity());
        int from = printed.size();
        board.tapWhenShown("levels");
        board.await(() -> device.screen() instanceof LevelsScreen, 3);
        assertTrue(printed.toString().substring(from).contains("Ads: hide banner"));
    }

    private static int count(String text, String word) {
        return text.split(java.util.regex.Pattern.quote(word), -1).length - 1;
    }
}
