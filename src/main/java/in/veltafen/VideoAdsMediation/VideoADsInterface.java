/*
 * Video ad source: check isVideoAvailable, then showVideoAd with a listener.
 */
package in.veltafen.VideoAdsMediation;

public interface VideoADsInterface {

    boolean isVideoAvailable();

    void showVideoAd(VideoAdListener listener);
}
