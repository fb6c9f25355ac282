/*
 * Builds the game-over pop-up: level, score and "Game Over!!" labels, replay and leave-texture
 * buttons, and an optional skip button. The skip button is added only in challenge mode, on the
 * highest level reached, below the total level count, and with the network available. On top of
 * that, either the video interface must report a video, or isFaceAvailable and the stored FB_POST
 * flag must both be true. Listeners are attached after every button exists, and the setters let
 * callers replace the three label texts.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.cloudsync.MyStorage;
import in.veltafen.constants.CloudSyncConstats;
import in.veltafen.game.SpiceGame;
import in.veltafen.screens.HomeScreen;
import in.veltafen.ui.SpiceButton;

public class LoosePopUp extends PopUp {

	SpiceButton replayButton, levelsButton, skipButton;
	Label text1, text2, text3;
	private static final int LEVEL_LABEL_X = 0, LEVEL_LABEL_Y = 490, SCORE_LABEL_X = 0, SCORE_LABEL_Y = 280, GAME_LOOSE_LABEL_X = 0, GAME_LOOSE_LABEL_Y = 370,
			REPLAY_BUTTON_X = 40, REPLAY_BUTTON_Y = 130, LEVELS_BUTTON_X = 300, LEVELS_BUTTON_Y = 130, SKIP_BUTTON_X = 170, SKIP_BUTTON_Y = 35;

	public LoosePopUp(SpiceGame game, Stage stage, float popGroupPosX, float popUpGroupPosY, int level, int score, EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType) {
		super(stage, popGroupPosX, popUpGroupPosY, true, entryAnimationType, exitAnimationType);

		addIconToPopUpGroup(CommonAssets.popUpBoardTexture, 0, 0);

		// Every label uses x 0 and the board's full region width, so each lays out across the
		// whole board.
		final float POP_UP_PREFERRED_WIDTH = CommonAssets.popUpBoardTexture.getRegionWidth();
		text1 = addLabelToPopUpGroup("Level " + level, LEVEL_LABEL_X, LEVEL_LABEL_Y, POP_UP_PREFERRED_WIDTH, CommonAssets.popUp48);

		text2 = addLabelToPopUpGroup("Score " + score, SCORE_LABEL_X, SCORE_LABEL_Y, POP_UP_PREFERRED_WIDTH, CommonAssets.popUp48);
		text3 = addLabelToPopUpGroup("Game Over!!", GAME_LOOSE_LABEL_X, GAME_LOOSE_LABEL_Y, POP_UP_PREFERRED_WIDTH, CommonAssets.popUp72);
		replayButton = addButtonToPopUpGroup(CommonAssets.replayButtonTexture, REPLAY_BUTTON_X, REPLAY_BUTTON_Y);
		// This field shows the leave texture, but its listener is the levels listener, or the home
		// listener in classic mode.
		levelsButton = addButtonToPopUpGroup(CommonAssets.leaveButtonTexture, LEVELS_BUTTON_X, LEVELS_BUTTON_Y);
		System.out.println("Video in Skip Pop Up : "+game.getVideoInterface().isVideoAvailable());
		System.out.println("Video in Level : "+level+" Max level Reached :"+game.getMaxLevelReached());
		
		System.out.println("Video in Skip Pop Up : "+game.getVideoInterface().isVideoAvailable());
		// Both branches add the same button and differ only in the first two checks. For example,
		// with 20 total levels and 7 as the maximum reached, losing on level 7 can offer skip.
		// Losing on level 5, or on level 20, cannot.
		if (game.getVideoInterface().isVideoAvailable() && HomeScreen.getGameMode()== HomeScreen.GameMode.CHALLENGE && level==game.getMaxLevelReached() && level<game.getTotalLevels() && game.isNetworkAvailable() ) {
			skipButton = addButtonToPopUpGroup(CommonAssets.skipButtonTexture, SKIP_BUTTON_X, SKIP_BUTTON_Y);
		} else if (game.isFaceAvailable() && MyStorage.getInstance().getBoolean(CloudSyncConstats.FB_POST) && HomeScreen.getGameMode() == HomeScreen.GameMode.CHALLENGE && level == game.getMaxLevelReached()
				&& level < game.getTotalLevels() && game.isNetworkAvailable()){
			skipButton = addButtonToPopUpGroup(CommonAssets.skipButtonTexture, SKIP_BUTTON_X, SKIP_BUTTON_Y);
		}
		addButtonListeners(level);
	}

	private void addButtonListeners(int level) {

		replayButton.addListener(PopUpButtonListenersFactory.createReplayButtonListener(this, level));
		// skipButton stays null when neither branch in the constructor held, so it needs this
		// check.
		if (skipButton != null) {
			skipButton.addListener(PopUpButtonListenersFactory.createSkipButtonListener(this, level));
		}
		if (HomeScreen.getGameMode() == HomeScreen.GameMode.CLASSIC)
			levelsButton.addListener(PopUpButtonListenersFactory.createHomeButtonListener(this));
		else
			levelsButton.addListener(PopUpButtonListenersFactory.createLevelsButtonListener(this));

	}

	/**
	 * Unlike the start pop-up's setters, these three pass the text straight to the label without a
	 * null check.
	 */
	public void setLoseText1(String Text) {
		text1.setText(Text);
	}

	public void setLoseText2(String Text) {
		text2.setText(Text);
	}

	public void setLoseText3(String Text) {
		text3.setText(Text);
	}

}
