/*
 * Supplies app and device details through PlatformDependencies: app name and version, device id,
 * model, OS API level, screen size and display language, plus a fixed logging endpoint. Every
 * instance method reads from the context returned by SocialSdkAndroidApp.getContext(), so that
 * context must be set before any call. The static getVersionName can also be used on its own with
 * any context.
 */
package in.veltafen.spice.game.mis;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import in.veltafen.compulsive.SocialSdkAndroidApp;
import in.veltafen.justget10.R;
import in.veltafen.logger.PlatformDependencies;

import java.util.Locale;

public class AndroidPlatformDependency  implements PlatformDependencies{

	/**
	 * Reads versionName from the package manager. Any exception, such as the package not being
	 * found, prints its trace and falls back to "1.0".
	 */
	public static String getVersionName(Context applicationContext) {
        String versionName;
        try {
           
            PackageManager pkjMngr = applicationContext .getPackageManager();
            String name= applicationContext.getPackageName();
            PackageInfo pInfo = pkjMngr.getPackageInfo(name, 0);
            versionName = pInfo.versionName;
        } catch (Exception e) {
           
            e.printStackTrace();
            versionName = "1.0";
        }
        return versionName;
    }

	@Override
	public String appName() {		
		return SocialSdkAndroidApp.getContext().getString(R.string.app_name);
	}

	@Override
	public String appVersion() {
		return getVersionName(SocialSdkAndroidApp.getContext());
	}

	@Override
	public String getDeviceId() {
		//Get Device Id
		String androidId = Settings.Secure.getString(SocialSdkAndroidApp.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidId;
	}

	@Override
	public String getDeviceModel() {
		return getDeviceName();
	}
	
	 public String getDeviceName() {
	        String manufacturer = Build.MANUFACTURER;
	        String model = Build.MODEL;
	        // This check avoids naming the maker twice. Manufacturer "Acme" with model "Acme X1"
	        // gives "Acme X1", and model "X1" also gives "Acme X1". The match is case-sensitive,
	        // so model "acme X1" gives "Acme acme X1".
	        if (model.startsWith(manufacturer)) {
	            return capitalize(model);
	        } else {
	            return capitalize(manufacturer) + " " + model;
	        }
	    }


	    /**
	     * Upper-cases only the first character. Null or empty input gives "", and a string that
	     * already starts with an upper-case letter is returned unchanged.
	     */
	    private String capitalize(String s) {
	        if (s == null || s.length() == 0) {
	            return "";
	        }
	        char first = s.charAt(0);
	        if (Character.isUpperCase(first)) {
	            return s;
	        } else {
	            return Character.toUpperCase(first) + s.substring(1);
	        }
	    } 
	@Override
	public String getDeviceOS() {
		String strOSVersion = "";
		// Appending the int to "" turns the API level into text, such as "29", not the release
		// name.
		strOSVersion = strOSVersion+Build.VERSION.SDK_INT;
		return strOSVersion;
	}

	@Override
	public String getDeviceSize() {
		
		DisplayMetrics displaymetrics = SocialSdkAndroidApp.getContext().getResources().getDisplayMetrics();
		int deviceWidth = displaymetrics.widthPixels;
		int deviceHeight = displaymetrics.heightPixels;		
		// Gives pixel size as "width_height", for example "1080_1920".
		return deviceWidth+"_"+deviceHeight;
	}

	@Override
	public String getLanguage() {
		// Gives the language name written in the default locale's own language, such as "English",
		// not a code like "en".
		return Locale.getDefault().getDisplayLanguage();
	}

	@Override
	public String getServerUrl() {
		return "https://mis-log.example/logmis?";
	}

	

}
