/*
 * Android activity that creates the libGDX game, sets its feature flags and gives it platform
 * services: notification state, the privacy policy screen, video ads, and Facebook login and link
 * sharing. onCreate dereferences game right after super.onCreate, so game must already be assigned
 * by then; initializeGame is where it is created. Facebook is set up only on API level 15 or
 * higher, and its CallbackManager gets activity results through onActivityResult. Login and share
 * outcomes go back to the game through the LogInCall and PostCall objects it passes in.
 */
package in.veltafen.compulsive;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import in.veltafen.PolicyCaller;
import in.veltafen.VideoAdsMediation.VideoADS;
import in.veltafen.compulsive.game.SpiceLibGdxGame;
import in.veltafen.facebook.FacebookHelper;
import in.veltafen.justgetten.superClasses.BaseActivity;
import in.veltafen.privacypolicylib.PolicyActivity;
import in.veltafen.utils.NotifStatus;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    private CallbackManager callBack;
    private ShareDialog shareDialog;
    // facebook call back for login and logout
    private  FacebookHelper.LogInCall faceBookLogInCall;
    private  FacebookHelper.LogOutCall faceBookLogOutCall;

    /**
     * Builds an android.resource URI from the package, type and entry names of resID, in the form
     * package/type/entry.
     */
    public static Uri ResourceToUri(Context context, int resID) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getResources().getResourcePackageName(resID) + '/' +
                context.getResources().getResourceTypeName(resID) + '/' +
                context.getResources().getResourceEntryName(resID));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // for network connectivity
        game.setNetworkIsAvailable(isNetworkAvailable());
        // Below API 15, Facebook setup is skipped and callBack stays null, which onActivityResult
        // checks.
        if (Build.VERSION.SDK_INT >= 15) {
            initializaFacebook();
            game.setFaceAvailable(true);
        }

    }


    @Override
    public void initializeGame() {
        // The configuration calls that follow all apply to this new instance.
        game = new SpiceLibGdxGame();
        // setup Ad interfaces and global values
        game.setCloudSyncOn(true);
        game.enableBackButton(false);
        game.setInAppEnabled(false);
        game.setSocialEnabled(false);

        game.setFbNotificationEnabled(false);
        game.enableScoringInAscendingOrder(false);

        game.enableCouponSystem(false);
        initVideoAdInterface();
        game.setNofificationStaustusListener(new NotifStatus() {

            // The key is scoped by package name and stored in SharedPreferences named after the
            // package; a missing key means enabled, which matches CloudSynchronizer's default.
            String key = getPackageName() + "_isNotificationEnable";
            @Override
            public boolean getNotificationStatus() {
                SharedPreferences preferences = getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE);
                boolean isNotificationEnable = preferences.getBoolean(key, true);
                return isNotificationEnable;
            }

            @Override
            public void setNotificationStatus(boolean enabled) {
                SharedPreferences preferences = getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE);
                // Writes only when the value changes; commit writes synchronously on the calling
                // thread.
                if (enabled != preferences.getBoolean(key, true)) {
                    preferences.edit().putBoolean(key, enabled).commit();
                }
            }
        });

        game.setPolicyCaller(new PolicyCaller() {
            @Override
            public void showPolicy() {
                // The intent and any failure toast run on the UI thread through runOnUiThread, so
                // showPolicy can be called from any thread; if the activity fails to start, a
                // short toast is shown instead.
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Intent intent = new Intent(getApplicationContext(), PolicyActivity.class);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(MainActivity.this,"Unable to load privacy policy.",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    void initVideoAdInterface()
    {
        // Initializes the video ad mediator with this activity, an app ID and a package string,
        // then hands it to the game.
        VideoADS videoAdMediation = new VideoADS();
        videoAdMediation.initializeVideoAds(this,"YOUR_VIDEO_ADS_APP_ID",
                "in.veltafen.justget10");

        game.setVideoAdsInterface(videoAdMediation);
    }

    /**
     * Builds a JSON payload and broadcasts it under the com.parse.Data extra with the same action
     * string, so a receiver registered for that action gets it as a test notification.
     */
    private void testNotification() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("notif_msg","Test notify for Daily premium");
            payload.put("action","in.veltafen.justget10.UPDATE_STATUS");
            payload.put("notif_type", "screen");
            payload.put("notif_sound","todays");
            payload.put("notif_title","Test notify");
            payload.put("notif_bannerUrl","http://cdn.example:8080/apps/wordsearch/header.png");
            payload.put("screen_type","game");
            payload.put("notif_url","");
            payload.put("notif_button", "NOW");
            payload.put("notif_catId","daily2");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.print(payload.toString());
        Intent intent = new Intent();
        intent.setAction("in.veltafen.justget10.UPDATE_STATUS");
        intent.putExtra("com.parse.Data", payload.toString());
        sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("MainActivty onBackPressed1");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // for management of social login-logout
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when Facebook setup ran; the SDK needs this to deliver login
        // and share outcomes.
        if (callBack != null)
            callBack.onActivityResult(requestCode, resultCode, data);
    }

    private void initializaFacebook() {
        // for facebook if available
        FacebookSdk.sdkInitialize(getApplicationContext());
        callBack = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // Success reports true, and cancel or error report false, to the LogInCall most recently
        // stored by login(); if no login was requested, the result is dropped.
        LoginManager.getInstance().registerCallback(callBack,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d("Facebook Login", "facebook is login success");
                        if(faceBookLogInCall != null)
                        faceBookLogInCall.done(true);
                    }

                    @Override
                    public void onCancel() {
                        Log.d("Facebook Login", "facebook is cancel 1111");
                        if(faceBookLogInCall != null)
                        faceBookLogInCall.done(false);
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d("Facebook Login", "facebook is error");
                        if(faceBookLogInCall != null)
                            faceBookLogInCall.done(false);
                    }
                });

        game.setFaceBookHelper(new FacebookHelper() {
            @Override
            public boolean isLogin() {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                // check that the token exists and is still valid
                if (accessToken != null && !accessToken.isExpired()) {
                    // User is still logged into Facebook - no need to login again.
                    return true;
                } else {
                    return  false;
                }
            }

            @Override
            public void login(LogInCall logInCall) {
                // Stored so the login callback registered above can report back; a second login
                // before the first completes replaces it.
                faceBookLogInCall = logInCall;
                LoginManager.getInstance().logInWithReadPermissions(MainActivity.this, Arrays.asList("public_profile", "user_friends"));
            }

            @Override
            public void logout(FacebookHelper.LogOutCall logOutCall) {
                faceBookLogOutCall = logOutCall;
                LoginManager.getInstance().logOut();
            }

            @Override
            public void post(PostCall postCall) {
                shareLinkToFacebook(postCall);
            }
        });

    }

    /**
     * Returns true only when an active network exists and reports connected; no active network
     * gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // Network is present and connected
            isAvailable = true;
        }
        return isAvailable;
    }


    /**
     * Shares a store link. The dialog opens only when the device can show link
     * content, and each call registers a result callback bound to this postCall.
     */
    private void shareLinkToFacebook(final FacebookHelper.PostCall postCall) {
        if(shareDialog != null){
            // If the device cannot show link content, nothing is displayed, but the callback below
            // is still registered.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentTitle("Try JustGet10 Block Puzzle")
                        .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=in.veltafen.justget10"))
                        .build();
                shareDialog.show(linkContent);  // Show facebook ShareDialog
            }

            // Registered on every call using the shared callBack, so results arrive through
            // onActivityResult. Success gives the PostCall true, and cancel or error give it
            // false, with the error message also shown as a toast.
            shareDialog.registerCallback(callBack, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    Log.d("Facebook Post", "Successful done 111111");
                    if(postCall != null){
                        postCall.done(true);
                        }
                }

                @Override
                public void onCancel() {
                   if(postCall != null){
                        postCall.done(false);
                        }
                }

                @Override
                public void onError(FacebookException error) {
                    if(postCall != null){
                        postCall.done(false);
                        }
                    Toast.makeText(MainActivity.this.getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
             });
        }

    }
}
