/*
 * Checks what LevelDefination reads from level files. It first opens classic mode and reads its
 * definition, then leaves back to the home screen and picks challenge. It then loads numbered
 * levels through ScreenManager and reads the current GameScreen's definition for each. The
 * assertions cover board size, individual tile entries, move and score limits, and each
 * objective's counts and frequencies. load() waits a moment after each switch so that the
 * definition belongs to the newly shown screen.
 */
package in.veltafen.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import device.Device;
import in.veltafen.compulsive.content.Constants;
import in.veltafen.compulsive.screens.GameScreen;
import in.veltafen.compulsive.util.LevelDefination;
import in.veltafen.jobs.BoardPlayer;
import in.veltafen.screens.HomeScreen;
import in.veltafen.screens.ScreenManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** LevelDefination reads a level file: board size and tiles, move limit, and the objective sections. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class LevelFileTest {

    /**
     * Kept as a field so that load() can reach the running app.
     */
    private Device device;

    @Test
    public void levelFiles() {
        BoardPlayer board = BoardPlayer.launch();
        device = board.device();

        // classic mode reads data/classicLevels: get to 20, no move limit
        assertTrue(device.tap("classic"));
        // The cast below would fail while the home screen is still current, so the test waits up
        // to 3 for the switch.
        board.await(() -> device.screen() instanceof GameScreen, 3);
        LevelDefination classic = ((GameScreen) device.screen()).getLevelDefination();
        assertTrue(classic.isLevelGetTen() && !classic.isIsmovesEnable() && !classic.isScoreToWinEnable());
        assertEquals("Get to 20", classic.getObjectMessage());
        // Back brings up a leave prompt; tapping "leave" confirms it and returns to the home
        // screen.
        device.back();
        board.tapWhenShown("leave");
        board.await(() -> device.screen() instanceof HomeScreen, 3);
        board.tapWhenShown("challenge");

        LevelDefination level = load(1);
        // The board size comes from the loaded level: 6 rows by 5 columns for level 1.
        assertEquals(6, Constants.getRow());
        assertEquals(5, Constants.getColumn());
        // the file lists rows top first: its last line is row 0; entries read count,type,colour
        assertEquals(3, level.getBlockInfo(0, 2).getColor());
        // Row 5 comes from the file's first line and row 0 from its last; getBlockInfo takes the
        // row, then the column.
        assertEquals(4, level.getBlockInfo(5, 2).getColor());
        assertEquals(1, level.getBlockInfo(4, 0).getColor());
        assertEquals(4, level.getBlockInfo(1, 0).getColor());
        // Four colours are in play on level 1.
        assertEquals(4, level.getColorCount());
        assertTrue(level.isIsmovesEnable() && level.getMoveCount() == 25);
        assertTrue(level.isScoreToWinEnable() && level.getScoreToWin() == 200);
        // The message joins both limits: 200 points and 25 moves.
        assertEquals("Score 200 points in 25 moves", level.getObjectMessage());
        assertFalse(level.isJalleyEnabled() || level.isStoneEnable() || level.isBombEnable() || level.isFruitEnable()
                || level.isIceEnable() || level.isTimerEnable() || level.isLevelGetTen());

        level = load(11);
        assertTrue(level.isJalleyEnabled() && !level.isScoreToWinEnable() && level.getMoveCount() == 30);
        // The values are asserted in this order: jelly count 6, frequency 7, number 2, and 1 at a
        // time.
        assertEquals(Arrays.asList(6, 7, 2, 1), Arrays.asList(level.getJalleyCount(), level.getJalleyFrequency(),
                level.getJalleyNumber(), level.getAtATimeJalleyCount()));
        assertEquals(Arrays.asList(4, 2, 3), level.getJellyArrayList());
        // Row 4, column 0 holds a jelly tile.
        assertEquals(Constants.JALLEY, level.getBlockInfo(4, 0).getType());

        level = load(26);
        assertTrue(level.isBombEnable() && level.getTotalBomb() == 2 && level.getBombFrequency() == 10);
        assertEquals(Arrays.asList(2, 3), level.getBombArrayList());
        // There is one timer per bomb: two bombs, each with 12.
        assertEquals(Arrays.asList(12, 12), level.getBombTimerArrayList());

        level = load(36);
        assertTrue(level.isStoneEnable() && level.getStoneCount() == 3);

        level = load(41);
        assertTrue(level.isFruitEnable() && level.getTotalFrutiClear() == 2 && level.getFruitFrequency() == 6);

        level = load(56);
        assertTrue(level.isFlyingEnabled());
        // Asserted in this order: 2 per match, 12 hearts, 24 in total.
        assertEquals(Arrays.asList(2, 12, 24), Arrays.asList(level.getFlyingMatchCount(), level.getFlyingHeartCount(),
                level.getFlyingMatchTotalCount()));

        level = load(76);
        assertTrue(level.isIceEnable() && level.getIceCount() == 3);
        LevelDefination.BlockInfo ice = level.getBlockInfo(4, 0); // "2,7,4"
        // Following the count,type,colour order, that entry reads as count 2, type 7, colour 4.
        assertEquals(Arrays.asList(2, 7, 4), Arrays.asList(ice.getCount(), ice.getType(), ice.getColor()));

        level = load(101);
        assertTrue(level.isMinusBlockEnable() && level.getTotalMinusBlock() == 2 && level.getMinusBlockComesFrequency() == 5);
        assertTrue(level.isPlusBlockEnable() && level.getTotalPlusBlock() == 2 && level.getPlusBlockComesFrequency() == 7);
        // Enabling plus and minus tiles does not switch star tiles on.
        assertFalse(level.isStarBlockEnable());

        level = load(105);
        assertTrue(level.isStarBlockEnable() && level.getTotalStarBlock() == 3 && level.getStarBlockComesFrequency() == 6);

        // a move count of 0 switches the limit off; the timer section switches the clock on
        level = load(146);
        // The timer section gives level 146 a limit of 120.
        assertTrue(level.isTimerEnable() && level.getTotalTimeLimit() == 120);
        assertFalse(level.isIsmovesEnable());

        // a level without a file still opens, its board not taken from a file
        assertNull(load(176).getBlockInfo(0, 0));
    }

    private LevelDefination load(int level) {
        ScreenManager.loadGameScreen(level); // what a tap on the level's button does
        // Frames are drawn for 0.2 s so the new GameScreen is showing before its definition is
        // read.
        device.waitFor(0.2);
        // The cast assumes that loading a level always leaves a GameScreen as the current screen.
        return ((GameScreen) device.screen()).getLevelDefination();
    }
}
