/*
 * Android Application entry that keeps a static application Context and builds a StoreInterface
 * backed by SharedPreferences named after the package, then hands that store to
 * GamesUtilApp.onCreate(store). initializeLogger gives the same store to SpiceLoggerAgent, so the
 * logger and the game read and write the same preferences. getContext returns null until onCreate
 * has run.
 */
package in.veltafen.compulsive;

import android.content.Context;
import android.content.SharedPreferences;

import in.veltafen.games.impl.GamesUtilApp;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.logger.StoreInterface;
import in.veltafen.spice.game.mis.AndroidPlatformDependency;

public class SocialSdkAndroidApp extends GamesUtilApp {

    private static Context context;
    private StoreInterface store;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        context = this;
        // MODE_PRIVATE keeps this preferences file readable only by this app.
        final SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        store = new StoreInterface() {
            @Override
            public int getInteger(String key, int defVal) {
                return prefs.getInt(key, defVal);
            }

            @Override
            public void setInteger(String key, int val) {
                // commit writes synchronously, so each set call blocks until the value is on disk.
                prefs.edit().putInt(key, val).commit();
            }

            @Override
            public String getString(String key) {
                // A missing key gives null, not an empty string.
                return prefs.getString(key, null);
            }

            @Override
            public void setString(String key, String val) {
                prefs.edit().putString(key, val).commit();
            }

            // GamesUtilApp.setAbTag stores the tag under "<app version>_AB_TAG".
            @Override
            public String getABTag() {
                return getString(AndroidPlatformDependency.getVersionName(context) + "_AB_TAG");
            }
        };
        onCreate(store);
    }

    @Override
    public void initializeLogger() {
        SpiceLoggerAgent.initialize(new AndroidPlatformDependency(), store);
    }

    @Override
    public String getFbAppId() {
        return "YOUR_FB_APP_ID";
    }

    @Override
    public String getParseAppId() {
        return "YOUR_PARSE_APP_ID";
    }

    @Override
    public String getParseClientKey() {
        return "YOUR_PARSE_CLIENT_KEY";
    }
}
