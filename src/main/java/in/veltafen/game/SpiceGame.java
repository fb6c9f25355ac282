/*
 * Base libGDX game that wires together level progress, ads, social features, asset loading and
 * screen management for a concrete game supplied by a subclass. The constructor pulls the
 * subclass's GameData and sets up the screen manager, cloud sync and leaderboards. create() then
 * queues asset bundles according to the social and in-app flags and shows the splash screen. Level
 * progress, sound and notification settings and the no-ads flag are stored through
 * CloudSynchronizer rather than in fields, so they survive between launches. Platform code injects
 * the SDK, video-ads, Facebook and policy objects through setters, and the ad methods reach the
 * ads handler through the SDK object.
 */
package in.veltafen.game;

import com.badlogic.gdx.Game;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.AssetsLoader;
import in.veltafen.Assets.InAppAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.PolicyCaller;
import in.veltafen.VideoAdsMediation.VideoADsInterface;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.facebook.FBAppRequestManager;
import in.veltafen.facebook.FacebookHelper;
import in.veltafen.facebook.LivesUtils;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.logging.MISLogger;
import in.veltafen.screens.ScreenManager;
import in.veltafen.social.utils.SdkInterface;
import in.veltafen.utils.NotifStatus;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SpiceGame extends Game {
	
	/**
	 * Layout used for the level-selection screen; the constructor defaults it to GRID.
	 */
	public static enum LevelScreenType {
		GRID,
		MAP,
		StairMap,
		NONE
	}
	
	
	
    private boolean isFbNotificationEnabled;
	private LevelScreenType levelScreenType;
	private boolean isEnabledBackButton=false;
	private boolean isScoringInAscendingOrder = false;
	private boolean sdkInitialized=false;
	private boolean isCouponActive = false;
	
	private int lives;
	private int currentLevel;
	
	private boolean inAppEnabled;
	private boolean socialEnabled;

	private String iconPath;

	private JSONObject abPropObject;
	
	private SdkInterface sdkObject;

	private AssetsLoader resourceManager;

	private NotifStatus notifStat;

	private VideoADsInterface videoAds;

	private boolean isNetworkAvailable;

	private FacebookHelper faceBookHelper;

	private boolean isFaceAvailable;

	private LeaderBoards leaderBoards;

	private boolean allLevelOpen;

	private PolicyCaller policyCaller;

	private GameData gameData;

	private boolean cloudSyncOn;

	/**
	 * Assigned last in the constructor and never replaced afterwards.
	 */
	public final LivesUtils livesUtils;

	public boolean isFbNotificationEnabled() {
		return isFbNotificationEnabled;
	}

	public void setFbNotificationEnabled(boolean isFbNotificationEnabled) {
		this.isFbNotificationEnabled = isFbNotificationEnabled;
	}

	public SpiceGame(){
		
		// Sets the default before the subclass hook runs, so a subclass may override it from
		// getGameUtilities() or later.
		setLevelScreenType(LevelScreenType.GRID);
		// The abstract hook runs before any subclass field initializers, so an implementation
		// cannot rely on its own instance fields here. gameData must be non-null, because the
		// level and factory getters and create() use it without a check.
		gameData = getGameUtilities();
		ScreenManager.setUp(this);
		CloudSynchronizer.initialize(this);
		setLeaderBoards(new LeaderBoards(this));
		setPurchaseFinishedListener();
        livesUtils = new LivesUtils();
	}
	public boolean isScoringAscending() {
        return isScoringInAscendingOrder;
    }

	public void enableScoringInAscendingOrder(boolean value){
		isScoringInAscendingOrder = value;
	}
	
	public boolean isBackButtonEnabled() {
		return isEnabledBackButton;
	}

	public void enableBackButton(boolean value) {
		this.isEnabledBackButton = value;
	}

	public LevelScreenType getLevelScreenType() {
		return levelScreenType;
	}

	public void setLevelScreenType(LevelScreenType levelScreenType) {
		this.levelScreenType = levelScreenType;
	}

	public int getTotalLevels(){
		return gameData.getMAxLevels();
	}

	public AbstractGameScreenFactory getGameScreenFactory(){
		return gameData.getGameFactory();
	}
	
	
	@Override
	public void create() {
		
		// Flags such as isSocialEnabled and isFbNotificationEnabled must be set before libGDX
		// calls create(), because the asset list is built from them here and is not revisited.
		MISLogger.logSettings();
		AppSettings.setUp();
		AssetsLoader.getInstance(this).addToAssetsToLoadList(gameData.getGameAssets());
		if(isSocialEnabled()){
			AssetsLoader.getInstance(this).addToAssetsToLoadList(SocialAssets.getInstance());

			if(isFbNotificationEnabled){
				try {
					FBAppRequestManager.getInstance().initialize();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}

		if(isInAppEnabled()){
			AssetsLoader.getInstance(this).addToAssetsToLoadList(InAppAssets.getInstance());
		}

		 // Only the splash assets load now; the queued bundles are left to the asset loader and
		 // splash screen.
		 AssetsLoader.getInstance(this).loadSplashAssets();
		 ScreenManager.loadSplashScreen();
		 // Reapplies a no-ads purchase stored by disableAds() on an earlier run. If the stored
		 // value is "true", setSdkObject must already have been called, because the ads handler is
		 // reached with no null check.
		 String adSt =CloudSynchronizer.getInstance().fetch("NO_ADS");
		 if(adSt!=null){
			 System.out.println("Ads disabled ..........."+adSt);
		 if(adSt.equals("true"))
				 getSdkObject().getAdsHandler().disableAds();
		 }
		 
		
		
		
	}

	@Override
	public void dispose() {
		
		super.dispose();
		
	}

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public void render() {
		super.render();
	}

	public void setSdkInitialized() {
		System.out.println("SpiceGame setSdkInitialized");
		sdkInitialized=true;
		
		
		// Both results are ignored here; the calls only touch the synchronizer's stored settings
		// once the SDK is ready.
		CloudSynchronizer.getInstance().isNotificationEnabled();
		
			CloudSynchronizer.getInstance().isSoundEnabled();
	}

	public boolean isSdkInitialized() {

		return sdkInitialized;
	}
	
	
	
	public boolean isCloudSyncOn() {
		return cloudSyncOn;
	}
	public void setCloudSyncOn(boolean cloudSyncOn) {
		this.cloudSyncOn = cloudSyncOn;
	}

	/**
	 * When all levels are unlocked this reports the total level count without reading storage.
	 * Otherwise a stored negative value is replaced by 1 and written back, while 0 passes through
	 * unchanged. For example, a stored -1 returns 1, and level 1 is then persisted.
	 */
	public int getMaxLevelReached() {
		int levelReached=1;
		
		if(isAllLevelsOpen()){
			levelReached=getTotalLevels();
		}else{
		
		levelReached=CloudSynchronizer.getInstance().getLevelReached();

		if(levelReached<0)
		{
			levelReached=1;
			CloudSynchronizer.getInstance().setLevelReached(levelReached);
		}
		}

		return levelReached;

	}

	/**
	 * A loss stores the played level itself. A win stores the next level only while one exists:
	 * with 50 levels, winning level 7 stores 8 and winning level 50 stores nothing.
	 */
	public void setMaxLevelReached(boolean result, int levelPlayed) {
		if(!result){
			CloudSynchronizer.getInstance().setLevelReached(levelPlayed);
		}else if(result){
			if(getTotalLevels() > levelPlayed)
				CloudSynchronizer.getInstance().setLevelReached(levelPlayed + 1);
		}
			
		
	}

	public SdkInterface getSdkObject() {
		return sdkObject;
	}

	public void setSdkObject(SdkInterface sdkObject) {
		this.sdkObject = sdkObject;
	}

	public boolean isSoundEnabled() {
			return CloudSynchronizer.getInstance().isSoundEnabled();
	}

	public boolean isNotificationenabled() {
		return CloudSynchronizer.getInstance().isNotificationEnabled();
	}

	

	public LeaderBoards getLeaderBoards() {
		return leaderBoards;
	}

	public void setLeaderBoards(LeaderBoards leaderBoards) {
		this.leaderBoards = leaderBoards;
	}

	public void setPurchaseFinishedListener()
	{
	}
	
	/**
	 * Persists the flag under "NO_ADS" so create() disables ads again on the next launch, and also
	 * logs the event. The SDK object must be set beforehand.
	 */
	public void disableAds()
	{
		
		getSdkObject().getAdsHandler().disableAds();
		CloudSynchronizer.getInstance().push("NO_ADS", "true");
		SpiceLoggerAgent.logCustomEvent("NO_ADS", "true");
	}

	
	

	public boolean isInAppEnabled() {
		return inAppEnabled;
	}

	public void setInAppEnabled(boolean inAppEnabled) {
		this.inAppEnabled = inAppEnabled;
	}

	public boolean isSocialEnabled() {
		return socialEnabled;
	}

	public void setSocialEnabled(boolean socialEnabled) {
		this.socialEnabled = socialEnabled;
	}

	public abstract GameData getGameUtilities();

	public JSONObject getAbPropObject() {
		return abPropObject;
	}

	public void setAbPropObject(JSONObject abPropObject) {
		this.abPropObject = abPropObject;
	}


	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	private boolean isAllLevelsOpen() {
		return allLevelOpen;
	}

	public void setAllLevelsOpen(boolean allLevelOpen) {
		this.allLevelOpen = allLevelOpen;
	}

	public boolean isCouponSystemActive() {
		return isCouponActive;
	}

	public void enableCouponSystem(boolean isCouponSystemActive) {
		this.isCouponActive = isCouponSystemActive;
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

	public void setCurrentLevel(int level) {
		currentLevel = level;
	}

	/**
	 * Unlike the show methods, this has no null guard on the SDK object or its ads handler.
	 */
	public boolean isAdsEnabled(){
		return getSdkObject().getAdsHandler().isAdsEnabled();
	}

	public void setNofificationStaustusListener(NotifStatus notifStat) {
		this.notifStat = notifStat;
		
	}

	public NotifStatus getNotificationStatusListener() {
		return notifStat;
	}

	public void setVideoAdsInterface(VideoADsInterface videoads){
		videoAds = videoads;
	}

	public VideoADsInterface getVideoInterface(){
		return videoAds;
	}

	/**
	 * Counts as complete once the stored gameplay-session counter reaches 3, so a missing or lower
	 * count returns false.
	 */
	public boolean isSessionComplete() {
		if(CloudSynchronizer.getInstance().fetchInt("GAMEPLAY_SESSION")>=3){
			return true;
		}
		return false;
	}


	/**
	 * This method method takes no parameter. If you want to enable full screen Ads on later stage then you have to call this method
	 */

	public void showFullScreenAds(){
			// Does nothing until the platform side has injected an SDK object with an ads handler.
			if(getSdkObject()!=null && getSdkObject().getAdsHandler()!=null){

				System.out.println("Show interestial added");
				// Passes three ad network names to the handler in this order.
				String[] adNetworks={"admob","chartboost","mopub"};
				getSdkObject().getAdsHandler().showInterstitial(adNetworks);
		}	

	}
	
	/**
	 * This method method takes no parameter whenevr you want to show banner Ads then you have to call this method
	 */
	
	public void showBannerAds(){
		if(getSdkObject()!=null && getSdkObject().getAdsHandler()!=null){

			System.out.println("Show Banner added");
			getSdkObject().getAdsHandler().showAdds(12, 14);
		}	

	}

	public FacebookHelper getFaceBookHelper() {
		return faceBookHelper;
	}

	public void setFaceBookHelper(FacebookHelper faceBookHelper) {
		this.faceBookHelper = faceBookHelper;
	}

	public void setNetworkIsAvailable(boolean isNetworkisOn){
		this.isNetworkAvailable = isNetworkisOn;
	}

	public boolean isNetworkAvailable(){
		return isNetworkAvailable;
	}

	public PolicyCaller getPolicyCaller() {
		return policyCaller;
	}

	public void setPolicyCaller(PolicyCaller policyCaller) {
		this.policyCaller = policyCaller;
	}

	public boolean isFaceAvailable() {
		return isFaceAvailable;
	}

	public void setFaceAvailable(boolean isFaceAvailable) {
		this.isFaceAvailable = isFaceAvailable;
	}
}
