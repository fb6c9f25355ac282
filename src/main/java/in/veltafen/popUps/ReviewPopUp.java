/*
 * Shows a review prompt with the black backdrop always on: a board, a message and two buttons
 * inside the inherited popUpGroup. The message comes from the SDK feedback helper when it supplies
 * one; otherwise the built-in default is used. The review button closes the popup and, when the
 * helper exists, stores the review flag, logs an event and redirects to the app store. The later
 * button only closes it.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.cloudsync.MyStorage;
import in.veltafen.ui.SpiceButton;

public class ReviewPopUp extends PopUp {

	/*
	 * Layout dependent constants
	 */
	private static final int NOW_BUTTON_X = 40;
	private static final int NOW_BUTTON_Y = 80;

	/**
	 * Both buttons share y 80, so they sit on one row, 265 target units apart (305 - 40).
	 */
	private static final int LATER_BUTTON_X = 305;
	private static final int LATER_BUTTON_Y = 80;

	private static final int	HEAR_LABEL_X				= 0;
	private static final int	HEAR_LABEL_Y				= 300;
	/*
	 * Member variables
	 */
	String hearText = "Enjoying the game?\n\nLeave us a nice review!";
	SpiceButton laterButton, feedbackButton;
	SpiceGame game;

	public ReviewPopUp(Stage stage, float popUpGroupPosX, float popUpGroupPosY,
			EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType, SpiceGame game) {
		super(stage, popUpGroupPosX, popUpGroupPosY, true,
				entryAnimationType, exitAnimationType);

		this.game = game;

		// a) Add Board
		addIconToPopUpGroup(CommonAssets.popUpBoardTexture, 0, 0);

		// b) Show text and buttons

		if (game.getSdkObject() != null
				&& game.getSdkObject().getFeedBackHelper() != null
				&& game.getSdkObject().getFeedBackHelper().getPopupText() != null){
			// Reached only when the SDK object, its feedback helper and the text are all non-null.
			hearText =  game.getSdkObject().getFeedBackHelper().getPopupText();
		}
		// The label width equals the board texture's width and the label x is 0, so the text spans
		// the board.
		float popUpWidth = CommonAssets.popUpBoardTexture.getRegionWidth();
		addLabelToPopUpGroup(hearText, HEAR_LABEL_X,
				HEAR_LABEL_Y, popUpWidth, CommonAssets.popUp48);
		
		 laterButton = addButtonToPopUpGroup(
				CommonAssets.laterButtonTexture, LATER_BUTTON_X, LATER_BUTTON_Y);

		 feedbackButton = addButtonToPopUpGroup(
				CommonAssets.reviewButtonTexture, NOW_BUTTON_X, NOW_BUTTON_Y);

		addButtonListeners();
	}

	/*
	 * Add listener to Button
	 */
	private void addButtonListeners() {
		feedbackButton.addListener(new ActorGestureListener() {
			public void touchUp(InputEvent inputEvent, float x, float y,
					int pointer, int button) {
				super.touchUp(inputEvent, x, y, pointer, button);
				// close runs before the SDK check, so the popup slides out even when no feedback
				// helper exists, and the tap then does nothing else.
				close(null);
				if(game.getSdkObject() == null || game.getSdkObject().getFeedBackHelper() == null)
					return;
				
				MyStorage.getInstance().setBoolean("ReviewApp", true);
				
				if (game.getSdkObject().getFeedBackHelper() != null) {
					SpiceLoggerAgent.logCustomEvent("Review_App_Initiated", "Review_App_Initiated");
					game.getSdkObject().getFeedBackHelper().redirectToAppStore();
				}
				
			}
		});
		// Shared play-on listener: tap sound now, then slide-out and removal with no further
		// action.
		laterButton.addListener(PopUpButtonListenersFactory.createPlayOnButtonListener(this));
	}
}
