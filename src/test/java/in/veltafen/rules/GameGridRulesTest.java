package in.veltafen.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import device.Device;
import in.veltafen.compulsive.content.Constants;
import in.veltafen.compulsive.ui.Block;
import in.veltafen.compulsive.util.ColorUtil;
import in.veltafen.jobs.BoardPlayer;
import in.veltafen.screens.ScreenManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** GameGridView's rules: what a tap merges, what it costs, and when a level is won or lost. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class GameGridRulesTest {

    private Device device;
    private BoardPlayer board;

    @Test
    public void tapsAndObjectives() {
        board = BoardPlayer.launch();
        device = board.device();
        assertTrue(device.tap("challenge"));
        open(2, false);

        // level 2's board, row 0 at the bottom: a lone 3 at (0,0); four 2s at (2,0) (3,0) (4,0) (2,1)
        Block[][] before = blocks();
        int[][] values = board.values();
        board.move(0, 0);
        assertTrue(Arrays.deepEquals(before, blocks()) && Arrays.deepEquals(values, board.values()));
        assertEquals(0, board.grid().moveCount);
        assertEquals(0, board.screen().getScore());
        assertTrue(device.describe().contains("\"Moves \\n20\""));

        board.move(2, 1);
        assertSame(before[2][1], board.block(2, 1));
        assertEquals(3, board.value(2, 1));
        assertEquals(1, board.grid().moveCount);
        assertEquals("4 tiles of 2", 80, board.screen().getScore());
        assertTrue(device.describe().contains("\"Score \\n80 / 1000\"") && device.describe().contains("\"Moves \\n19\""));
        // column 0 closes up under what stays; the cleared tiles come back on top as new ones
        assertSame(before[0][0], board.block(0, 0));
        assertSame(before[1][0], board.block(1, 0));
        assertSame(before[5][0], board.block(2, 0));
        Set<Block> top = new HashSet<>(Arrays.asList(board.block(3, 0), board.block(4, 0), board.block(5, 0)));
        assertEquals(new HashSet<>(Arrays.asList(before[2][0], before[3][0], before[4][0])), top);
        for (int r = 0; r < Constants.getRow(); r++) {
            for (int c = 0; c < Constants.getColumn(); c++) {
                if (c > 0 && !(r == 2 && c == 1)) assertEquals(values[r][c], board.value(r, c));
                assertEquals(r * Constants.getBlockSize(), board.block(r, c).getY(), 0.5f);
            }
        }

        // the score objective (1000) wins on the move that reaches it, not before
        for (int move = 0; move < 19 && !board.ended(); move++) {
            List<int[]> best = null;
            for (List<int[]> group : board.groups())
                if (best == null || score(group) > score(best)) best = group;
            board.move(best.get(0)[0], best.get(0)[1]);
            assertEquals(board.screen().getScore() >= 1000, board.ended());
        }
        assertTrue(device.describe().contains(" youwin "));

        // the jelly objective: clearing the sixth of level 11's jelly tiles wins; three count as cleared, so the three
        // on the board are the last
        open(11, true);
        board.grid().jalleyRemoveCounter = 3;
        for (int jelly = 4; jelly <= 6; jelly++) {
            assertFalse(board.ended());
            int[] cell = board.tileOfGroupWith(Constants.BlockType.JALLEY, 1);
            board.move(cell[0], cell[1]);
            assertEquals(jelly, board.grid().jalleyRemoveCounter);
        }
        assertTrue(board.ended() && device.describe().contains(" youwin "));

        // a timer level (146: 1000 points in 120 s) is lost when the time runs out; its 120 s are cut to 3
        open(146, false);
        assertTrue(device.describe().contains("\"Time \\n"));
        board.screen().totalTimeInLevel = 3;
        board.await(board::ended, 6);
        assertTrue(device.describe().contains(" fail ") && board.screen().getScore() < 1000);

        // a level with a move limit is lost when its board keeps no group: 5s and 6s in a checkerboard and a pair of 7s
        // on top, whose merge leaves one new tile (1 to 4) among them
        open(3, false);
        lay(new int[] {5, 0, 7}, new int[] {5, 1, 7});
        board.move(5, 0);
        assertEquals(1, board.grid().moveCount);
        assertTrue(board.ended() && device.describe().contains(" fail "));
        assertEquals("Grid filled!", Device.field(board.grid(), "gameCompleteResion"));

        // the lose check's look for a group merges nothing: a pair it finds on level 56 (a heart for each merge of
        // exactly 2) launches no heart after a merge of 3, and a star beside the 9s it finds on level 105 leaves the next
        // merge (8s into a 9) a plain one, which raises no other 8
        open(56, true);
        lay(new int[] {0, 0, 7}, new int[] {0, 1, 7}, new int[] {5, 2, 8}, new int[] {5, 3, 8}, new int[] {5, 4, 8});
        board.move(5, 2);
        assertEquals(0, board.grid().heartFlyCounter);
        open(105, true);
        lay(new int[] {0, 0, 9}, new int[] {0, 1, 9}, new int[] {5, 3, 7}, new int[] {5, 4, 7}, new int[] {3, 0, 8}, new int[] {3, 1, 8});
        board.block(1, 0).setStarBlock();
        board.move(5, 3);
        board.move(3, 0);
        assertEquals(Arrays.asList(9, 8), Arrays.asList(board.value(3, 0), board.value(5, 3)));
    }

    /** Lays 5s and 6s in a checkerboard, which holds no group, then the given {row, column, number} tiles. */
    private void lay(int[]... tiles) {
        for (int r = 0; r < Constants.getRow(); r++)
            for (int c = 0; c < Constants.getColumn(); c++) board.block(r, c).setColorType(ColorUtil.getColorType(5 + (r + c) % 2));
        for (int[] tile : tiles) board.block(tile[0], tile[1]).setColorType(ColorUtil.getColorType(tile[2]));
    }

    /** Opens the level as its button does, taps Play and, where one shows, the tutorial picture away. */
    private void open(int level, boolean picture) {
        ScreenManager.loadGameScreen(level);
        board.play();
        if (picture) board.continueTutorial();
    }

    private Block[][] blocks() {
        Block[][] blocks = new Block[Constants.getRow()][Constants.getColumn()];
        for (int r = 0; r < blocks.length; r++) for (int c = 0; c < blocks[r].length; c++) blocks[r][c] = board.block(r, c);
        return blocks;
    }

    private int score(List<int[]> group) {
        return group.size() * board.value(group.get(0)[0], group.get(0)[1]);
    }
}
