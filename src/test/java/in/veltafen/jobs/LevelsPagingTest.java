package in.veltafen.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import device.Device;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.cloudsync.MyStorage;
import in.veltafen.screens.HomeScreen;
import in.veltafen.screens.ScreenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** LevelsScreen paging rules: the page of the last played level opens first; locks follow the highest level reached. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class LevelsPagingTest {

    private Device device;

    @Test
    public void openingPageAndLocks() {
        device = Device.launch();
        for (int i = 0; i < 150 && !(device.screen() instanceof HomeScreen); i++) device.waitFor(0.05);
        CloudSynchronizer.getInstance().setLevelReached(40);

        open(16);   // pages hold 16 levels: level 16 is still on the first page
        assertShows(1, 16, 0);
        open(17);
        assertShows(17, 32, 0);
        open(33);   // levels 33..40 open, 41..48 locked
        assertShows(33, 40, 8);
        assertNull(device.describe(), device.find("41"));

        CloudSynchronizer.getInstance().setLevelReached(175);
        open(175);  // the 11th and last page holds 15 levels; a further left swipe stays there
        assertShows(161, 175, 0);
        device.drag(400, 400, 100, 400);
        device.waitFor(1);
        assertShows(161, 175, 0);
    }

    private void open(int lastPlayed) {
        MyStorage.getInstance().setInteger("Last_Played_Level", lastPlayed);
        ScreenManager.loadLevelsScreen(true);
        device.waitFor(0.5);
    }

    /** The page in view shows levels first..last unlocked, then the given number of locked levels, and its dot is selected. */
    private void assertShows(int first, int last, int locked) {
        String screen = device.describe();
        for (int level = first; level <= last; level++) assertNotNull(level + " in " + screen, device.find("" + level));
        assertNull(screen, device.find("" + (first - 1)));
        assertEquals(screen, last - first + 1, count(screen, " unlock_box "));
        assertEquals(screen, locked, count(screen, " locked_level "));
        int dot = 0;
        for (String line : screen.split("\n")) {
            if (line.contains(" level_selected_dot ")) break;
            if (line.contains(" level_dot ")) dot++;
        }
        assertEquals(screen, (first - 1) / 16, dot);
    }

    private static int count(String text, String word) {
        return text.split(word, -1).length - 1;
    }
}
