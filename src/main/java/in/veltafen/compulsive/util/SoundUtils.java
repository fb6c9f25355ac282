/*
 * Lazily created singleton that plays four short sound effects, each gated by one static on/off
 * flag that starts false. The Sound objects load when the instance is first constructed, so
 * getInstance needs libGDX audio ready, and nothing plays until setSoundStatus(true).
 */
package in.veltafen.compulsive.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class SoundUtils {

    private static SoundUtils instance = null;
    /**
     * Static, so the setting is held apart from the instance and shared by every caller.
     */
    private static boolean isSoundOn = false;
    private Sound winSound = Gdx.audio.newSound(Gdx.files.internal("sounds/win.mp3"));
    private Sound loseSound = Gdx.audio.newSound(Gdx.files.internal("sounds/loose.mp3"));
    private Sound touchDownSound = Gdx.audio.newSound(Gdx.files.internal("sounds/block_selected.mp3"));
    private Sound blockBlastSound = Gdx.audio.newSound(Gdx.files.internal("sounds/block_clear.mp3"));

    private SoundUtils() {

    }

    /**
     * Not synchronised; the first caller creates the instance and triggers loading of all four
     * sounds.
     */
    public static SoundUtils getInstance() {

        if (instance == null) {
            instance = new SoundUtils();
        }
        return instance;
    }

    public void playLineClearSound() {
    }


    public void playBackGroundMusic() {
        if (isSoundOn) {

        }
    }

    public void stopBackGroundMusic() {

    }

    public void touchDownSound() {
        if (isSoundOn) {
            touchDownSound.play();
        }
    }

    public void blockBlastSound() {
        if (isSoundOn) {
            blockBlastSound.play();
        }
    }

    public void winSound() {
        if (isSoundOn) {
            winSound.play();
        }
    }

    public void loseSound() {
        if (isSoundOn) {
            loseSound.play();
        }
    }

    public void setSoundStatus(boolean status) {

        if (isSoundOn != status) {
            isSoundOn = status;
        }
    }
}
