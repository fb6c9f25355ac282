// Stand-in for the Facebook SDK's ShareDialog: show() starts a share activity for result with the
// link and its title; the result goes to the callback registered in the CallbackManager.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public static final String ACTION = "com.facebook.stub.SHARE";
    public static final int REQUEST_CODE = 64207;

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<? extends ShareLinkContent> contentType) {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback, data -> new Sharer.Result());
    }

    public void show(ShareLinkContent content) {
        Intent intent = new Intent(ACTION, content.getContentUrl()).putExtra(Intent.EXTRA_TITLE, content.getContentTitle());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
