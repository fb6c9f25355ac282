package in.veltafen.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import device.Device;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.cloudsync.MyStorage;
import in.veltafen.constants.CloudSyncConstats;
import in.veltafen.screens.LevelsScreen;
import in.veltafen.utils.MyDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The player returns three days after the last visit, so a Facebook post is due; stuck at the highest level reached
 * (40), loses it, chooses the Facebook skip, logs in and posts: level 41 opens, the post is no longer due, and the
 * levels screen shows level 41.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class FacebookSkipTest {

    @Test
    public void postSkipsTheLevel() {
        BoardPlayer.store("MaxLevelReached", "40", "Last_Played_Level", 40, CloudSyncConstats.COME_FIRST, true,
                CloudSyncConstats.DAILY_TIME, new MyDate(-3).getDateAsSimpleString());
        BoardPlayer board = BoardPlayer.launch();
        Device device = board.device();
        board.openLevel(40);
        assertTrue("a return on a later day makes a post due", MyStorage.getInstance().getBoolean(CloudSyncConstats.FB_POST));
        board.playToEnd(false);

        board.tapWhenShown("skip");
        board.await(() -> device.find("Skip this level") != null, 3);
        board.tapWhenShown("fbbutton");

        Intent login = board.answer(true);
        assertEquals("com.facebook.stub.LOGIN", login.getAction());
        Intent share = board.answer(true);
        assertEquals("com.facebook.stub.SHARE", share.getAction());

        board.await(() -> device.screen() instanceof LevelsScreen, 5);
        assertEquals(41, CloudSynchronizer.getInstance().getLevelReached());
        assertFalse(MyStorage.getInstance().getBoolean(CloudSyncConstats.FB_POST));
        device.waitFor(1);
        assertNotNull(device.describe(), device.find("41"));
        assertNull(device.describe(), device.find("42"));
    }
}
