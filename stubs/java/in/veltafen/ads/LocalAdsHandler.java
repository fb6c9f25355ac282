// Stand-in for the ad networks: prints the ads it would show while ads are enabled.
package in.veltafen.ads;

import java.util.Arrays;

public class LocalAdsHandler implements AdsHandler {

    private boolean adsEnabled = true;

    @Override
    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    @Override
    public void disableAds() {
        adsEnabled = false;
    }

    @Override
    public void hideAdds() {
        if (adsEnabled)
            System.out.println("Ads: hide banner");
    }

    @Override
    public void showAdds(int x, int y) {
        if (adsEnabled)
            System.out.println("Ads: show banner " + x + " " + y);
    }

    @Override
    public void showInterstitial(String[] networks) {
        if (adsEnabled)
            System.out.println("Ads: show interstitial from " + Arrays.toString(networks));
    }
}
