/*
 * Opens settings from home and reads each switch by hit-testing the stage at three quarters of the
 * width on its label's row. It toggles sound and notification and checks music and the stored
 * flags, then leaves and reopens to see the values kept. Along the way it reads the activity's
 * shared preferences and, by reflection, the private music field. Last it checks that Privacy
 * Policy starts PolicyActivity and that back returns home.
 */
package in.veltafen.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Rectangle;

import device.Device;
import in.veltafen.audio.AudioManager;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.privacypolicylib.PolicyActivity;
import in.veltafen.screens.HomeScreen;
import in.veltafen.screens.SettingsScreen;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Sound and notification switches (kept, music follows, notification passed to the activity), privacy policy, back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class SettingsTest {

    /**
     * Set at the start of the test and used by all the helpers below.
     */
    private Device device;

    @Test
    public void switchesPolicyAndBack() throws Exception {
        device = Device.launch();
        for (int i = 0; i < 150 && !(device.screen() instanceof HomeScreen); i++) device.waitFor(0.05);
        // Sound starts enabled, so background music is already playing on home.
        assertTrue(musicPlaying());
        openSettings();
        assertEquals("on", row("Sound"));
        assertEquals("on", row("Notification"));

        tapRow("Sound");
        assertEquals("off", row("Sound"));
        assertFalse(musicPlaying());
        tapRow("Notification");
        assertEquals("off", row("Notification"));
        // The notification switch reaches the activity's shared preferences, not only the screen.
        assertEquals(false, notificationPreference());

        // both are kept: read back after leaving and reopening the screen
        device.back();
        // Leaving and reopening rebuilds the screen, so the switches below must come from stored
        // values.
        device.waitFor(1);
        assertEquals(HomeScreen.class, device.screen().getClass());
        openSettings();
        assertEquals("off", row("Sound"));
        assertEquals("off", row("Notification"));
        assertFalse(CloudSynchronizer.getInstance().isSoundEnabled());
        assertFalse(CloudSynchronizer.getInstance().isNotificationEnabled());
        assertFalse(musicPlaying());

        tapRow("Sound");
        assertEquals("on", row("Sound"));
        assertTrue(musicPlaying());
        assertTrue(CloudSynchronizer.getInstance().isSoundEnabled());
        tapRow("Notification");
        assertEquals("on", row("Notification"));
        assertTrue(CloudSynchronizer.getInstance().isNotificationEnabled());
        // Turning the switch back on writes true, so the preference follows both ways.
        assertEquals(true, notificationPreference());

        assertTrue(device.tap("Privacy Policy"));
        // The next started activity must target PolicyActivity by class name.
        Intent started = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), started.getComponent().getClassName());

        device.back();
        device.waitFor(1);
        assertEquals(HomeScreen.class, device.screen().getClass());
    }

    private void openSettings() {
        assertTrue(device.tap("settings"));
        device.waitFor(1);
        assertEquals(SettingsScreen.class, device.screen().getClass());
    }

    /** Picture name ("on"/"off") of the switch on the row of the given label. */
    private String row(String label) {
        Rectangle r = device.bounds(device.find(label));
        // bounds and tap use y-down screen coordinates, while Stage.hit takes y-up stage
        // coordinates, hence HEIGHT minus the centre. With a height of 800, a centre at 300 is hit
        // at 500.
        return Device.name(device.stage().hit(Device.WIDTH * 0.75f, Device.HEIGHT - (r.y + r.height / 2), true));
    }

    private void tapRow(String label) {
        Rectangle r = device.bounds(device.find(label));
        // tap takes the same y-down value that bounds returned, so no flip is needed here.
        device.tap(Device.WIDTH * 0.75f, r.y + r.height / 2);
        // The pause lets the switch picture change before row reads it.
        device.waitFor(0.3);
    }

    /** What MainActivity's NotifStatus wrote, or null. */
    private Object notificationPreference() {
        String name = device.activity.getPackageName();
        // getAll().get returns null when the key was never written, so callers can tell "unset"
        // from false.
        return device.activity.getSharedPreferences(name, Activity.MODE_PRIVATE).getAll().get(name + "_isNotificationEnable");
    }

    private static boolean musicPlaying() throws Exception {
        // bg_Music is a private static field, so it is read by reflection with get(null).
        Field music = AudioManager.class.getDeclaredField("bg_Music");
        music.setAccessible(true);
        return ((Music) music.get(null)).isPlaying();
    }
}
