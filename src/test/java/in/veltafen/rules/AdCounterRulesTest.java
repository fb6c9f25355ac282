package in.veltafen.rules;

import static org.junit.Assert.assertEquals;

import device.Device;
import in.veltafen.VideoAdsMediation.VideoADsInterface;
import in.veltafen.VideoAdsMediation.VideoAdListener;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.compulsive.screens.GameScreen;
import in.veltafen.game.SpiceGame;
import in.veltafen.screens.ScreenManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * GameScreen.showGameEndAds: the stored PLAY_VIDEO counter (a stored 0 counts as 1) goes up by one each game end; when it
 * reaches a multiple of 4 and a video is ready, the video plays and the counter moves one further, otherwise a full-screen
 * ad shows and the counter waits at the multiple of 4 until a video is ready.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class AdCounterRulesTest {

    private boolean videoReady = true;
    private int videos;

    @Test
    public void videoAtEachFourthCount() throws Exception {
        Device device = Device.launch();
        SpiceGame game = (SpiceGame) device.game();
        game.setVideoAdsInterface(new VideoADsInterface() {
            @Override
            public boolean isVideoAvailable() {
                return videoReady;
            }

            @Override
            public void showVideoAd(VideoAdListener listener) {
                videos++;
            }
        });
        GameScreen screen = new GameScreen(game, ScreenManager.gameScreenName, 1);
        Method gameEnd = GameScreen.class.getDeclaredMethod("showGameEndAds");
        gameEnd.setAccessible(true);

        StringBuilder ads = new StringBuilder();
        for (int i = 0; i < 6; i++) ads.append(ad(gameEnd, screen));
        assertEquals("FFVFFV", ads.toString());
        assertEquals(9, CloudSynchronizer.getInstance().fetchInt("PLAY_VIDEO"));

        CloudSynchronizer.getInstance().pushInt("PLAY_VIDEO", 3);
        videoReady = false;
        assertEquals("FF", ad(gameEnd, screen) + ad(gameEnd, screen));
        assertEquals(4, CloudSynchronizer.getInstance().fetchInt("PLAY_VIDEO"));
        videoReady = true;
        assertEquals("VF", ad(gameEnd, screen) + ad(gameEnd, screen));
        assertEquals(6, CloudSynchronizer.getInstance().fetchInt("PLAY_VIDEO"));
    }

    /** One game end: "V" when it played a video, "F" when it showed a full-screen ad. */
    private String ad(Method gameEnd, GameScreen screen) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        int before = videos;
        System.setOut(new PrintStream(printed, true));
        try {
            gameEnd.invoke(screen);
        } finally {
            System.setOut(out);
        }
        boolean fullScreen = printed.toString().contains("Ads: show interstitial");
        if (fullScreen == (videos > before)) throw new AssertionError("one ad a game end: " + printed);
        return fullScreen ? "F" : "V";
    }
}
