/*
 * Keeps the game's screen navigation in static state: the current and previous screen names, the
 * active game screen and the levels screen. Each load method records the move from the current
 * name to the new one, logs it, then hands a screen to the game. Home and settings reuse singleton
 * instances and also receive input; the other loaders do not set the input processor here. setUp
 * must run before any load, because every loader uses the stored game.
 */
package in.veltafen.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.facebook.PopUpManager;
import in.veltafen.game.SpiceGame;
import in.veltafen.logging.MISLogger;

public abstract class ScreenManager {

	protected static SpiceGame game;
	private static BasicScreen levelScreen;
	public static float splashTime = 5;
	public static String splashScreenName = "Splash_screen";
	public static String homeScreenName = "Home_screen";
	public static String gameScreenName = "Game_screen";
	public static String levelScreenName = "Levels_screen";
	public static String MaplevelScreenName = "MapLevels_screen";
	public static String settingsScreenName = "Settings_screen";
	public static String helpScreenName = "Help_screen";
	private static boolean ignoreKeyBackEvent;
	private static String previousScreen;
	/**
	 * Holds the last stage returned by getCurrentStage; it is kept when currentScreen matches none
	 * of that method's branches.
	 */
	static Stage stage;

	private static SpiceGameScreen currentGameScreen;
	private static boolean autoFbLoginDone;
	private static String currentScreen;
	private static long lastKeyBackTime;
	private static InputProcessor gameScreenInputProcessor;

	public static InputProcessor getGameScreenInputProcessor() {
		return gameScreenInputProcessor;
	}

	public static void setGameScreenInputProcessor(
			InputProcessor gameInputProcessor) {
		ScreenManager.gameScreenInputProcessor = gameInputProcessor;
	}

	public static SpiceGameScreen getCurrentGameScreen() {
		return currentGameScreen;
	}

	public static void setCurrentGameScreen(SpiceGameScreen gameScreen) {
		currentGameScreen = gameScreen;
	}

	public static long getLastKeyBackTime() {
		return lastKeyBackTime;
	}

	public static void setLastKeyBackTime(long lastKeyBackTime) {
		ScreenManager.lastKeyBackTime = lastKeyBackTime;
	}

	public static void setUp(SpiceGame game) {
		ScreenManager.game = game;
		lastKeyBackTime = -1;

	}

	/**
	 * Requires a load method to have set currentScreen first. For splash, help or map names no
	 * branch matches, and the stage from an earlier call is returned.
	 */
	public static Stage getCurrentStage() {

		if (currentScreen.equals("Home_screen")) {
			stage = HomeScreen.getInstance(game, homeScreenName).getStage();
		} else if (currentScreen.equals("Game_screen")) {
			stage = getCurrentGameScreen().getStage();
		} else if (currentScreen.equals("Settings_screen")) {
			stage = SettingsScreen.getInstance(game, settingsScreenName)
					.getStage();
		} else if (currentScreen.equals("Levels_screen")) {
			stage = levelScreen.getStage();
		}
		return stage;
	}

	public static void loadHomeScreen() {
		previousScreen = currentScreen;
		currentScreen = homeScreenName;
		MISLogger.logScreenChange(previousScreen, currentScreen);

		game.setScreen(HomeScreen.getInstance(game, homeScreenName));
		Gdx.input.setInputProcessor(HomeScreen.getInstance(game, homeScreenName)
				.getStage());

	}

	public static void loadSplashScreen() {
		// Counts play sessions in cloud storage up to three: 0 becomes 1 and 2 becomes 3, and from
		// 3 on the value is left unchanged.
		if (CloudSynchronizer.getInstance().fetchInt("GAMEPLAY_SESSION") < 3) {
			int session =CloudSynchronizer.getInstance().fetchInt("GAMEPLAY_SESSION");
			CloudSynchronizer.getInstance().pushInt(
					"GAMEPLAY_SESSION", session+1);
		}
		previousScreen = currentScreen;
		currentScreen = splashScreenName;
		MISLogger.logScreenChange(previousScreen, currentScreen);
		game.setScreen(new SpiceSplashScreen(game, splashScreenName));
	}

	public static void loadGameScreen(int level) {
		// Each successful call builds a fresh game screen from the factory for the given level.
		if (game.isFbNotificationEnabled()) {
			System.out.println("Loading the game screen ... number of lives ..."
					+ game.livesUtils.getLives());
			// With no lives left, the game screen is not opened: a player in a running game is
			// sent back to the levels screen, then the ask-lives pop-up is shown.
			if (game.livesUtils.getLives() <= 0 && game.isSocialEnabled()) {
				System.out.println("Showing the ask lives pop up........");
				if (currentScreen.equals(gameScreenName)) {
					ScreenManager.loadLevelsScreen(false);
				}
				PopUpManager.getInstance().showAskLivesPopUp(game);
				return;
			}
		}

		previousScreen = currentScreen;
		currentScreen = gameScreenName;
		MISLogger.logScreenChange(previousScreen, currentScreen);

		currentGameScreen = game.getGameScreenFactory().createGameScreen(game,
				currentScreen, level);
		game.setScreen(currentGameScreen);
		PopUpManager.getInstance().showGameStartPopUp(game, level);

	}

	public static void loadLevelsScreen(boolean fromHomeScreen) {
		previousScreen = currentScreen;
		currentScreen = levelScreenName;
		MISLogger.logScreenChange(previousScreen, currentScreen);
		// Ads are hidden whenever the levels screen opens, provided an SDK object and an ads
		// handler exist.
		if (game.getSdkObject() != null
				&& game.getSdkObject().getAdsHandler() != null) {
			game.getSdkObject().getAdsHandler().hideAdds();
		}

		// GRID builds a new LevelsScreen on every call; MAP keeps the previously stored
		// levelScreen. NONE has no levels screen: from home it opens the highest level reached.
		if (game.getLevelScreenType() == SpiceGame.LevelScreenType.GRID) {
			levelScreen = new LevelsScreen(game, levelScreenName);

		} else if (game.getLevelScreenType() == SpiceGame.LevelScreenType.MAP) {

		} else if (game.getLevelScreenType() == SpiceGame.LevelScreenType.NONE) {
			// currentScreen is already Levels_screen here, so loadGameScreen's no-lives branch
			// cannot call back into this method, and the next load logs Levels_screen as the
			// previous screen.
			if (fromHomeScreen) {
				loadGameScreen(game.getMaxLevelReached());
				levelScreen = ScreenManager.getCurrentGameScreen();
				return;
			} else {
				ScreenManager.loadHomeScreen();
				return;
			}
		}

		game.setScreen(levelScreen);

	}

	public static void loadSettingsScreen() {
		previousScreen = currentScreen;
		currentScreen = settingsScreenName;
		MISLogger.logScreenChange(previousScreen, currentScreen);

		game.setScreen(SettingsScreen.getInstance(game, settingsScreenName));
		Gdx.input.setInputProcessor(SettingsScreen.getInstance(game,
				settingsScreenName).getStage());

	}

	public static void loadHelpScreen() {
		previousScreen = currentScreen;
		currentScreen = helpScreenName;
		MISLogger.logScreenChange(previousScreen, currentScreen);

		game.setScreen(new HelpScreen(game, helpScreenName));

	}

	public static void end() {
		// Ends the whole process with exit status 0.
		System.exit(0);

	}

	public static boolean isIgnoreKeyBackEvent() {
		return ignoreKeyBackEvent;
	}

	public static void setIgnoreKeyBackEvent(boolean ignoreKeyBackEvent) {
		ScreenManager.ignoreKeyBackEvent = ignoreKeyBackEvent;
	}

	public static void showSkipButton(int level) {
		// Both skip calls require loadGameScreen to have set currentGameScreen first.
		currentGameScreen.showSkipPopUp(level);

	}

	public static void showSkipLevel(boolean facebookPost) {
		currentGameScreen.skipLevel(facebookPost);

	}

}
