/*
 * Callbacks from showVideoAd: start, end with a completion flag, and click.
 */
package in.veltafen.VideoAdsMediation;

public interface VideoAdListener {

    void onAdStart();

    void onAdEnd(boolean isVideoCompleted);

    void onAdClicked();
}
