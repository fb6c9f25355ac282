/*
 * Plays the game's background music and button tap sound through libGDX, but only while the sound
 * setting read from CloudSynchronizer is on. The first getInstance call creates the shared
 * instance and loads the audio. The audio handles live in static fields that every instance
 * shares. playMusic goes through play(0), which starts looping background music only if it is not
 * already playing, and stopMusic halts it.
 */
package in.veltafen.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import in.veltafen.cloudsync.CloudSynchronizer;

public class AudioManager implements SoundName {
    private static Sound rotateSound;
    private static Sound btnTapSound;
    private static Music bg_Music;

    public static AudioManager instance;

    public static AudioManager getInstance() {
        if (instance == null) {
            instance = new AudioManager();
            loadSoundsAssets();
        }
        return instance;
    }

    public static void loadSoundsAssets() {
        bg_Music = Gdx.audio.newMusic(Gdx.files.internal("common/bg_music.mp3"));
        // Sets the new music handle to one seventh of the volume it reports when it is created.
        bg_Music.setVolume(bg_Music.getVolume() / 7);
        btnTapSound = Gdx.audio.newSound(Gdx.files.internal("sounds/btn_tap.mp3"));
    }

    public void playSound(Sound soundfile) {
        // Each play checks the setting through CloudSynchronizer, which may query the games SDK
        // and, if no value is stored, writes the default true.
        if (CloudSynchronizer.getInstance().isSoundEnabled()) {
            soundfile.play();
        }
    }

    public void playRotateSound(float volume) {
        if (rotateSound != null && CloudSynchronizer.getInstance().isSoundEnabled()) {
            rotateSound.play(volume);
        }
    }

    public void buttonTapSound() {
        if (btnTapSound != null && CloudSynchronizer.getInstance().isSoundEnabled()) {
            btnTapSound.play();
        }
    }

    public void play(int soundCode) {
        switch (soundCode) {
            case 0:
                // Skips when music is already playing, so a repeated call does not restart the
                // track; the else branch only logs, including when sound is off.
                if (bg_Music != null && !bg_Music.isPlaying() && CloudSynchronizer.getInstance().isSoundEnabled()) {
                    System.out.println("Playing bg_music");
                    bg_Music.setLooping(true);
                    bg_Music.play();
                } else {
                    System.out.println("bg_music : " + bg_Music);
                }
                break;
            default:
                // only reads the sound setting (stores the default if missing)
                if (CloudSynchronizer.getInstance().isSoundEnabled()) {

                }
        }
    }

    public void playSelectedSound() {
    }

    public void stopMusic() {
        if (bg_Music != null) {
            bg_Music.setLooping(true);
            if (bg_Music.isPlaying()) {
                bg_Music.stop();
            }
        }
    }

    public void playMusic() {
        play(0);
    }
}
