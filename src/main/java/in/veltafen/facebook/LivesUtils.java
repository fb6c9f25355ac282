package in.veltafen.facebook;

/**
 * Player lives for the Facebook lives feature. Built before libGDX runs, so it touches no Gdx
 * state. The lives start full; nothing in the game spends them.
 */
public class LivesUtils {

    private int maxLives;
    private long refillMillis;
    private int livesPerRefill;
    private int lives;

    public void setConstantParameters(int maxLives, long refillMillis, int livesPerRefill) {
        this.maxLives = maxLives;
        this.refillMillis = refillMillis;
        this.livesPerRefill = livesPerRefill;
        lives = maxLives;
    }

    public int getLives() {
        return lives;
    }
}
