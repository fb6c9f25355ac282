/*
 * Seeds a player stuck at level 40 whose last visit was three days ago, loses that level, picks
 * the Facebook skip and refuses the login. It then checks four results: the level reached stays
 * 40, the post flag stays set, no share activity starts, and the grid stops at 40.
 */
package in.veltafen.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
 * Cancelled: the player chooses the Facebook skip and cancels the login: no level opens, the post is due again, and
 * the levels screen shows level 40 as the highest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class FacebookSkipCancelTest {

    @Test
    public void cancelledLoginSkipsNothing() {
        // MyDate(-3) puts the stored daily time three days back, the same setup the companion test
        // shows makes a post due.
        BoardPlayer.store("MaxLevelReached", "40", "Last_Played_Level", 40, CloudSyncConstats.COME_FIRST, true,
                CloudSyncConstats.DAILY_TIME, new MyDate(-3).getDateAsSimpleString());
        BoardPlayer board = BoardPlayer.launch();
        Device device = board.device();
        board.openLevel(40);
        board.playToEnd(false);

        board.tapWhenShown("skip");
        board.await(() -> device.find("Skip this level") != null, 3);
        board.tapWhenShown("fbbutton");
        // The false given to answer is the refused outcome; the returned intent must be the login
        // request.
        assertEquals("com.facebook.stub.LOGIN", board.answer(false).getAction());

        board.await(() -> device.screen() instanceof LevelsScreen, 5);
        assertEquals(40, CloudSynchronizer.getInstance().getLevelReached());
        assertTrue(MyStorage.getInstance().getBoolean(CloudSyncConstats.FB_POST));
        // A null result here means nothing was started after the refusal, so no share request
        // followed.
        assertNull("no second activity", device.result(true));
        device.waitFor(1);
        // The level reached did not move, so 40 shows and 41 must not.
        assertNotNull(device.describe(), device.find("40"));
        assertNull(device.describe(), device.find("41"));
    }
}
