/*
 * Builds and runs the game's home menu as one shared screen instance. The constructor puts down a
 * particle background, then the mode, settings and help buttons and the optional coupon buttons,
 * starts the music, and updates a stored daily flag. Each show() drops in a title that wobbles
 * forever and can be flicked to spin. The play and classic buttons write a static game mode before
 * asking ScreenManager for the next screen, so later screens read the mode through getGameMode.
 * render() limits the frame step and adds the social login button once the SDK reports it is
 * initialized.
 */
package in.veltafen.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import in.veltafen.compulsive.ui.ParticleEffectActor;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.CouponAssets;
import in.veltafen.Assets.SocialAssets;
import in.veltafen.audio.AudioManager;
import in.veltafen.cloudsync.MyStorage;
import in.veltafen.constants.CloudSyncConstats;
import in.veltafen.coupons.system.CouponManger;
import in.veltafen.coupons.system.popup.AskCouponPopup;
import in.veltafen.coupons.system.popup.JustTextPopupSmallText;
import in.veltafen.coupons.system.popup.WhatsAppSendPopup;
import in.veltafen.facebook.FbHandler;
import in.veltafen.facebook.PopUpManager;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceGraphicsUtils;
import in.veltafen.utils.MyDate;

import java.util.Calendar;

public class HomeScreen extends BasicScreen {

	/**
	 * Direction of a title drag, as worked out by checkMovement from the vertical and horizontal
	 * offsets.
	 */
	public enum Side {
		LEFT, RIGHT, UP, DOWN
	}

	public static enum GameMode {
		CLASSIC, CHALLENGE
	};

	/**
	 * Particle template shared by every call of gameScreenBgEffect; it is loaded and rescaled only
	 * on the first call.
	 */
	private static ParticleEffect effect;

	/**
	 * Static, so the mode chosen here is still readable after this screen is left; it is CHALLENGE
	 * until a button sets it.
	 */
	private static GameMode gameMode = GameMode.CHALLENGE;

	/**
	 * Set on the first getInstance call and returned by every later call.
	 */
	private static HomeScreen homeScreenInstance;

	private SpiceButton messageButton;
	private SmartModel settingBtn;
	private SmartModel playButton;
	private SmartModel classicButton;
	private SmartModel helpBtn;

	private EmptyAbstractActorLight gameTitle;

	private boolean acceptPopUpShown;
	/**
	 * Set by render the first time the SDK is initialized, so AddFBButtonIfPossible runs at most
	 * once per instance.
	 */
	boolean hasAddedFB = false;

	private SmartModel connectWithFbButton;

	/**
	 * Added to the stage before any button, so the particles are drawn behind everything added
	 * later.
	 */
	private Group bgGroup = new Group();
	/**
	 * True only while a login button was added and the user was not already connected.
	 */
	boolean connectWithFBButtonAdded;

	SpiceGame game;

	private Label messageNumberLabel;

	private SmartModel ReedemCoupon, HelpTheFriends;

	private HomeScreen(SpiceGame game, String screenName,
			TextureRegion texture) {
		super(game, screenName, texture);
		gameScreenBgEffect(bgGroup, AppSettings.SCREEN_W * 0.5f,
				AppSettings.SCREEN_H);
		// Added first so it stays at the back of the stage draw order.
		getStage().addActor(bgGroup);
		this.game = game;
		System.out.println("Spice hasAddedFB=" + hasAddedFB + "game.isSdkInitialized() " + game.isSdkInitialized());
		if (game.getSdkObject() !=null && game.getSdkObject().getGamesSDK() !=null) {
			System.out.println("Spice game.isSdkInitialized() " + game.isSdkInitialized() + " loggedin=" + game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected());
		}
		connectWithFBButtonAdded = false;
		// Runs during construction, before show(), so the buttons exist before the title is added
		// on top of them.
		setUpHomeScreenButtons();

		enableSound();

		setAcceptPopUpShown(false);

		// Runs once per instance, because the constructor is reached only through the singleton
		// getter.
		fbPostTimeWise();
	}

	/**
	 * Places a particle actor at the top centre, since the callers pass half the screen width and
	 * the full height. The first call loads the effect file and multiplies the emitter ranges by
	 * the world ratio times 1.2; for example, a ratio of 0.5 gives a factor of 0.6, so an x-scale
	 * high max of 40 becomes 24. Later calls copy the scaled template with the copy constructor,
	 * so the scaling is never applied twice.
	 */
	private static void gameScreenBgEffect(Group group, float x, float y) {
		ParticleEffect effec_instance;
		if (effect == null) {

			effect = new ParticleEffect();
			effect.load(Gdx.files.internal("winParticle/winParticleEffect.p"),
					Gdx.files.internal("winParticle"));
			float pScale = AppSettings.getWorldSizeRatio() * 1.2f;
			for (int i = 0; i < effect.getEmitters().size; i++) {
				float scaling = effect.getEmitters().get(i).getXScale()
						.getHighMax();
				// setHigh sets both the high min and the high max, while velocity and spawn width
				// below change only the min/max value they name.
				effect.getEmitters().get(i).getXScale()
						.setHigh(scaling * pScale);

				scaling = effect.getEmitters().get(i).getVelocity().getLowMax();
				effect.getEmitters().get(i).getVelocity()
						.setLowMax(scaling * pScale);

				scaling = effect.getEmitters().get(i).getVelocity().getHighMax();
				effect.getEmitters().get(i).getVelocity()
						.setHighMax(scaling * pScale);

				scaling = effect.getEmitters().get(i).getEmission()
						.getHighMax();
				effect.getEmitters().get(i).getEmission()
						.setHigh(scaling * pScale);

				scaling = effect.getEmitters().get(i).getSpawnWidth()
						.getHighMax();
				effect.getEmitters().get(i).getSpawnWidth()
						.setHighMax(scaling * pScale);

				scaling = effect.getEmitters().get(i).getSpawnWidth()
						.getLowMax();
				effect.getEmitters().get(i).getSpawnWidth()
						.setLowMax(scaling * pScale);
			}
			// The first actor uses the template itself and does not get a copy.
			effec_instance = effect;
		} else {
			effec_instance = new ParticleEffect(effect);
		}
		ParticleEffectActor particleActor = new ParticleEffectActor(
				effec_instance, x, y, 2);
		group.addActor(particleActor);
	}

	/**
	 * Lazy singleton: screenName and the texture apply only on the first call, and the cast
	 * requires the Game to be a SpiceGame.
	 */
	public static HomeScreen getInstance(Game game, String screenName) {
		if (homeScreenInstance == null) {
			homeScreenInstance = new HomeScreen((SpiceGame)game, screenName,
					CommonAssets.backGroundTexture);

		}
		return homeScreenInstance;
	}

	public static GameMode getGameMode() {
		return gameMode;
	}

	private void setGameMode(GameMode gameMode) {
		HomeScreen.gameMode = gameMode;
	}

	public void show() {
		super.show();
		// show() can run each time the singleton is shown again, so the old title is removed first
		// to keep a single title, each with its own drag listener.
		if (gameTitle != null) {
			getStage().getRoot().removeActor(gameTitle);
		}
		float x = AppSettings.SCREEN_W / 2
				- CommonAssets.gameTitleTexture.getRegionWidth()
				* AppSettings.getWorldSizeRatio() / 2;
		// The 794 offset is in design units and is scaled by the world ratio, as the button
		// positions are.
		float y = 794 * AppSettings.getWorldSizeRatio();
		gameTitle = addIcon(CommonAssets.gameTitleTexture, x, y);
		addActionOnGameTitle(gameTitle);
	}

	/**
	 * Drops the title from the top of the screen to its placed position in 0.5 s and adds the drag
	 * listener only when the drop ends, so it cannot be flicked while falling. At the same time it
	 * repeats a 9 s wobble: x shrinks by 0.12, then x grows while y shrinks, then y grows back, so
	 * each cycle nets zero scale.
	 */
	private void addActionOnGameTitle(Actor actor) {
		actor.setOrigin(actor.getWidth() * 0.5f, actor.getHeight() * 0.5f);
		float duration = 0.5f;
		float rotateDuration = 3;
		float zoomAmmount = 0.12f;
		Action rotate = Actions.forever(Actions.sequence(
				Actions.scaleBy(-zoomAmmount, 0, rotateDuration),
				Actions.scaleBy(zoomAmmount, -zoomAmmount, rotateDuration),
				Actions.scaleBy(0, zoomAmmount, rotateDuration)));
		rotate = Actions.parallel(
				rotate,
				Actions.sequence(
						Actions.moveTo(actor.getX(), actor.getY(), duration,
								Interpolation.pow2Out), new Action() {
							// Returns true right away, so the listener is added once and this
							// action then ends.
							public boolean act(float delta) {
								actor.addListener(getTitleActorListener(actor));
								return true;
							}
						}));

		// Set after the moveTo target was read from the current position, so the title starts off
		// the top edge and slides down.
		actor.setY(AppSettings.SCREEN_H);
		actor.addAction(rotate);
	}

	// drag
	private EventListener getTitleActorListener(final Actor titleActor) {

		// Flick handling for the title. The actor never moves while dragged; oldX and oldY collect
		// the drag offsets from its start position, and touchUp turns that offset and the press
		// time into a spin made of whole turns.
		ClickListener actorListener = new ClickListener() {
			private float touchX, touchY, oldX, oldY;
			private boolean isDragged;
			private long touchDownTime;
			private float amountX = 0.3f;
			private float amountY = 0.3f;
			private float scaleDuration = 0.25f;

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				boolean touchDownStatus;
				// Only the first pointer grows the title by 0.3 and starts a flick; other pointers
				// go to ClickListener's default handling.
				if (pointer == 0) {
					oldX = titleActor.getX();
					oldY = titleActor.getY();
					touchX = x;
					touchY = y;
					titleActor.addAction(Actions.scaleBy(amountX, amountY, // scale
							scaleDuration, // duration
							Interpolation.swingOut // interpolation method
																	// attached
							));
					touchDownTime = System.currentTimeMillis();
					touchDownStatus = true;
				} else {
					touchDownStatus = super.touchDown(event, x, y, pointer,
							button);
					;
				}
				return touchDownStatus;

			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				super.touchDragged(event, x, y, pointer);
				if (pointer == 0) {
					// x and y are local to the actor, which stays still, so each event adds the
					// offset from the press point; oldX and oldY end as the start position plus
					// the last offset.
					oldX += x - touchX;
					oldY += y - touchY;
					isDragged = true;
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (pointer == 0) {
					if (isDragged) {
						isDragged = false;
						long touchUpTime = System.currentTimeMillis();
						
						long duration = touchUpTime - touchDownTime;
						// The actor position is passed as the old values and the dragged point as
						// the new ones. A drag of +40 up and +10 right gives yMov -40 and xMov
						// -10, so the result is UP.
						Side movementSide = checkMovement(titleActor.getY(),
								titleActor.getX(), oldY, oldX);
						float distance = 0;

						// The spin gets shorter as the press gets longer: a 200 ms press gives 2.8
						// s. Any press over 2750 ms is held at the 0.25 s floor.
						float rotaitonDuration = (3000 - (float) duration) / 1000;
						if (rotaitonDuration < scaleDuration) {
							rotaitonDuration = scaleDuration;
						}
						switch (movementSide) {
						case DOWN:
							distance = titleActor.getY() - oldY;
							break;
						case LEFT:
							distance = titleActor.getX() - oldX;
							break;
						case RIGHT:
							distance = titleActor.getX() - oldX;

							break;
						case UP:
							distance = titleActor.getY() - oldY;
							break;
						}

						// The duration is in milliseconds, so a distance of -40 over 200 ms gives
						// -0.2.
						float velocity = distance / (float) duration;
						System.out.println("velocity "
								+ Math.sqrt(Math.pow(velocity, 2)) + "  "
								+ velocity);
						velocity *= 2000;
						// Trims the angle to whole turns: -0.2 × 2000 is -400, and -400 % 360 is
						// -40, so the rotation is -360 degrees. A flick under 180 degrees gives 0,
						// and the title only shrinks back.
						velocity -= velocity % 360;
						Action action = Actions.sequence(Actions.parallel(
								Actions.rotateBy(velocity, rotaitonDuration,
										Interpolation.pow2),
								Actions.scaleBy(-amountX, -amountY, // scale
										rotaitonDuration,
										// duration
										Interpolation.swingIn // interpolation
																// method
																// attached
								)));
						final float animationDuration = rotaitonDuration;
						titleActor.addAction(Actions
								.parallel(action,

								new Action() {
									float time;

									private boolean isPlay;

									@Override
									public boolean act(float delta) {
										// Absolute angle within one turn, so a negative spin is
										// tested in the same ranges as a positive one.
										float rotation = (float) Math.sqrt(Math
												.pow(titleActor.getRotation() % 360,
														2));
										// The sound is armed in the 90–180 band and plays on the
										// next entry into 180–270, so it plays at most once per
										// turn. It receives the elapsed time divided by 8, capped
										// at 0.4; at 2 s that is 0.25.
										if (isPlay && rotation < 270
												&& rotation > 180) {
											// sound play
											AudioManager.getInstance()
													.playRotateSound(
															Math.min(
																	time / 8f,
																	0.4f));
											isPlay = false;
										} else if (!isPlay && rotation < 180
												&& rotation > 90) {
											isPlay = true;
										}
										if (rotation == 0) {
											titleActor.setRotation(rotation);
										}
										time += delta;
										// Ends together with the rotate and scale, since both use
										// the same duration.
										if (time > animationDuration) {
											return true;
										}
										return false;
									}
								}));
					} else {
						// A tap with no drag only undoes the 0.3 growth from touchDown.
						titleActor.addAction(Actions.scaleBy(-amountX,
								-amountY, // scale
								scaleDuration, // duration
								Interpolation.swingIn // interpolation method
																		// attached
								));
					}
				}
				// Called for every pointer so ClickListener can clear its own pressed state.
				super.touchUp(event, x, y, pointer, button);
			}
		};
		return actorListener;
	}

	/**
	 * Picks the axis with the larger absolute offset, and a tie counts as vertical. A positive
	 * offset, where the first point is above or right of the second, gives DOWN or LEFT.
	 */
	private Side checkMovement(float oldY, float oldX, float newY, float newX) {
		float yMov = oldY - newY;
		float xMov = oldX - newX;
		if (Math.sqrt(Math.pow(yMov, 2)) >= Math.sqrt(Math.pow(xMov, 2))) {
			// its y movement
			if (yMov > 0) {
				return Side.DOWN;
			} else {
				return Side.UP;
			}
		} else {
			// its x Movement
			if (xMov > 0) {
				return Side.LEFT;
			} else {
				return Side.RIGHT;
			}
		}
	}

	/**
	 * Starts the background music.
	 */
	private void enableSound() {
		AudioManager.getInstance().playMusic();
	}

	/**
	 * Each call makes and adds a new set of buttons. Every tap action loads a screen or popup and
	 * then clears its own button's actions.
	 */
	public void setUpHomeScreenButtons() {
		Action LevelScreenAction = new Action() {
			public boolean act(float delta) {
				// The mode is written before the screen load, so the level screen sees CHALLENGE.
				setGameMode(GameMode.CHALLENGE);
				ScreenManager.loadLevelsScreen(true);
				AudioManager.getInstance().buttonTapSound();
				playButton.clearActions();
				return false;
			};
		};

		Action GameScreenAction = new Action() {
			public boolean act(float delta) {
				setGameMode(GameMode.CLASSIC);
				ScreenManager.loadGameScreen(1);
				AudioManager.getInstance().buttonTapSound();
				classicButton.clearActions();
				return false;
			};
		};

		Action SettingAction = new Action() {
			public boolean act(float delta) {
				ScreenManager.loadSettingsScreen();
				AudioManager.getInstance().buttonTapSound();
				settingBtn.clearActions();
				return false;
			};
		};

		Action HelpAction = new Action() {
			public boolean act(float delta) {
				ScreenManager.loadHelpScreen();
				AudioManager.getInstance().buttonTapSound();
				helpBtn.clearActions();
				return false;
			};
		};

		// coupon code
		
		Action HelpFriendAction = new Action() {
			public boolean act(float delta) {
				
				// With coupons, it takes one with getCoupon and hands the text to the share helper
				// before the send popup opens. Without coupons, it shows a text popup that hides
				// itself.
				if (CouponManger.getInstance().hasCoupons()) {
					String couponId = CouponManger.getInstance().getCoupon();
					String sendText = couponId
							+ "  Use it to unlock levels.";
					game.getSdkObject().getShareBackHelper().SetSendCouponString(sendText);

					WhatsAppSendPopup whatsAppSendPopup = new WhatsAppSendPopup(
							CouponAssets.share_bg, getStage(), game);
					whatsAppSendPopup.showPop();
				} else {

					// ask the player to play more to earn coupons
					JustTextPopupSmallText popup = new JustTextPopupSmallText(
							CouponAssets.share_bg, getStage());
					popup.txt1.setText("Play More\n to Generate more\nCoupons.");
					popup.txt1.setBitMapFont(CouponAssets.popUp48.font, true);
					popup.txt1.getBitMapFont().setColor(Color.BLACK);
					popup.showPop();
					popup.hidePopupAfterSomeTime(3);
					System.out.println("SpiceCoupon No coupons");
					
				}
				HelpTheFriends.clearActions();
				return false;
			};
		};
		
		Action RedeemFriendAction= new Action() {
			public boolean act(float delta) {
				AskCouponPopup askCouponPopup = new AskCouponPopup(CouponAssets.share_bg2, getStage(), game);
				askCouponPopup.showPop();
				ReedemCoupon.clearActions();
				return false;
			};
		};	
		
		float offset = 0.0f;
		// Centres the play texture horizontally. With a width of 720, a ratio of 1 and a texture
		// width of 300, x is 210. The classic button reuses this x with the higher y2.
		float x = AppSettings.SCREEN_W / 2
				- CommonAssets.playButtonTexture.getRegionWidth()
				* AppSettings.getWorldSizeRatio() / 2.0f;
		float y = (365 + (offset * 0.5f)) * AppSettings.getWorldSizeRatio();

		// Settings and help are centred at 35% and 65% of the width, both using the settings
		// texture width, and share the y of 170 design units.
		float setX = AppSettings.SCREEN_W * .35f
				- CommonAssets.settingsButtonTexture.getRegionWidth()
				* AppSettings.getWorldSizeRatio() / 2.0f;
		float setY = 170 * AppSettings.getWorldSizeRatio();
		float setXHelp = AppSettings.SCREEN_W * .65f
				- CommonAssets.settingsButtonTexture.getRegionWidth()
				* AppSettings.getWorldSizeRatio() / 2.0f;

		float y2 = (565 + (offset * 0.5f)) * AppSettings.getWorldSizeRatio();
		classicButton = SpiceGraphicsUtils.getSmartImageWithPostion(
				CommonAssets.classicButtonTexture, x, y2, GameScreenAction);
		getStage().addActor(classicButton);

		playButton = SpiceGraphicsUtils.getSmartImageWithPostion(
				CommonAssets.playButtonTexture, x, y, LevelScreenAction);
		getStage().addActor(playButton);

		settingBtn = SpiceGraphicsUtils.getSmartImageWithPostion(
				CommonAssets.settingsButtonTexture, setX, setY, SettingAction);

		helpBtn = SpiceGraphicsUtils.getSmartImageWithPostion(
				CommonAssets.helpButtonTexture, setXHelp, setY, HelpAction);

		getStage().addActor(helpBtn);
		getStage().addActor(settingBtn);
		
		// coupon code

		if (game.isCouponSystemActive()) {
			// Coupon buttons go in the bottom corners, inset 2.5% of the stage size. The right one
			// is offset by its own width so it stays on screen.
			HelpTheFriends = SpiceGraphicsUtils.getShakeButton(
					CouponAssets.home_coupon_region, HelpFriendAction);
			float onX = getStage().getWidth() * (0.975f) - HelpTheFriends.getWidth();
			float onY = getStage().getHeight() * (0.025f);
			HelpTheFriends.setPosition(onX, onY);
			getStage().addActor(HelpTheFriends);

			ReedemCoupon = SpiceGraphicsUtils.getShakeButton(
					CouponAssets.home_coupon_redeem_button, RedeemFriendAction);
			float redeemonX = getStage().getWidth() * (0.025f);
			float redeemonY = getStage().getHeight() * (0.025f);
			ReedemCoupon.setPosition(redeemonX, redeemonY);
			getStage().addActor(ReedemCoupon);

		}

	}

	private void AddFBButtonIfPossible() {
		if (game.isSocialEnabled()) {
			Action connectWithFbButtonListener = new Action() {

				@Override
				public boolean act(float delta) {
					FbHandler.loginWithfb(game,0);
					connectWithFbButton.clearActions();
					return false;
				}
			};

			float x = AppSettings.SCREEN_W / 2
					- SocialAssets.connectFBButtonTexture.getRegionWidth()
					* AppSettings.getWorldSizeRatio() / 2.0f;

			float y = 0;
			// With the coupon buttons on screen, the login button sits at 185 design units instead
			// of 37.
			if (game.isCouponSystemActive()){
				y = 185
						* AppSettings.getWorldSizeRatio();
			}else{
				y = 37
						* AppSettings.getWorldSizeRatio();
			}



			connectWithFbButton = SpiceGraphicsUtils.getSmartImageWithPostion(
					SocialAssets.connectFBButtonTexture, x, y,
					connectWithFbButtonListener);
			
			// Set true on creation and reset below if the user is already connected; the button
			// stays on the stage but hidden.
			connectWithFBButtonAdded = true;
			
			
			getStage().addActor(connectWithFbButton);
			if (game.getSdkObject() !=null && game.getSdkObject().getGamesSDK() !=null) {
				boolean fbConnected 	= game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected();
				if (fbConnected) {
					connectWithFbButton.setVisible(false);
					
					connectWithFBButtonAdded = false;
					
				}
			}
		
		}
	}

	

	public void hideMessagesButton() {
		// Acts only when notifications are enabled and the social step in render has run; the null
		// checks cover a label or button that was never created.
		if (game.isFbNotificationEnabled()) {
			if (hasAddedFB) {
				if (messageNumberLabel != null) {
					messageNumberLabel.setVisible(false);
				}
				if (messageButton != null) {
					messageButton.setVisible(false);
				}
			}

		}
	}

	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
		// When ScreenManager ignores the back key, nothing happens. Otherwise an open
		// accept-request popup is closed first, and the app ends only when no such popup is open.
		if (!ScreenManager.isIgnoreKeyBackEvent()) {
			if (PopUpManager.getInstance().isAcceptRequestPopUpShown()) {
				PopUpManager.getInstance().closeAcceptRequestPopUp();
			} else {
				ScreenManager.end();
			}
		}
	}

	/**
	 * Requires connectWithFbButton to exist, which is only once render has run
	 * AddFBButtonIfPossible with social enabled.
	 */
	public void showLoginButton() {
		connectWithFbButton.setVisible(true);
	}

	public void hideLoginButton() {
		connectWithFbButton.setVisible(false);
	}

	@Override
	public void render(float delta) {

		// Caps the step at 1/30 s, so a 0.5 s stall moves the animations and particles by only
		// about 0.033 s.
		super.render(Math.min(delta, 1 / 30f));
		// Waits for the SDK to report it is initialized. hasAddedFB is then set even when social
		// is disabled, so the attempt is made once.
		if (!hasAddedFB && game !=null && game.isSdkInitialized()) {
			AddFBButtonIfPossible();

			hasAddedFB = true;
		}
	}

	public boolean isAcceptPopUpShown() {
		return acceptPopUpShown;
	}

	public void setAcceptPopUpShown(boolean acceptPopUpShown) {
		this.acceptPopUpShown = acceptPopUpShown;
	}

	public void hideAdsButton() {
	}

	/**
	 * On the first run it only records the flag and today's date. Later runs save today's date
	 * whenever the gap is zero or more days. A gap of one day or more also sets FB_POST true, and
	 * a negative gap changes nothing.
	 */
	private void fbPostTimeWise() {
		MyDate now = new MyDate(0);
		if (MyStorage.getInstance().getBoolean(CloudSyncConstats.COME_FIRST) != true) {
			MyStorage.getInstance().setBoolean(CloudSyncConstats.COME_FIRST, true);
			MyStorage.getInstance().setString(CloudSyncConstats.DAILY_TIME,
					now.getDateAsSimpleString());
		} else {
			long day = differenceDays(now);
			if (day == 0) {
				MyStorage.getInstance().setString(CloudSyncConstats.DAILY_TIME,
						now.getDateAsSimpleString());

			} else if (day == 1) {
				MyStorage.getInstance().setString(CloudSyncConstats.DAILY_TIME,
						now.getDateAsSimpleString());
				MyStorage.getInstance().setBoolean(CloudSyncConstats.FB_POST, true);
			} else if (day > 1) {

				MyStorage.getInstance().setString(CloudSyncConstats.DAILY_TIME,
						now.getDateAsSimpleString());
				MyStorage.getInstance().setBoolean(CloudSyncConstats.FB_POST, true);

			}
		}

	}

	/**
	 * Returns whole days from the stored date to today. A missing stored date defaults to today's
	 * string and gives 0.
	 */
	private long differenceDays(MyDate today) {
		Calendar storedCalendar = Calendar.getInstance();
		Calendar todayCalendar = Calendar.getInstance();

		// date retrive

		String todate = MyStorage.getInstance().getString(
				CloudSyncConstats.DAILY_TIME, today.getDateAsSimpleString());
		// Both strings must have at least three dash-separated integer fields in year, month, day
		// order, or the parsing throws.
		String[] dateSpilt = todate.split("-");
		int mYear = Integer.valueOf(dateSpilt[0]);
		int mMonth = Integer.valueOf(dateSpilt[1]);
		int mDay = Integer.valueOf(dateSpilt[2]);

		String[] todayDate = today.getDateAsSimpleString().split("-");
		int cYear = Integer.valueOf(todayDate[0]);
		int cMonth = Integer.valueOf(todayDate[1]);
		int cDay = Integer.valueOf(todayDate[2]);

		// Both calendars are built from the same kind of fields, so the difference comes from the
		// date parts.
		storedCalendar.set(mYear, mMonth, mDay);
		todayCalendar.set(cYear, cMonth, cDay);

		long milesecond1 = storedCalendar.getTimeInMillis();
		long milesecond2 = todayCalendar.getTimeInMillis();
		// Integer division drops partial days, so a gap of 47 hours gives 1.
		long Diffdays = (milesecond2 - milesecond1) / (24 * 60 * 60 * 1000);
		return Diffdays;
	}
}
