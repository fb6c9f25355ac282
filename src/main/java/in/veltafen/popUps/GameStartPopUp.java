/*
 * Builds the pre-level pop-up: level, score and objective labels, a play or replay button, and
 * three star slots that start black. The boolean passed to the parent is true only when no
 * secondary pop-up is supplied. Tapping play closes this pop-up with an action that plays the tap
 * sound and calls onStart on the current game screen. It then closes the secondary pop-up, if
 * there is one, and clears the PopUpManager's secondary reference. Callers may later replace the
 * label texts and light stars through the public setters.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.audio.AudioManager;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.facebook.PopUpManager;
import in.veltafen.screens.HomeScreen;
import in.veltafen.screens.ScreenManager;
import in.veltafen.ui.SpiceButton;

public class GameStartPopUp extends PopUp {

	int level, score;
	PopUp primaryPopUp;
	Label text1, text2, text3;
	SpiceButton playButton, star1, star2, star3;
	private static final int LEVEL_LABEL_X = 15, LEVEL_LABEL_Y = 450, SCORE_LABEL_X = 15, SCORE_LABEL_Y = 285, OBJECTIVE_LABEL_X = 15, OBJECTIVE_LABEL_Y = 220,
			PLAY_BUTTON_X = 175, PLAY_BUTTON_Y = 80, star_1_X = 75, star_1_Y = 450, star_2_X = 220, star_2_Y = 450, star_3_X = 375, star_3_Y = 450;
	PopUp secondaryPopUp;

	public GameStartPopUp(Stage stage, float popGroupPosX, float popUpGroupPosY, int level, int score, EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType, String objective, PopUp secondaryPopUp) {
		super(stage, popGroupPosX, popUpGroupPosY, (secondaryPopUp == null), entryAnimationType, exitAnimationType);

		this.level = level;
		this.score = score;
		addIconToPopUpGroup(CommonAssets.popUpBoardTexture, 0, 0);

		String levelText = "Level " + level;
		String scoreText = "Score " + score;

		// The width is the board width minus 30, matching the 15-pixel x offset on both sides. For
		// example, a 500-wide board gives 470-wide labels that run from x 15 to x 485.
		final float POP_UP_PREFERRED_WIDTH = CommonAssets.popUpBoardTexture.getRegionWidth() - 30;

		text1 = addLabelToPopUpGroup(levelText, LEVEL_LABEL_X, LEVEL_LABEL_Y, POP_UP_PREFERRED_WIDTH, CommonAssets.popUp48);
		// Classic mode raises the score label to y 385 instead of 285, because its play button
		// sits higher, at y 180.
		if (HomeScreen.getGameMode() == HomeScreen.GameMode.CLASSIC) {
			final float LABEL_Y = 385;
			text2 = addLabelToPopUpGroup(scoreText, SCORE_LABEL_X, LABEL_Y, POP_UP_PREFERRED_WIDTH, CommonAssets.popUp48);
		} else {
			text2 = addLabelToPopUpGroup(scoreText, SCORE_LABEL_X, SCORE_LABEL_Y, POP_UP_PREFERRED_WIDTH, CommonAssets.popUp48);
		}
		// A negative score blanks the label rather than omitting it, so text2 is never null and
		// setStartText2 can still fill it later.
		if(score<0){
			text2.setText("");
		}
		if (HomeScreen.getGameMode() == HomeScreen.GameMode.CLASSIC) {
			text3 = addLabelToPopUpGroup("Enjoy the Game", OBJECTIVE_LABEL_X, OBJECTIVE_LABEL_Y, POP_UP_PREFERRED_WIDTH, CommonAssets.popUp48);
		} else {
			text3 = addLabelToPopUpGroup(objective, OBJECTIVE_LABEL_X, OBJECTIVE_LABEL_Y, POP_UP_PREFERRED_WIDTH, CommonAssets.popUp48);
		}

		// This is stored before the listener is built, because the touch handler reads this field
		// when the button is tapped.
		this.secondaryPopUp = secondaryPopUp;

		// Classic mode always shows the play-on texture. Other modes read the value stored under
		// "Level" plus the level number, so level 3 reads "Level3", and that value picks the
		// texture.
		if (HomeScreen.getGameMode() == HomeScreen.GameMode.CLASSIC) {
			final float BUTTON_Y = 180;
			playButton = addButtonToPopUpGroup(CommonAssets.playOnButtonTexture, PLAY_BUTTON_X, BUTTON_Y);
		} else {
			// a stored value above zero means the level was already played
			int levelStars = CloudSynchronizer.getInstance().fetchInt("Level" + level);
			if (levelStars > 0)
				playButton = addButtonToPopUpGroup(CommonAssets.replayButtonTexture, PLAY_BUTTON_X, PLAY_BUTTON_Y);
			else
				playButton = addButtonToPopUpGroup(CommonAssets.playOnButtonTexture, PLAY_BUTTON_X, PLAY_BUTTON_Y);
		}
		// All three stars start with the black texture, and setStar swaps in the yellow one.
		star1 = addButtonToPopUpGroup(CommonAssets.blackStar, star_1_X, star_1_Y);
		star2 = addButtonToPopUpGroup(CommonAssets.blackStar, star_2_X, star_2_Y);
		star3 = addButtonToPopUpGroup(CommonAssets.blackStar, star_3_X, star_3_Y);

		addPlayButtonListener();
	}

	private void addPlayButtonListener() {
		ActorGestureListener listener = new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// The action skips the start when no game screen is current. It returns true, so
				// as a scene2d Action it finishes on its first act call.
				Action preStartGameSettingAction = new Action() {

					@Override
					public boolean act(float delta) {
						if (ScreenManager.getCurrentGameScreen() != null) {
							
							AudioManager.getInstance().buttonTapSound();
							ScreenManager.getCurrentGameScreen().onStart();
						}
						return true;
					}
				};
				close(preStartGameSettingAction);

				// The secondary pop-up is closed with no follow-up action, and the manager's
				// reference is cleared even when this field is null.
				if (null != secondaryPopUp)
					secondaryPopUp.close(null);
				PopUpManager.getInstance().setSecondaryPopUp(null);
			}

		};
		playButton.addListener(listener);
	}

	/**
	 * A null argument leaves the label unchanged. The other two setters follow the same rule.
	 */
	public void setStartText1(String Text) {
		if (Text != null)
			text1.setText(Text);
	}

	public void setStartText2(String Text) {
		if (Text != null)
			text2.setText(Text);
	}

	public void setStartText3(String Text) {
		if (Text != null)
			text3.setText(Text);
	}

	/**
	 * Stars fill in order: 2 lights star1 and star2, values of 0 or less change nothing, and
	 * anything above 3 lights all three. No star is reset to black here.
	 */
	public void setStar(int stars) {
		if (stars >= 1) {
			star1.setTextureRegion(CommonAssets.YellowStar, true);
		}
		if (stars >= 2) {
			star2.setTextureRegion(CommonAssets.YellowStar, true);
		}
		if (stars >= 3) {
			star3.setTextureRegion(CommonAssets.YellowStar, true);
		}
	}

}
