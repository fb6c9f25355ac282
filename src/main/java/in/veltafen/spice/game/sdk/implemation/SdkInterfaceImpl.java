/*
 * Holds one FBUtil, GamesSDK, AdsHandler, FeedBackHelper and ShareAppHelper behind SdkInterface,
 * so other code can reach all five through one object. The constructor sets all five, and each can
 * be replaced later through its setter. Each getter returns whatever is stored at that moment,
 * including null if null was passed in. Fields are plain and unsynchronized, so a replacement made
 * on one thread has no guarantee of being seen at once by another.
 */
package in.veltafen.spice.game.sdk.implemation;

import in.veltafen.ads.AdsHandler;
import in.veltafen.feedbackHelper.FeedBackHelper;
import in.veltafen.feedbackHelper.ShareAppHelper;
import in.veltafen.games.FBUtil;
import in.veltafen.games.GamesSDK;
import in.veltafen.social.utils.SdkInterface;

public class SdkInterfaceImpl implements SdkInterface{

	private FBUtil fbUtil = null;
	private GamesSDK gameSDK = null;
	private AdsHandler adsHandler = null;
	private FeedBackHelper feedBackHelper = null;
	private ShareAppHelper shareHelper = null;
	
	public SdkInterfaceImpl(FBUtil fb,GamesSDK gameSDK,AdsHandler adsHandler,FeedBackHelper feedBackHelper,ShareAppHelper shareHelper) {
		fbUtil = fb;
		this.gameSDK = gameSDK;
		this.adsHandler = adsHandler;
		this.feedBackHelper = feedBackHelper;
		this.shareHelper = shareHelper;
	}
	
	@Override
	public void setFbUtil(FBUtil fbUtil) {
		this.fbUtil = fbUtil;				
	}

	@Override
	public void setGameSDK(GamesSDK gameSDK) {
		this.gameSDK = gameSDK;		
	}

	@Override
	public FBUtil getFbUtils() {
		return fbUtil;
	}

	@Override
	public GamesSDK getGamesSDK() {
		return gameSDK;
	}

	@Override
	public AdsHandler getAdsHandler() {
		return adsHandler;
	}

	@Override
	public void setAdsHandler(AdsHandler adsHandler) {
		this.adsHandler = adsHandler;		
	}
	
	@Override
	public FeedBackHelper getFeedBackHelper(){
		return feedBackHelper;
	}
	
	@Override
	public void setFeedBackHelper(FeedBackHelper feedBackHelper){
		this.feedBackHelper = feedBackHelper;		
	}
	
	@Override
	public ShareAppHelper getShareBackHelper(){
		return shareHelper;
	}
	
	@Override
	public void setShareAppHelper(ShareAppHelper shareAppInter) {
		this.shareHelper = shareAppInter;
	}
}
