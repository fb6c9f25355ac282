// Stand-in for the Facebook SDK's AccessToken: the token a Facebook login leaves behind, kept in memory.
package com.facebook;

import java.util.Date;

public class AccessToken {

    private static volatile AccessToken currentAccessToken;

    private final Date expires;

    public AccessToken(Date expires) {
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
