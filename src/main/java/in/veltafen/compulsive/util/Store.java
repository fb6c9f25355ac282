/*
 * Persists one integer chance count in the libGDX Preferences store named IncreaseChances, under
 * the key chances.
 */
package in.veltafen.compulsive.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Store {

    private static final String IncreaseChances = "IncreaseChances";
    private static final String chanceKey = "chances";
    private static Preferences storeChances = Gdx.app.getPreferences(IncreaseChances);

    static {
        // Seeds the count to 0 on first run, so getChances reads a stored value from the start.
        if (!storeChances.contains(chanceKey)) {
            storeChances.putInteger(chanceKey, 0);
            storeChances.flush();
        }
    }

    /**
     * Adds num and flushes at once, so the new count survives the app closing.
     */
    public static void increaseChances(int num) {
        storeChances.putInteger(chanceKey, getChances() + num);
        storeChances.flush();
    }

    public static int getChances() {
        return storeChances.getInteger(chanceKey);
    }

    /**
     * Subtracts num with no clamp, so decreasing below zero stores a negative count.
     */
    public static void decreaseChances(int num) {
        storeChances.putInteger(chanceKey, getChances() - num);
        storeChances.flush();
    }

}
