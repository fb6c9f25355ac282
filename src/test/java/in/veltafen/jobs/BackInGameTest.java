package in.veltafen.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import device.Device;
import in.veltafen.screens.HomeScreen;
import in.veltafen.screens.LevelsScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Back during a game asks first; Play On goes on with the game, Leave goes to the levels (challenge) or home (classic). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class BackInGameTest {

    private static final String ASK = "Really want to leave ?";

    @Test
    public void backDuringGames() {
        BoardPlayer board = BoardPlayer.launch();
        Device device = board.device();
        assertTrue(device.tap("challenge"));
        board.tapWhenShown("1");
        board.play();

        device.back();
        board.awaitShown(ASK);
        device.back(); // a second press while it is open opens no second one
        device.waitFor(0.6);
        assertEquals(1, device.describe().split("ExitPopUp").length - 1);
        assertFalse(board.screen().isContinue());
        assertTrue(device.tap("playon"));
        board.await(() -> device.find(ASK) == null, 3);
        assertTrue(board.screen().isContinue());
        board.move(2, 1); // the tile the tutorial's hand shows (row 0 at the bottom) takes the tap
        assertEquals(1, board.grid().moveCount);

        assertTrue(device.tap("back")); // the on-screen back button
        board.tapWhenShown("leave");
        board.await(() -> device.screen() instanceof LevelsScreen, 3);
        device.waitFor(1);
        device.back();
        board.await(() -> device.screen() instanceof HomeScreen, 3);

        board.tapWhenShown("classic");
        board.play();
        board.move(2, 1); // the hand tutorial's three tiles; then the clock runs
        board.await(() -> device.find("hand_icon") != null, 3);
        board.move(2, 3);
        board.await(() -> device.find("hand_icon") != null, 3);
        board.move(0, 2);
        for (int pause = 1; pause <= 2; pause++) {
            device.waitFor(1.2);
            device.back();
            board.await(() -> device.find(ASK) != null, 3);
            int paused = board.clock();
            device.waitFor(1.2);
            assertEquals("the clock stands while the pop-up asks", paused, board.clock());
            board.tapWhenShown("playon");
            board.await(() -> board.clock() > paused, 3); // the clock goes on after Play On
        }
        device.waitFor(0.6);
        device.back();
        board.tapWhenShown("leave");
        board.await(() -> device.screen() instanceof HomeScreen, 3);
        assertTrue(!device.ended() && device.find("challenge") != null);
    }
}
