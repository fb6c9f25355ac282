package in.veltafen.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import device.Device;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.cloudsync.MyStorage;
import in.veltafen.game.SpiceGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** CloudSynchronizer's rules for what the levels and start pop-ups read back: reached level, stars, high scores, wins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class ProgressRulesTest {

    @Test
    public void progressOnlyImproves() {
        Device device = Device.launch();
        SpiceGame game = (SpiceGame) device.game();
        CloudSynchronizer cloud = CloudSynchronizer.getInstance();

        // reached level: only moves up, never past the last level; a win opens the next level, a loss keeps it
        cloud.setLevelReached(5);
        assertEquals(5, cloud.getLevelReached());
        assertFalse(cloud.setLevelReached(3));
        assertEquals(5, cloud.getLevelReached());
        assertTrue(cloud.setLevelReached(6));
        assertEquals(6, game.getMaxLevelReached());
        cloud.setLevelReached(game.getTotalLevels() + 1);
        assertEquals(6, cloud.getLevelReached());
        game.setMaxLevelReached(true, 6);
        assertEquals(7, game.getMaxLevelReached());
        game.setMaxLevelReached(false, 2);
        assertEquals(7, game.getMaxLevelReached());

        // stars: none until set, then the best result stays
        assertEquals(0, cloud.getStar(3));
        cloud.setStar(3, 2);
        cloud.setStar(3, 1);
        assertEquals(2, cloud.getStar(3));
        cloud.setStar(3, 3);
        assertEquals(3, cloud.getStar(3));

        // high score, descending scoring (the game's setting): the highest stays; no score is not a score
        cloud.setHighScore(10, 300);
        cloud.setHighScore(10, 200);
        cloud.setHighScore(10, 0);
        assertEquals(300, cloud.getHighScore(10));
        cloud.setHighScore(10, 500);
        assertEquals(500, cloud.getHighScore(10));
        assertEquals(500, MyStorage.getInstance().getInteger("LevelNumber_10", 0));
        // ascending scoring: the lowest stays
        game.enableScoringInAscendingOrder(true);
        cloud.setHighScore(11, 300);
        cloud.setHighScore(11, 500);
        assertEquals(300, cloud.getHighScore(11));
        cloud.setHighScore(11, 200);
        assertEquals(200, cloud.getHighScore(11));
        game.enableScoringInAscendingOrder(false);

        // wins: counted one by one and kept
        int wins = cloud.getWinCount();
        cloud.incrementWinCount();
        cloud.incrementWinCount();
        assertEquals(wins + 2, MyStorage.getInstance().getInteger("WinCount", 0));
    }
}
