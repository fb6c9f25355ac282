package in.veltafen.facebook;

import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.game.SpiceGame;
import in.veltafen.popUps.GameStartPopUp;
import in.veltafen.popUps.PopUp;
import in.veltafen.popUps.PopUpButtonListenersFactory;
import in.veltafen.screens.HomeScreen;
import in.veltafen.screens.ScreenManager;
import in.veltafen.screens.SpiceGameScreen;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceUIUtils;

/**
 * Opens the level start pop-up on the current game screen, and the pop-ups of the social
 * features (lives, app requests, Facebook logout), which this game has switched off.
 */
public class PopUpManager {

	private static PopUpManager instance;
	private PopUp secondaryPopUp;

	private PopUpManager() {
	}

	public static PopUpManager getInstance() {
		if (instance == null) {
			instance = new PopUpManager();
		}
		return instance;
	}

	public void setSecondaryPopUp(PopUp secondaryPopUp) {
		this.secondaryPopUp = secondaryPopUp;
	}

	/**
	 * Runs right after the game screen is shown, so it uses the texts that screen stored in
	 * show(). Classic mode has no level high score (-1 hides it) and no level stars.
	 */
	public void showGameStartPopUp(SpiceGame game, int level) {
		SpiceGameScreen screen = ScreenManager.getCurrentGameScreen();
		boolean classic = HomeScreen.getGameMode() == HomeScreen.GameMode.CLASSIC;
		int score = classic ? -1 : CloudSynchronizer.getInstance().getHighScore(level);
		GameStartPopUp popUp = new GameStartPopUp(screen.getStage(), popUpX(), popUpY(), level,
				score, screen.getPopUpEntryAnimation(), screen.getPopUpExitAnimation(),
				screen.getObjective(), secondaryPopUp);
		popUp.setStartText1(screen.getStartText1());
		popUp.setStartText2(screen.getStartText2());
		popUp.setStartText3(screen.getStartText3());
		if (!classic) {
			popUp.setStar(CloudSynchronizer.getInstance().getStar(level));
		}
	}

	/** App requests are switched off, so no accept-request pop-up is ever open. */
	public boolean isAcceptRequestPopUpShown() {
		return false;
	}

	public void closeAcceptRequestPopUp() {
	}

	/** Out of lives: says so on the current screen, with a button that closes it. */
	public void showAskLivesPopUp(SpiceGame game) {
		PopUp popUp = textPopUp(ScreenManager.getCurrentStage(), "No lives left!\n\nAsk your friends\nfor more lives.");
		SpiceButton okButton = popUp.addButtonToPopUpGroup(CommonAssets.okButtonTexture, 160, 80);
		okButton.addListener(PopUpButtonListenersFactory.createPlayOnButtonListener(popUp));
	}

	/** Shown while the Facebook logout runs; it closes itself. */
	public void showProgressPopUp() {
		textPopUp(ScreenManager.getCurrentStage(), "Please wait...").autoClose(null, 2);
	}

	private PopUp textPopUp(Stage stage, String text) {
		PopUp popUp = new PopUp(stage, popUpX(), popUpY(), true, PopUp.EntryAnimationType.NONE,
				PopUp.ExitAnimationType.NONE);
		popUp.addIconToPopUpGroup(CommonAssets.popUpBoardTexture, 0, 0);
		popUp.addLabelToPopUpGroup(text, 0, 300, CommonAssets.popUpBoardTexture.getRegionWidth(),
				CommonAssets.popUp48);
		return popUp;
	}

	private float popUpX() {
		return SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
	}

	private float popUpY() {
		return SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);
	}
}
