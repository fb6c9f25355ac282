/*
 * Plays level 1's guided start and then checks the tutorial pictures of later levels. It taps a
 * dimmed tile first to show it is ignored. It then takes each of the three STEPS in turn: it waits
 * for the hand and the glow, checks that the hand lines up with the tile to tap and that all four
 * glowing tiles share its value, taps it, and checks the move count and the raised value.
 * Afterwards no overlay may remain. Each listed level is then opened directly and must show a
 * full-screen picture, except level 12, which shows none.
 */
package in.veltafen.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

import device.Device;
import in.veltafen.screens.ScreenManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Level 1's hand tutorial in three steps; the picture tutorials of the levels that bring something new. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class TutorialsTest {

    // each step: the tile under the hand first, then the other three glowing tiles (row 0 at the bottom)
    private static final int[][][] STEPS = {
            {{2, 1}, {4, 0}, {3, 0}, {2, 0}}, {{2, 3}, {4, 3}, {3, 2}, {3, 3}}, {{0, 2}, {0, 1}, {0, 3}, {1, 2}}};

    @Test
    public void tutorials() {
        BoardPlayer board = BoardPlayer.launch();
        Device device = board.device();
        assertTrue(device.tap("challenge"));
        board.tapWhenShown("1");
        board.play();

        // a dimmed tile (one of four 3s) takes no tap while the hand shows
        int[][] before = board.values();
        // The ignored tap is proven twice over: moveCount stays 0 and every board value matches
        // the snapshot taken just before.
        board.move(0, 1);
        assertEquals(0, board.grid().moveCount);
        assertTrue(Arrays.deepEquals(before, board.values()));

        for (int step = 0; step < STEPS.length; step++) {
            int[] tap = STEPS[step][0];
            // Both the hand and the glow on this step's tile are awaited together, so positions
            // are only read once the new step's overlay is in place.
            board.await(() -> device.find("hand_icon") != null && glowOn(board, tap), 3);
            assertTrue(device.describe().contains(" black_bg "));
            // Only the left edges are compared, with a tolerance of one pixel.
            assertEquals("hand under the tile to tap, step " + (step + 1), device.bounds(board.block(tap[0], tap[1])).x,
                    device.bounds(device.find("hand_icon")).x, 1);
            int value = board.value(tap[0], tap[1]);
            // Index 0 is the tapped tile itself, so its own glow and value are checked too.
            for (int[] cell : STEPS[step]) {
                assertEquals(value, board.value(cell[0], cell[1]));
                assertTrue("glow on " + cell[0] + "," + cell[1], glowOn(board, cell));
            }
            board.move(tap[0], tap[1]);
            assertEquals(step + 1, board.grid().moveCount);
            // A tap merges the glowing group and leaves value + 1 on the tapped cell; moveCount
            // grows by one per step, reaching 3.
            assertEquals(value + 1, board.value(tap[0], tap[1]));
        }
        String screen = device.describe();
        // The spaces around each name match how describe() writes a region name, between the class
        // name and the bounds.
        assertFalse(screen, screen.contains(" hand_icon ") || screen.contains(" glow ") || screen.contains(" black_bg "));
        assertFalse(board.screen().tutorialShow);

        // A null picture marks a level expected to open with no picture over the board.
        String[][] pictures = {{"11", "jelly"}, {"26", "bomb"}, {"36", "stone"}, {"41", "fruit"}, {"56", "heart"},
                {"76", "ice"}, {"101", "tutorial-plusminus"}, {"105", "tutorial-star"}, {"12", null}};
        for (String[] picture : pictures) {
            ScreenManager.loadGameScreen(Integer.parseInt(picture[0])); // what a tap on the level's button does
            board.tapWhenShown("playon");
            board.await(() -> !device.describe().contains("GameStartPopUp"), 5);
            if (picture[1] == null) {
                // No "continue" button and a single actor on the stage mean nothing was laid over
                // the board.
                assertTrue(device.find("continue") == null && device.stage().getActors().size == 1);
                continue;
            }
            Actor shown = onTop(device, picture[1]);
            // The picture must cover exactly the whole 480x800 screen.
            assertEquals("level " + picture[0], new Rectangle(0, 0, Device.WIDTH, Device.HEIGHT), device.bounds(shown));
            // Dismissed before the next level loads, so the next picture is searched on a clear
            // stage.
            board.continueTutorial();
        }
    }

    /** The picture laid over the whole game screen, or null. */
    private static Actor onTop(Device device, String picture) {
        // Only the stage's top-level actors are scanned, not children of groups; the first name
        // match wins.
        for (Actor actor : device.stage().getActors()) if (picture.equals(Device.name(actor))) return actor;
        return null;
    }

    private static boolean glowOn(BoardPlayer board, int[] cell) {
        Device device = board.device();
        Rectangle tile = device.bounds(board.block(cell[0], cell[1]));
        // Only the grid's direct children are checked, and hidden glows are skipped.
        for (Actor actor : board.grid().getChildren()) {
            if (!actor.isVisible() || !"glow".equals(Device.name(actor))) continue;
            // Centres must agree within one pixel on each axis; for example, a glow spanning x 0
            // to 80 and a tile spanning x 10 to 70 both centre on 40.
            Rectangle glow = device.bounds(actor);
            if (Math.abs(glow.x + glow.width / 2 - tile.x - tile.width / 2) < 1 && Math.abs(glow.y + glow.height / 2 - tile.y - tile.height / 2) < 1)
                return true;
        }
        return false;
    }
}
