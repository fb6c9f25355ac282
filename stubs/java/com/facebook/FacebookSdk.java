// Stand-in for the Facebook SDK's FacebookSdk.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    public static void sdkInitialize(Context context) {
        // The stand-in needs no app id, cache or network: nothing to set up.
    }
}
