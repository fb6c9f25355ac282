// Stand-in for the Facebook SDK's LoginManager: a login starts a login activity for result; a
// RESULT_OK answer makes a current access token, logOut clears it.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class LoginManager {

    public static final String ACTION = "com.facebook.stub.LOGIN";
    public static final int REQUEST_CODE = 64206;
    private static final long TOKEN_LIFE_MILLIS = 60L * 24 * 60 * 60 * 1000;
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback, data -> {
            // Any RESULT_OK answer makes a token that expires 60 days on, whatever the intent
            // holds, while the real SDK builds the token from the login response.
            AccessToken.setCurrentAccessToken(new AccessToken(new Date(System.currentTimeMillis() + TOKEN_LIFE_MILLIS)));
            return new LoginResult();
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION).putStringArrayListExtra("permissions", new ArrayList<String>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
