// Stand-in for the video ad network: a video is available once initialised; showing one starts it
// and ends it, completed, on the network's own thread.
package in.veltafen.VideoAdsMediation;

import android.app.Activity;

public class VideoADS implements VideoADsInterface {

    private Activity activity;
    private String appId;
    private String packageName;

    public void initializeVideoAds(Activity activity, String appId, String packageName) {
        this.activity = activity;
        this.appId = appId;
        this.packageName = packageName;
    }

    @Override
    public boolean isVideoAvailable() {
        return activity != null;
    }

    @Override
    public void showVideoAd(final VideoAdListener listener) {
        listener.onAdStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onAdEnd(true);
            }
        }, "video-ad " + appId + " " + packageName).start();
    }
}
