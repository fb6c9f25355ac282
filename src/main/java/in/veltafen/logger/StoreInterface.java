/*
 * Persistent key-value store for integers and strings, plus a saved A/B tag.
 */
package in.veltafen.logger;

public interface StoreInterface {

    int getInteger(String key, int defValue);

    String getABTag();

    String getString(String key);

    void setInteger(String key, int value);

    void setString(String key, String value);
}
