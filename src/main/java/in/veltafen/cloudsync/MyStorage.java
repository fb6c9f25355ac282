/*
 * Wraps one libGDX Preferences file as a lazily created singleton, which CloudSynchronizer uses as
 * the local copy of its values. The file name is the class's fully qualified name plus "1", so
 * moving or renaming the class points it at a different, empty file. Every setter flushes at once,
 * so each write is persisted before it returns.
 */
package in.veltafen.cloudsync;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class MyStorage {
    private static MyStorage instance;
    private Preferences fourlineStore;

    private MyStorage() {
        // Needs Gdx.app to be set up, so the first getInstance call must come after libGDX starts.
        fourlineStore = Gdx.app.getPreferences(MyStorage.class.getName() + "1");
    }

    public static MyStorage getInstance() {
        if (instance == null) {
            instance = new MyStorage();
        }
        return instance;
    }

    public void setInteger(String label, int val) {
        fourlineStore.putInteger(label, val);
        fourlineStore.flush();
    }

    public int getInteger(String label, int defVal) {

        return fourlineStore.getInteger(label, defVal);
    }

    public void setLong(String label, long val) {
        fourlineStore.putLong(label, val);
        fourlineStore.flush();
    }

    public long getLong(String label, long defVal) {
        return fourlineStore.getLong(label, defVal);
    }

    public void setString(String label, String val) {
        fourlineStore.putString(label, val);
        fourlineStore.flush();
    }

    public String getString(String label, String defVal) {
        return fourlineStore.getString(label, defVal);
    }

    public void setBoolean(String label, boolean val) {
        fourlineStore.putBoolean(label, val);
        fourlineStore.flush();
    }

    public boolean getBoolean(String label) {

        // Gives false for a missing key, since no default is passed.
        return fourlineStore.getBoolean(label);

    }

}
