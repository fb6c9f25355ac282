/*
 * Gives shared code one object holding the FBUtil, GamesSDK, ads, feedback and share-app helpers,
 * each through a getter and setter pair, so platform code can fill them in.
 */
package in.veltafen.social.utils;

import in.veltafen.ads.AdsHandler;
import in.veltafen.feedbackHelper.FeedBackHelper;
import in.veltafen.feedbackHelper.ShareAppHelper;
import in.veltafen.games.FBUtil;
import in.veltafen.games.GamesSDK;

public interface SdkInterface {

    void setFbUtil(FBUtil fbUtil);

    void setGameSDK(GamesSDK gameSDK);

    FBUtil getFbUtils();

    GamesSDK getGamesSDK();

    AdsHandler getAdsHandler();

    void setAdsHandler(AdsHandler adsHandler);

    FeedBackHelper getFeedBackHelper();

    void setFeedBackHelper(FeedBackHelper feedBackHelper);

    ShareAppHelper getShareBackHelper();

    void setShareAppHelper(ShareAppHelper shareAppInter);
}
