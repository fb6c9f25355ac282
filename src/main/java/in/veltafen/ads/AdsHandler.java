/*
 * Ad control: enabled check, disable, hide, show at a position, and interstitials.
 */
package in.veltafen.ads;

public interface AdsHandler {

    boolean isAdsEnabled();

    void disableAds();

    void hideAdds();

    void showAdds(int x, int y);

    void showInterstitial(String[] networks);
}
