// Stand-in for Parse's Facebook bridge (ParseFacebookUtils): the game only initialises it.
package com.parse;

import android.content.Context;

import com.facebook.FacebookSdk;

public class ParseFacebookUtils {

    public static void initialize(Context context) {
        FacebookSdk.sdkInitialize(context);
    }
}
