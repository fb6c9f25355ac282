/*
 * Shows a share prompt with the black backdrop always on: a board, a message and two buttons
 * inside the inherited popUpGroup. The message is taken from the SDK share helper when it provides
 * text; otherwise the built-in default is used. The share button closes the popup and, when the
 * helper exists, stores a flag, logs an event and starts sharing. The later button only closes it.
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

public class SharePopUp extends PopUp {

	/*
	 * Layout dependent constants
	 */
	private static final int NOW_BUTTON_X = 40;
	private static final int NOW_BUTTON_Y = 90;

	private static final int LATER_BUTTON_X = 305;
	private static final int LATER_BUTTON_Y = 90;

	private static final int	SHARE_LABEL_X				= 0;
	private static final int	SHARE_LABEL_Y				= 300;
	/*
	 * Member variables
	 */
	String shareText = "Just Get 10\n\nWould you like to Share\n this game with your\n friends.";
	SpiceButton laterButton, ShareButton;
	SpiceGame game;

	public SharePopUp(Stage stage, float popUpGroupPosX, float popUpGroupPosY,
			EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType, SpiceGame game) {
		super(stage, popUpGroupPosX, popUpGroupPosY, true, entryAnimationType,
				exitAnimationType);

		this.game = game;
		// a) Add Board
		addIconToPopUpGroup(CommonAssets.popUpBoardTexture, 0, 0);

		// b) Show text and buttons
		float popUpWidth = CommonAssets.popUpBoardTexture.getRegionWidth();

		// The SDK text replaces the default only when the SDK object, its share helper and the
		// text are all non-null.
		if (game.getSdkObject() != null
				&& game.getSdkObject().getShareBackHelper() != null
				&& game.getSdkObject().getShareBackHelper().getShareTextOnPopup() != null){
			shareText =   game.getSdkObject().getShareBackHelper().getShareTextOnPopup();
		}
		addLabelToPopUpGroup(shareText, SHARE_LABEL_X,
				SHARE_LABEL_Y, popUpWidth, CommonAssets.popUp48);

		// Buttons here sit at y 90, ten target units higher than in ReviewPopUp, with the same x
		// positions.
		laterButton = addButtonToPopUpGroup(CommonAssets.laterButtonTexture,
				LATER_BUTTON_X, LATER_BUTTON_Y);

		ShareButton = addButtonToPopUpGroup(CommonAssets.shareButtonTexture,
				NOW_BUTTON_X, NOW_BUTTON_Y);

		addButtonListeners();
	}

	/*
	 * Add listener to Button
	 */
	private void addButtonListeners() {
		ShareButton.addListener(new ActorGestureListener() {
			public void touchUp(InputEvent inputEvent, float x, float y,
					int pointer, int button) {
				super.touchUp(inputEvent, x, y, pointer, button);
				// The popup closes before the helper check, so every tap on this button removes
				// it, even when sharing cannot start.
				close(null);
				
				// Sharing below needs the share helper.
				if(game.getSdkObject() == null || game.getSdkObject().getShareBackHelper() == null)
					return;
				
				MyStorage.getInstance().setBoolean("SharedApp", false);
				
				if (game.getSdkObject() != null
						&& game.getSdkObject().getShareBackHelper() != null) {
					SpiceLoggerAgent.logCustomEvent("Share_App_Initiated", "Share_App_Initiated");
					game.getSdkObject().getShareBackHelper().ShareAppThroughAllMeduim();
				}
			}
		});
	
		// Later closes through the shared play-on listener: tap sound now, then slide-out and
		// removal with nothing else run.
		laterButton.addListener(PopUpButtonListenersFactory
				.createPlayOnButtonListener(this));
	}
}
