package in.veltafen.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import device.Device;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.compulsive.content.Constants;
import in.veltafen.screens.LevelsScreen;
import in.veltafen.screens.ScreenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Level 1 from its start pop-up to the win, what the win stores and the screens show of it; a loss; the heart-combo
 * pop-up; the star a won level keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class PlayChallengeTest {

    @Test
    public void playChallengeLevels() {
        BoardPlayer board = BoardPlayer.launch();
        Device device = board.device();
        assertTrue(device.tap("challenge"));
        board.tapWhenShown("1");
        board.awaitShown("playon");
        String start = device.describe();
        assertTrue(start, start.contains("\"Level 1\"") && start.contains("\"Score 200 points in 25 moves\""));
        assertEquals(3, start.split(" star_disable ").length - 1);
        board.play();

        // the three tiles the tutorial's hand shows (row 0 at the bottom): four 1s, four 2s, four 3s
        board.move(2, 1);
        assertTrue(device.describe().contains("\"Score \\n40 / 200\"") && device.describe().contains("\"Moves \\n24\""));
        board.await(() -> device.find("hand_icon") != null, 3);
        board.move(2, 3);
        assertFalse(board.ended());
        board.await(() -> device.find("hand_icon") != null, 3);
        board.move(0, 2);
        assertTrue(device.describe().contains(" youwin "));
        board.await(() -> device.find("You Win") != null, 8);
        board.awaitShown("Congrats!!");

        CloudSynchronizer store = CloudSynchronizer.getInstance();
        assertEquals(2, store.getLevelReached());
        assertEquals(3, store.fetchInt("Level1"));
        assertEquals(240, store.getHighScore(1));
        assertEquals(0, store.getStar(1));

        board.tapWhenShown("levels");
        board.await(() -> device.screen() instanceof LevelsScreen, 3);
        board.await(() -> device.find("2") != null, 3);
        assertNull(device.find("3"));
        board.tapWhenShown("1");
        board.awaitShown("You have scored 200\n in 3 moves \n Try to improve your moves");
        assertTrue(device.find("replay") != null && device.find("playon") == null);

        // a loss: level 11's moves run out while jelly tiles are left. Its 30 moves are cut to 2: the board runs
        // out of groups long before 30 moves that spare the jelly.
        ScreenManager.loadGameScreen(11); // what a tap on level 11's button does
        board.play();
        board.continueTutorial();
        board.screen().getLevelDefination().setMoveCount(2);
        for (int move = 1; move <= 2; move++) {
            assertFalse(board.ended());
            int[] cell = board.tileOfGroupWith(Constants.BlockType.JALLEY, 1);
            board.move(cell[0], cell[1]);
            assertEquals(move, board.grid().jalleyRemoveCounter);
        }
        assertTrue(device.describe().contains(" fail ") && device.describe().contains("\"Moves \\n0\""));
        board.await(() -> device.find("Game Over!!") != null, 8);
        board.awaitShown("Game Over!!");
        String lose = device.describe();
        assertTrue(lose, lose.contains("\"Sorry !\"") && lose.contains("\"Score " + board.screen().getScore() + "\"")
                && lose.contains(" replay ") && lose.contains(" leave ") && !lose.contains(" skip "));
        assertEquals(0, store.fetchInt("Level11"));
        assertEquals(2, store.getLevelReached());
        assertTrue(device.tap("replay"));
        board.awaitShown("Clear 6 jelly tiles");
        assertTrue(device.find("Game Over!!") == null && device.find("Level 11") != null);

        ScreenManager.loadGameScreen(56);
        board.awaitShown("Combo of 2 blocks");
        String heart = device.describe();
        assertTrue(heart, heart.contains("HeartComboPopUp") && heart.contains("\"= 1\"") && heart.contains("GameStartPopUp"));

        // level 4 asks 1200 points: its win earns one star, which its next start pop-up shows
        ScreenManager.loadGameScreen(4);
        board.play();
        board.playToEnd(true);
        board.awaitShown("Congrats!!");
        int score = board.screen().getScore();
        assertTrue(String.valueOf(score), score >= 1000 && score < 2000);
        assertEquals(1, store.getStar(4));
        ScreenManager.loadGameScreen(4);
        board.awaitShown("replay");
        String again = device.describe();
        assertTrue(again, again.split(" star ").length == 2 && again.split(" star_disable ").length == 3);
    }
}
