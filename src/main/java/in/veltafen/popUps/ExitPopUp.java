/*
 * Builds an exit confirmation pop-up: a board image, a prompt label and two buttons at fixed
 * offsets inside the pop-up group. Touch handling for both buttons comes from
 * PopUpButtonListenersFactory.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.screens.HomeScreen;
import in.veltafen.ui.SpiceButton;

public class ExitPopUp extends PopUp {

	SpiceButton leaveButton, playOnButton;
	String exitText = "Really want to leave ?";

	private static final float 
			LEAVE_LABEL_X = 0, LEAVE_LABEL_Y = 350, PLAYON_BUTTON_X = 40, PLAYON_BUTTON_Y = 110,
			LEAVE_BUTTON_X = 305, LEAVE_BUTTON_Y = 110;

	public ExitPopUp(Stage stage, float popGroupPosX, float popUpGroupPosY, EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType) {
		
		super(stage, popGroupPosX, popUpGroupPosY, true, entryAnimationType, exitAnimationType);

		addIconToPopUpGroup(CommonAssets.popUpBoardTexture, 0, 0);
		
		// The label gets x 0 and the board's full region width, so its layout area spans the whole
		// board.
		float textWidth = CommonAssets.popUpBoardTexture.getRegionWidth();
		
		addLabelToPopUpGroup(exitText, LEAVE_LABEL_X, LEAVE_LABEL_Y, textWidth, CommonAssets.popUp48);
		leaveButton = addButtonToPopUpGroup(CommonAssets.leaveButtonTexture, LEAVE_BUTTON_X, LEAVE_BUTTON_Y);
		playOnButton = addButtonToPopUpGroup(CommonAssets.playOnButtonTexture, PLAYON_BUTTON_X, PLAYON_BUTTON_Y);
		
		// Must run after both buttons are assigned, because it dereferences both fields.
		addButtonListeners();
	}

	private void addButtonListeners() {

		playOnButton.addListener(PopUpButtonListenersFactory.createExitPlayOnButtonListener(this));
		// The mode is read once, at construction. A pop-up built before a mode change keeps the
		// listener chosen for the old mode.
		if (HomeScreen.getGameMode() == HomeScreen.GameMode.CLASSIC)
			leaveButton.addListener(PopUpButtonListenersFactory.createHomeButtonListener(this));
		else
			leaveButton.addListener(PopUpButtonListenersFactory.createLeaveButtonListener(this));

	}

}
