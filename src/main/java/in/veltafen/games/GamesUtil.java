/*
 * Key-value property store with integer and string getters and setters.
 */
package in.veltafen.games;

public interface GamesUtil {

    int getPropertyInt(String key);

    String getPropertyString(String key);

    void setPropertyInt(String key, int value);

    void setPropertyString(String key, String value);
}
