/*
 * Shows a level-start popup for heart-combo levels: the level number, the objective message, a
 * "Combo of N blocks" line, and "= 1" beside a tile image and a heart. The constructor reads the
 * flying match count from the screen's level definition, both for the text and to choose which
 * tile image to add. Tapping the play-on button closes this popup with an action that starts the
 * current game screen, closes the secondary popup if there is one, and clears the PopUpManager's
 * secondary popup. The setHeartText methods replace the first three labels' text.
 */
package in.veltafen.compulsive.PopUps;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.audio.AudioManager;
import in.veltafen.compulsive.screens.GameScreen;
import in.veltafen.facebook.PopUpManager;
import in.veltafen.popUps.PopUp;
import in.veltafen.screens.ScreenManager;
import in.veltafen.screens.SpiceGameScreen;
import in.veltafen.ui.SpiceButton;

public class HeartComboPopUp extends PopUp
{
	private GameScreen screen;
	int level;
	int score;
	Label text1;
	Label text2;
	Label text3;
	Label text4;
	private static final int PLAYON_BUTTON_X = 175;
	private static final int PLAYON_BUTTON_Y = 85;

	private static final int LEVEL_LABEL_X = 15;
	private static final int LEVEL_LABEL_Y = 480;

	private static final int LABEL_Y = 410;
	private static final int SCORE_LABEL_X = 2;

	private static final int OBJECTIVE_LABEL_X = 15;
	private static final int OBJECTIVE_LABEL_Y = 340;

	EmptyAbstractActorLight twoTileImage, threeTileImage, fourTileImage,
			fiveTileImage, sixTileImage, heart;
	private SpiceButton playButton;

	SpiceButton levelsButton;
	SpiceButton playOnButton;

	/* popUps */
	PopUp primaryPopUp, secondaryPopUp;
	SpiceGameScreen gameScreen;

	int flymatch;

	/* stars */
	SpiceButton star1, star2, star3;

	public HeartComboPopUp(GameScreen screen, Stage stage, float popGroupPosX,
			float popUpGroupPosY, int level, int score,
			EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType, String objective,
			PopUp secondaryPopUp)
	{
		super(stage, popGroupPosX, popUpGroupPosY, true, entryAnimationType,
				exitAnimationType);
		this.screen = screen;
		this.level = level;
		this.score = score;
		this.secondaryPopUp = secondaryPopUp;

		addIconToPopUpGroup(CommonAssets.popUpBoardTexture, 0, 0);

		String levelText = "Level " + level;
		// The objective label text comes from the screen's level definition.
		String objectiveText = screen.getLevelDefination().getObjectMessage();

		String equalText = "= 1";
		StringBuffer buffer = new StringBuffer();

		// With a flying match count of 4, this builds "Combo of 4 blocks".
		buffer.append("Combo").append(" ").append("of").append(" ")
				.append(screen.getLevelDefination().getFlyingMatchCount())
				.append(" ").append("blocks");

		// The board region's width is used as the width of all four labels.
		float textWidth = CommonAssets.popUpBoardTexture.getRegionWidth();
		text1 = addLabelToPopUpGroup(levelText, LEVEL_LABEL_X, LEVEL_LABEL_Y,
				textWidth, CommonAssets.popUp48);
		text2 = addLabelToPopUpGroup(objectiveText, SCORE_LABEL_X, LABEL_Y, textWidth,
				CommonAssets.popUp48);
		text3 = addLabelToPopUpsGroup(buffer, OBJECTIVE_LABEL_X, OBJECTIVE_LABEL_Y,
				textWidth, CommonAssets.popUp48);
		text4 = addLabelToPopUpGroup(equalText, 100, 200, textWidth,
				CommonAssets.popUp72);

		playOnButton = addButtonToPopUpGroup(CommonAssets.playOnButtonTexture,
				PLAYON_BUTTON_X, PLAYON_BUTTON_Y);

		// At most one of these branches matches; a count outside 2 to 6 adds no tile image and
		// leaves every tile field null. The five-tile image sits at x 40 instead of 100, and the
		// six-tile image is resized to 28% of the screen width and 10% of its height.
		if (screen.getLevelDefination().getFlyingMatchCount() == 2)
		{
			twoTileImage = addIconToPopUpGroup(CommonAssets.twoTileTexture,
					100, 200);
		}
		if (screen.getLevelDefination().getFlyingMatchCount() == 3)
		{
			threeTileImage = addIconToPopUpGroup(CommonAssets.threeTileTexture,
					100, 170);
		}
		if (screen.getLevelDefination().getFlyingMatchCount() == 4)
		{
			fourTileImage = addIconToPopUpGroup(CommonAssets.fourTileTexture,
					100, 170);

		}
		if (screen.getLevelDefination().getFlyingMatchCount() == 5)
		{
			fiveTileImage = addIconToPopUpGroup(CommonAssets.fiveTileTexture,
					40, 170);
		}
		if (screen.getLevelDefination().getFlyingMatchCount() == 6)
		{
			sixTileImage = addIconToPopUpGroup(CommonAssets.sixTileTexture,
					100, 170);
			sixTileImage.setSize(AppSettings.SCREEN_W * 0.28f,
					AppSettings.SCREEN_H*0.1f);

		}
		heart = addIconToPopUpGroup(CommonAssets.heartTexture, 450, 200);
		addPlayButtonListener();

	}

	private void addPlayButtonListener()
	{
		ActorGestureListener listener = new ActorGestureListener()
		{

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button)
			{
				super.touchUp(event, x, y, pointer, button);

				// The action looks up the current game screen only when it acts; if there is none,
				// nothing starts and no tap sound plays. Returning true ends the action, so it
				// runs once.
				Action startAction = new Action()
				{

					@Override
					public boolean act(float delta)
					{
						SpiceGameScreen currGameScreen = ScreenManager.getCurrentGameScreen();
						if (currGameScreen != null)
						{
							AudioManager.getInstance().buttonTapSound();
							currGameScreen.onStart();
						}

						return true;
					}

				};

				close(startAction);
				if (secondaryPopUp != null)
				{
					secondaryPopUp.close(null);
				}
				// Cleared even when no secondary popup was passed in.
				PopUpManager.getInstance().setSecondaryPopUp(null);

			}
		};
		playOnButton.addListener(listener);
	}

	/**
	 * A null argument leaves the existing text unchanged; text4, the "= 1" label, has no setter.
	 */
	public void setHeartText1(String Text)
	{

		if (Text != null)
		{
			this.text1.setText(Text);
		}
	}

	public void setHeartText2(String Text)
	{
		if (Text != null)
		{
			this.text2.setText(Text);
		}
	}

	public void setHeartText3(String Text)
	{
		if (Text != null)
		{
			this.text3.setText(Text);
		}

	}

}
