package in.veltafen.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import device.Device;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.compulsive.content.Constants;
import in.veltafen.compulsive.util.ColorUtil;
import in.veltafen.screens.HomeScreen;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Classic mode counts the seconds once the board is in play; a win keeps the time, and the next start pop-up shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class ClassicTest {

    @Test
    public void classicKeepsBestTime() {
        BoardPlayer board = BoardPlayer.launch();
        Device device = board.device();
        assertTrue(device.tap("classic"));
        board.awaitShown("Enjoy the Game");
        board.play();

        // the first game shows the hand tutorial (row 0 at the bottom); the clock starts when it is done
        board.move(2, 1);
        board.await(() -> device.find("hand_icon") != null, 3);
        board.move(2, 3);
        assertEquals(-1, board.clock());
        board.await(() -> device.find("hand_icon") != null, 3);
        board.move(0, 2);
        board.await(() -> board.clock() >= 2, 5);

        // the climb to a 20 takes far too many moves for a test: one tile outside the group to tap is made a 20
        List<int[]> group = board.groups().get(0);
        int[] twenty = outside(group);
        board.block(twenty[0], twenty[1]).setColorType(ColorUtil.getColorType(20));
        board.move(group.get(0)[0], group.get(0)[1]);
        assertTrue(device.describe().contains(" youwin "));
        board.await(() -> device.find("You Win") != null, 8);
        int seconds = board.clock();
        assertEquals(seconds, CloudSynchronizer.getInstance().fetchInt(Constants.TOTALTIME));
        assertTrue(CloudSynchronizer.getInstance().getLevelReached() < 2);

        board.tapWhenShown("levels"); // in classic it leads home
        board.await(() -> device.screen() instanceof HomeScreen, 3);
        board.tapWhenShown("classic");
        board.awaitShown("You get 20 in " + seconds + " sec");
        assertNotNull(device.find("\n\nTry to beat your \n own time!"));
    }

    private static int[] outside(List<int[]> group) {
        for (int r = 0; r < Constants.getRow(); r++) {
            for (int c = 0; c < Constants.getColumn(); c++) {
                boolean in = false;
                for (int[] cell : group) in |= cell[0] == r && cell[1] == c;
                if (!in) return new int[] {r, c};
            }
        }
        throw new AssertionError();
    }
}
