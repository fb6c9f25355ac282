/*
 * Android Application base that sets up a Parse backend with Facebook support and works out a
 * device ID and a user ID at startup. It also keeps A/B test values in a StoreInterface under
 * version-prefixed keys. Startup must go through onCreate(StoreInterface), which stores the app
 * version and the store before anything reads them, then publishes the instance through getApp().
 * Subclasses supply the Parse keys, the Facebook app ID and the logger setup, and
 * initializeLogger() runs last so it can use the IDs found here. runInBgWithLock serializes
 * background tasks on a shared static lock.
 */
package in.veltafen.games.impl;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;

import com.parse.Parse;
import com.parse.ParseFacebookUtils;

import in.veltafen.logger.StoreInterface;

import java.util.ArrayList;
import java.util.regex.Pattern;

public abstract class GamesUtilApp extends Application {
	/**
	 * Stays null until onCreate(StoreInterface) runs, so getApp() returns null before then.
	 */
	private static GamesUtilApp inst = null;
	private String appVersion;
	private StoreInterface store;
	private boolean networkConnectedWhileLaunch = false;
	String deviceId;
	private String userId;
	protected static Object SocialSDKActivityLock = new Object();
	
	protected static GamesUtilApp getApp()
	{
		return inst;
	}
	
	/**
	 * Starts a new thread per call. Tasks never overlap while they hold the shared lock, but the
	 * order in which they run is not guaranteed.
	 */
	protected static void runInBgWithLock(final Runnable task)
	{
		new Thread()
		{
			public void run() {
				synchronized (SocialSDKActivityLock) {
					task.run();
				}
			}
		}.start();
	}

	/**
	 * Do  NOT override onCreate(), instead use onCreate(StoreInterface store).
	 * @see android.app.Application#onCreate()
	 */
	@Override
	public void onCreate() {
		// Any call that reaches this implementation throws, so startup has to go through
		// onCreate(StoreInterface), which calls the platform's onCreate via super.
		throw new RuntimeException("Method not allowed: Please use onCreate(StoreInterface, abtest) insetad.");
	}
	public void onCreate(StoreInterface store) {
		super.onCreate();
		// The version is read first because the A/B property keys are prefixed with it.
		appVersion = getAppVersion(this);
		this.store = store;
		inst = this;

		// Network state is sampled once here and is not updated later, so isNetworkAvailable()
		// reports the state at launch.
		setNetworkState();
		
		getFbAppId();

        String parseAppId = getParseAppId();
        String parseClientKey = getParseClientKey();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(parseAppId)
                .clientKey(parseClientKey)
                .enableLocalDataStore()
                .server("https://parseserver.example:1337/justget10_android/")
                .build());

        ParseFacebookUtils.initialize(this);

        // The user ID is the first Google account name that matches the email pattern; if the
        // lookup fails or finds nothing, it falls back to this device ID.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        ArrayList<String> emailIds = new ArrayList<String>();
        try {
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(getApplicationContext())
                    .getAccountsByType("com.google");
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    String possibleEmail = account.name;
                    emailIds.add(possibleEmail);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if(emailIds.size()>0)
            userId = emailIds.get(0);
        else
            userId = deviceId;

        Log.d("SocialSdk", userId+"   "+ deviceId);
		initializeLogger();
	}


	
	
	protected String getDeviceId_2()
	{
		return deviceId;
	}
	
	protected String getUserId_2()
	{
		return userId;
	}

	public boolean isNetworkAvailable()
	{
		return networkConnectedWhileLaunch;
	}

	protected void setStringProperty(String key, String val)
	{
		store.setString(key, val);
	}
	protected String getStringProperty(String key)
	{
		return store.getString(key);
	}
	protected void setIntProperty(String key, int val)
	{
		store.setInteger(key, val);
	}
	protected int getIntProperty(String key, int defVal)
	{
		return store.getInteger(key, defVal);
	}

	private void setNetworkState()
	{
		ConnectivityManager conMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conMgr.getActiveNetworkInfo();
		this.networkConnectedWhileLaunch = info != null && info.isConnected();
	}

	private String getAppVersion(Context appContext) {
		// Returned unchanged if the package lookup throws.
		String version = "1.0";

		try {
			PackageManager pkjMngr = appContext.getPackageManager();
			String pkgName = appContext.getPackageName();
			PackageInfo pInfo = pkjMngr.getPackageInfo(pkgName, 0);
			version = pInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return version;

	}


	public String getAbTag() {
		return store.getABTag();
	}
	public void setAbTag(String val) {
		// Stored per app version, so after an update a value saved under the old version's key is
		// no longer found, for example "2.3_AB_TAG" versus "2.4_AB_TAG".
		setStringProperty(appVersion+"_AB_TAG", val);
	}
	public String getAbProps() {
		String props = getStringProperty(appVersion+"_AB_PROPS");
		// An empty JSON object is returned by default, so callers can always parse the result as
		// JSON.
		if(props == null) props = "{}";
		return props;
	}
	public void setAbProps(String props) {
		setStringProperty(appVersion+"_AB_PROPS", props);
	}
	
	public abstract void initializeLogger();

	public abstract String getFbAppId();

    public abstract String getParseAppId();

    public abstract String getParseClientKey();
}
