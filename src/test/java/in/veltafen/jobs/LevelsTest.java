/*
 * Opens the levels screen from home on a fresh start and reads the page state from the text of
 * device.describe(). It counts page dots and locked boxes, and finds the selected page by its
 * position among the dots. It then checks that a swipe turns the page, that a tap on level 1 opens
 * its challenge game, and that back returns first to the levels screen and then home.
 */
package in.veltafen.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;

import device.Device;
import in.veltafen.compulsive.screens.GameScreen;
import in.veltafen.screens.HomeScreen;
import in.veltafen.screens.LevelsScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The levels grid on a first start: 11 pages of 16, level 1 open, the rest locked; swipes page; level 1 opens its game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class LevelsTest {

    @Test
    public void pagesLocksAndLevelTap() {
        Device device = Device.launch();
        for (int i = 0; i < 150 && !(device.screen() instanceof HomeScreen); i++) device.waitFor(0.05);
        assertTrue(device.tap("challenge"));
        device.waitFor(1);
        assertEquals(LevelsScreen.class, device.screen().getClass());
        String screen = device.describe();
        // Every page has one dot, selected or not, so the two counts together give the page count.
        assertEquals(screen, 11, count(screen, " level_dot ") + count(screen, " level_selected_dot "));
        assertEquals(screen, 0, page(device));
        assertNotNull(screen, device.find("1"));
        // Of the first page's 16 levels only level 1 is open, leaving 15 locked.
        assertEquals(screen, 15, count(screen, " locked_level "));

        // a tap on a locked level does nothing
        assertTrue(device.tap("locked_level"));
        device.waitFor(1);
        assertEquals(LevelsScreen.class, device.screen().getClass());

        // a swipe that starts on level 1 turns the page and does not open the level
        Rectangle one = device.bounds(device.find("1"));
        // The drag starts on level 1's centre and ends 150 pixels left of its left edge, so it is
        // read as a swipe, not a tap.
        device.drag(one.x + one.width / 2, one.y + one.height / 2, one.x - 150, one.y + one.height / 2);
        device.waitFor(1);
        assertEquals(LevelsScreen.class, device.screen().getClass());
        assertEquals(device.describe(), 1, page(device));
        assertNull(device.describe(), device.find("1"));
        // The second page, levels 17 to 32, is wholly locked, so all 16 of its boxes show the
        // lock.
        assertEquals(device.describe(), 16, count(device.describe(), " locked_level "));
        // A rightward drag from x 100 to x 400 brings back the first page.
        device.drag(100, 400, 400, 400);
        device.waitFor(1);
        assertEquals(device.describe(), 0, page(device));

        assertTrue(device.tap("1"));
        device.waitFor(1.5);
        assertEquals(GameScreen.class, device.screen().getClass());
        // The game was entered through the challenge grid, so the mode is CHALLENGE, not CLASSIC.
        assertEquals(HomeScreen.GameMode.CHALLENGE, HomeScreen.getGameMode());
        assertEquals(1, ((GameScreen) device.screen()).getLevel());
        assertNotNull(device.describe(), device.find("playon"));
        // Back in the game brings up the prompt with "leave"; leaving goes back to the levels
        // screen it came from.
        device.back();
        device.waitFor(1);
        assertTrue(device.describe(), device.tap("leave"));
        device.waitFor(1);
        assertEquals(LevelsScreen.class, device.screen().getClass());

        device.back();
        device.waitFor(1);
        assertEquals(HomeScreen.class, device.screen().getClass());
    }

    /** Index of the selected page dot, in the order the dots are listed. */
    private static int page(Device device) {
        // Counts the unselected dots listed before the selected one; if no selected dot is listed,
        // it returns -1.
        int i = 0;
        for (String line : device.describe().split("\n")) {
            if (line.contains(" level_selected_dot ")) return i;
            if (line.contains(" level_dot ")) i++;
        }
        return -1;
    }

    private static int count(String text, String word) {
        // The -1 limit keeps trailing empty pieces, so a match at the very end still counts: "a x
        // b x" split on " x" gives three pieces, which is two matches.
        return text.split(word, -1).length - 1;
    }
}
