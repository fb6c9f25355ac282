/*
 * Builds the settings screen: a title image, Sound and Notification rows with on/off buttons, a
 * clickable Privacy Policy label, an optional back button and, once the SDK is ready, a Facebook
 * logout button. Button states are read from and written to CloudSynchronizer, so each toggle both
 * stores the flag and swaps the button texture. Layout is derived from AppSettings screen
 * fractions at construction time. The logout button is created lazily from render, and
 * hideLogoutButton and showLogoutButton tolerate its absence before then.
 */
package in.veltafen.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.audio.AudioManager;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.facebook.FbHandler;
import in.veltafen.facebook.PopUpManager;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceGraphicsUtils;
import in.veltafen.ui.SpiceUIUtils;

public class SettingsScreen extends BasicScreen {
	/**
	 * Shared screen; only the first getInstance call's game and screenName are used.
	 */
	private static SettingsScreen instance;

	/**
	 * Cleared when the logout button is hidden for a user without a Facebook connection.
	 */
	private boolean logOutButtonShown;
	/**
	 * Guards render so the Facebook button is built at most once.
	 */
	boolean hasAddedFB = false;

	SpiceButton soundOnOffButton;
	SpiceButton notificationOnOffButton;
	SpiceButton fbLogoutButton;
	SpiceGame game;
	SmartModel backButton;

	public SettingsScreen(SpiceGame game, String screenName) {
		super(game, screenName);
		this.game = game;
		setBackgroundTexture(CommonAssets.backGroundTexture);
		// Elements go on the stage before the back button, so the back button is added last.
		setUpScreenElements();
		if (game.isBackButtonEnabled())
			addBackButton();
	}

	/**
	 * Later calls return the existing screen and ignore both arguments.
	 */
	public static SettingsScreen getInstance(SpiceGame game, String screenName) {
		if (instance == null) {
			instance = new SettingsScreen(game, screenName);
		}
		return instance;
	}

	void addBackButton() {
		Action HomeAction = new Action() {
			@Override
			public boolean act(float delta) {
				// Returning false keeps the action running, so clearing the button's actions stops
				// the home screen from being reloaded every frame.
				ScreenManager.loadHomeScreen();
				backButton.clearActions();
				return false;
			}
		};
		backButton = SpiceGraphicsUtils.getSmartImage(
				CommonAssets.backButtonTexture, HomeAction);
		// Pins the button to the top-left corner of the stage.
		backButton.setPosition(0, getStage().getHeight()
				- backButton.getHeight());
		getStage().addActor(backButton);
	}

	void addBannerAd() {
		// The ad call is made only when both the SDK object and its ads handler exist.
		if (game.getSdkObject() != null
				&& game.getSdkObject().getAdsHandler() != null)
			game.getSdkObject().getAdsHandler()
					.showAdds(12, 14);
	}

	private void setUpScreenElements() {

		// Example on a 480 by 800 screen: labels start at x 80, the buttons at x 288, the Sound
		// row at y 300, the Notification row at y 400 and the title at y 560.
		float soundLabelX = (AppSettings.SCREEN_W / 6);
		float soundLabelY = (1.5f * AppSettings.SCREEN_H / 4);

		float notificationLabelX = (AppSettings.SCREEN_W / 6);
		float notificationLabelY = (2.0f * AppSettings.SCREEN_H / 4);

		float labelWidth = (0.4f * AppSettings.SCREEN_W);

		float settingsLabelY = (2.8f * AppSettings.SCREEN_H / 4);

		float soundOnOffButtonX = (3 * AppSettings.SCREEN_W / 5);
		float soundOnOffButtonY = (1.5f * AppSettings.SCREEN_H / 4);

		float notificationOnOffButtonX = (3 * AppSettings.SCREEN_W / 5);
		float notificationOnOffButtonY = (2.0f * AppSettings.SCREEN_H / 4);

		// Adding Settings
		final Image image = new Image(CommonAssets.settingsImage);
		image.setWidth(0.7f * (AppSettings.SCREEN_W));
		image.setHeight(0.1f * (AppSettings.SCREEN_H));
		// Centres the title, which takes 70% of the screen width, horizontally.
		image.setPosition((AppSettings.SCREEN_W - image.getWidth()) / 2,
				settingsLabelY);
		getStage().addActor(image);

		addLabel("Sound", soundLabelX, soundLabelY, CommonAssets.popUpSetting48);

		// Must run before addButtonListeners, which uses the button fields assigned here.
		drawOnOffButton(soundOnOffButtonX, soundOnOffButtonY, "sound");

		addLabel("Notification", notificationLabelX, notificationLabelY,
				CommonAssets.popUpSetting48);

		drawOnOffButton(notificationOnOffButtonX, notificationOnOffButtonY,
				"notification");

		Label actor = addLabel(
				"Privacy Policy",
				0f,
				SpiceUIUtils.convertFromTargetToActualDevice(250),
				CommonAssets.popUpSetting48);
		// 1 = centered alignment
		actor.setAlignment(1);
		actor.setWidth(AppSettings.SCREEN_W);
		actor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The policy is shown only if the game supplies a policy caller.
				if (game != null && game.getPolicyCaller() != null)
					game.getPolicyCaller().showPolicy();
			}
		});

		addButtonListeners();
	}

	private void addButtonListeners() {
		EventListener soundOnOffButtonListener = new ActorGestureListener() {
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Toggling fires on release, not on press.
				toggleSound();
			}
		};
		soundOnOffButton.addListener(soundOnOffButtonListener);

		EventListener notificationOnOffButtonListener = new ActorGestureListener() {
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				toggleNotification();
			}
		};
		notificationOnOffButton.addListener(notificationOnOffButtonListener);

	}

	private void addFBLogoutButtonListener() {
		// Adds no listener when social features are off.
		if (game.isSocialEnabled()) {
			ActorGestureListener listener = new ActorGestureListener() {
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					// A progress popup is shown before logout starts.
					PopUpManager.getInstance().showProgressPopUp();
					FbHandler.doFBLogout(game);
				}
			};
			fbLogoutButton.addListener(listener);
		}
	}

	public void hideLogoutButton() {
		if (fbLogoutButton != null) {
			fbLogoutButton.setVisible(false);
		}
	}

	/**
	 * buttonType picks both which stored setting sets the first texture and which field receives
	 * the new button; any other value adds no button.
	 */
	private void drawOnOffButton(float onOffButtonX, float onOffButtonY,
			String buttonType) {
		TextureRegion buttonTexture;
		boolean buttonState = false;
		if (buttonType == "notification") {
			buttonState = CloudSynchronizer.getInstance()
					.isNotificationEnabled();
		} else if (buttonType == "sound") {
			buttonState = CloudSynchronizer.getInstance().isSoundEnabled();
		}
		if (buttonState) {
			buttonTexture = CommonAssets.onButtonTexture;
		} else {
			buttonTexture = CommonAssets.offButtonTexture;
		}

		if (buttonType == "notification") {
			notificationOnOffButton = addButton(buttonTexture, onOffButtonX,
					onOffButtonY);
		} else if (buttonType == "sound") {
			soundOnOffButton = addButton(buttonTexture, onOffButtonX,
					onOffButtonY);
		}
	}

	protected void toggleNotification() {
		boolean isNotifEnabled = false;
		// Inverts the stored flag: a disabled setting becomes enabled and the reverse.
		if (!CloudSynchronizer.getInstance().isNotificationEnabled()) {
			isNotifEnabled = true;
		}
		CloudSynchronizer.getInstance().setNotificationEnabled(isNotifEnabled);
		notificationOnOffButton.setTextureRegion(
				isNotifEnabled ? CommonAssets.onButtonTexture
						: CommonAssets.offButtonTexture, true);
	}

	protected void toggleSound() {
		boolean isSoundEnabled = CloudSynchronizer.getInstance()
				.isSoundEnabled();
		// Music stops or starts together with the stored flag so playback matches the button.
		if (isSoundEnabled) {
			CloudSynchronizer.getInstance().setSoundEnabled(false);
			AudioManager.getInstance().stopMusic();
			soundOnOffButton.setTextureRegion(CommonAssets.offButtonTexture,true);
		} else {
			CloudSynchronizer.getInstance().setSoundEnabled(true);
			AudioManager.getInstance().playMusic();
			soundOnOffButton.setTextureRegion(CommonAssets.onButtonTexture,true);
		}
	}

	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
		// Goes home unless ScreenManager is set to ignore the back key.
		if (!ScreenManager.isIgnoreKeyBackEvent()) {
			ScreenManager.loadHomeScreen();
		}
	}

	public void showLogoutButton() {
		if (fbLogoutButton != null) {
			fbLogoutButton.setVisible(true);
		}
	}

	private void makeLogoutButtonInvisibleIfNeeded() {
		// Without an SDK object or games SDK the button stays visible.
		if (game.getSdkObject() != null
				&& game.getSdkObject().getGamesSDK() != null) {
			boolean fbConnected = game.getSdkObject().getGamesSDK()
					.getCurrentGameUser().isUserFbConnected();
			if (!fbConnected && fbLogoutButton != null) {
				fbLogoutButton.setVisible(false);
				logOutButtonShown = false;
			}
		}
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// Waits for SDK initialization; the flag is set even when social is off, so the check is
		// not repeated.
		if (!hasAddedFB && game != null && game.isSdkInitialized()) {
			AddFBButtonIfPossible();
			hasAddedFB = true;
		}	
	}

	private void AddFBButtonIfPossible() {
		if (game.isSocialEnabled()) {
			TextureRegion fbLogoutButtonTexture = SocialAssets.logoutFBButtonTexture;
			// Centres the button: half the converted texture width is taken from the screen
			// centre, for example 240 minus the converted value of 100 for a 200-wide region on a
			// 480-wide screen.
			float fbButtonX = (AppSettings.SCREEN_W / 2)
					- (SpiceUIUtils.convertFromTargetToActualDevice((fbLogoutButtonTexture.getRegionWidth()) / 2));
			float fbButtonY = (3 * AppSettings.SCREEN_H / 4);
			fbLogoutButton = addButton(fbLogoutButtonTexture, fbButtonX,
					fbButtonY);
			// Visibility is set before the listener is attached, so a hidden button still gets its
			// listener.
			makeLogoutButtonInvisibleIfNeeded();
			addFBLogoutButtonListener();
		}
	}
}
