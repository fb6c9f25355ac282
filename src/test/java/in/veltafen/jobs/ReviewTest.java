/*
 * Stores two earlier wins, then wins level 1 for the third. On the review pop-up it taps Review
 * and checks the store intent, the saved ReviewApp flag and that the complete pop-up remains. A
 * replay then gives a fourth win, and the test checks that neither the review nor the share prompt
 * returns.
 */
package in.veltafen.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import device.Device;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.cloudsync.MyStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Review: after two earlier wins the player wins level 1; with the complete pop-up the review pop-up shows; Review
 * opens the game's store page and is remembered. The next (fourth) win shows no review or share pop-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class ReviewTest {

    @Test
    public void reviewOpensTheStorePage() {
        BoardPlayer.store("WinCount", 2);
        BoardPlayer board = BoardPlayer.launch();
        Device device = board.device();
        board.openLevel(1);
        board.playToEnd(true);

        board.await(() -> device.find("Enjoying the game?\n\nLeave us a nice review!") != null, 3);
        // The review pop-up comes on its own, without the share button.
        assertNull(device.find("share"));
        board.tapWhenShown("review");
        // shadowOf gives the next activity Robolectric recorded as started, so the store intent is
        // read without leaving the app.
        Intent store = shadowOf(device.activity).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market scheme carries the app's own package id.
        assertEquals("market://details?id=" + device.activity.getPackageName(), store.getDataString());
        assertTrue(MyStorage.getInstance().getBoolean("ReviewApp"));
        device.waitFor(1);
        assertNull(device.describe(), device.find("review"));
        assertNotNull("the complete pop-up stays", device.find("replay"));

        board.replay();
        board.playToEnd(true);
        device.waitFor(1);
        // The two stored wins plus the two won here make 4.
        assertEquals(4, CloudSynchronizer.getInstance().getWinCount());
        assertNull(device.describe(), device.find("review"));
        assertNull(device.describe(), device.find("share"));
        // The share prompt's text must be absent too, not only its button.
        assertFalse(device.describe().contains("Would you like to Share"));
    }
}
