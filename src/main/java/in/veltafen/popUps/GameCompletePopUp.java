/*
 * Builds the win pop-up: a board image, two large labels and replay and levels buttons at fixed
 * offsets inside the pop-up group. The level passed to the constructor is used only to build the
 * replay listener. Listeners are attached only after both buttons exist.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.screens.HomeScreen;
import in.veltafen.ui.SpiceButton;

public class GameCompletePopUp extends PopUp {

	SpiceButton replayButton, levelsButton;

	private static final int CONGRATS_LABEL_X = 0, CONGRATS_LABEL_Y = 420, WIN_LABEL_X = 0, WIN_LABEL_Y = 300, REPLAY_BUTTON_X = 40, REPLAY_BUTTON_Y = 85,
			LEVELS_BUTTON_X = 305, LEVELS_BUTTON_Y = 85;

	public GameCompletePopUp(Stage stage, float popGroupPosX, float popUpGroupPosY, int level, EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType) {
		super(stage, popGroupPosX, popUpGroupPosY, true, entryAnimationType, exitAnimationType);

		addIconToPopUpGroup(CommonAssets.popUpBoardTexture, 0, 0);

		// With x 0 and the board's full region width, both labels lay out across the whole board.
		float textWidth = CommonAssets.popUpBoardTexture.getRegionWidth();
		addLabelToPopUpGroup("Congrats!!", CONGRATS_LABEL_X, CONGRATS_LABEL_Y, textWidth, CommonAssets.popUp72);
		addLabelToPopUpGroup("You Win", WIN_LABEL_X, WIN_LABEL_Y, textWidth, CommonAssets.popUp72);
		replayButton = addButtonToPopUpGroup(CommonAssets.replayButtonTexture, REPLAY_BUTTON_X, REPLAY_BUTTON_Y);
		levelsButton = addButtonToPopUpGroup(CommonAssets.levelButtonTexture, LEVELS_BUTTON_X, LEVELS_BUTTON_Y);
		// The level is forwarded so the replay listener is created for this same level number.
		addButtonListeners(level);
	}

	private void addButtonListeners(int level) {

		replayButton.addListener(PopUpButtonListenersFactory.createReplayButtonListener(this, level));
		// In classic mode the levels button gets the home listener instead, so its texture and its
		// action differ there. The mode is read once, at construction.
		if (HomeScreen.getGameMode() == HomeScreen.GameMode.CLASSIC)
			levelsButton.addListener(PopUpButtonListenersFactory.createHomeButtonListener(this));
		else
			levelsButton.addListener(PopUpButtonListenersFactory.createLevelsButtonListener(this));
	}
}
