package in.veltafen.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Share: a player who went to review before (ReviewApp) and won five times wins level 1 again; the share pop-up
 * shows instead of the review one, and Share opens the share chooser with the game's store link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class ShareTest {

    @Test
    public void shareOpensTheChooser() {
        BoardPlayer.store("WinCount", 5, "ReviewApp", true);
        BoardPlayer board = BoardPlayer.launch();
        Device device = board.device();
        board.openLevel(1);
        board.playToEnd(true);

        board.tapWhenShown("share");
        assertNull("no review pop-up", device.find("review"));
        Intent chooser = shadowOf(device.activity).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + device.activity.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
        device.waitFor(1);
        assertNull(device.describe(), device.find("share"));
    }
}
