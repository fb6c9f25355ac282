/*
 * Shows a modal overlay on a scene2d Stage. It is built from an optional full-screen black
 * background actor and an inner popUpGroup that holds the board, labels and buttons. The
 * constructor builds both layers and calls show, which adds the overlay to the stage and slides
 * popUpGroup toward (popUpGroupPosX, popUpGroupPosY). close and autoClose slide popUpGroup out
 * over 0.4 s, then run an optional end Action on the outer group and remove the overlay, so
 * callers pass screen changes as that Action. close also restores the input processor stored in
 * ScreenManager and closes a linked secondary popup.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.screens.ScreenManager;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceUIUtils;

public class PopUp extends Group {
	public enum EntryAnimationType {
		NONE, SWING_FROM_TOP, SWING_FROM_BOTTOM, SWING_FROM_LEFT, SWING_FROM_RIGHT
	};

	public enum ExitAnimationType {
		NONE, SWING_TOWARDS_TOP, SWING_TOWARDS_BOTTOM, SWING_TOWARDS_LEFT, SWING_TOWARDS_RIGHT
	};

	/**
	 * True from the end of show until close begins; autoClose leaves it unchanged.
	 */
	boolean displayed;
	float popUpGroupPosX;
	float popUpGroupPosY;
	protected EntryAnimationType entryAnimation;
	protected ExitAnimationType exitAnimation;
	/**
	 * Closed together with this popup, with a null end Action; stays null unless setSecondaryPopUp
	 * is called.
	 */
	private PopUp secondaryPopUp;
	protected Group popUpGroup;

	public void setSecondaryPopUp(PopUp secondaryPopUp) {
		this.secondaryPopUp = secondaryPopUp;
	}

	/**
	 * Creates no background and no popUpGroup, and shows nothing; the icon, button and label add
	 * methods and show all use popUpGroup, so it must be set before they run.
	 */
	public PopUp() {
	}

	public PopUp(Stage stage, float popUpGroupPosX, float popUpGroupPosY,
			boolean blackBackGroundNeeded, EntryAnimationType entryAnimation,
			ExitAnimationType exitAnimation) {
		super();
		this.popUpGroupPosX = popUpGroupPosX;
		this.popUpGroupPosY = popUpGroupPosY;
		this.entryAnimation = entryAnimation;
		this.exitAnimation = exitAnimation;
		this.secondaryPopUp = null;
		// a) Add black background behind the popup contents
		TextureRegion popUpBgTexture = null;
		if (blackBackGroundNeeded) {
			popUpBgTexture = CommonAssets.popUpBlackBgTexture;
		}

		if (popUpBgTexture != null) {
			// Added before popUpGroup, and scene2d draws children in the order they were added, so
			// it stays behind the contents; it is stretched to SCREEN_W by SCREEN_H at the origin
			// whatever the texture's own size.
			EmptyAbstractActorLight background = new EmptyAbstractActorLight(
					popUpBgTexture.getRegionWidth(),
					popUpBgTexture.getRegionHeight(), true);
			background.setTextureRegion(popUpBgTexture, true);
			background.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H);
			background.setPosition(0f, 0f);

			this.addActor(background);
		}

		// b) Add all contents to PopUpGroup
		this.setPosition(0, 0);
		// Must exist before show, since animatePopUpOnEntry positions it; subclasses add content
		// after super() returns, so their children join a group already on the stage and already
		// sliding.
		popUpGroup = new Group();
		this.addActor(popUpGroup);
		// c) show PopUp
		show(stage);
	}

	public EmptyAbstractActorLight addIconToPopUpGroup(TextureRegion texture,
			float x, float y) {
		// Callers pass target layout coordinates relative to popUpGroup, and both are converted to
		// device units before positioning; the texture's region size sets the icon size.
		final float posX = SpiceUIUtils.convertFromTargetToActualDevice(x);
		final float posY = SpiceUIUtils.convertFromTargetToActualDevice(y);
		EmptyAbstractActorLight icon = new EmptyAbstractActorLight(
				texture.getRegionWidth(), texture.getRegionHeight(), true);
		icon.setTextureRegion(texture, true);
		icon.setPosition(posX, posY);
		popUpGroup.addActor(icon);
		return icon;
	}

	public SpiceButton addButtonToPopUpGroup(TextureRegion texture, float posX,
			float posY) {
		final float deviceX = SpiceUIUtils
				.convertFromTargetToActualDevice(posX);
		final float deviceY = SpiceUIUtils
				.convertFromTargetToActualDevice(posY);
		SpiceButton button = new SpiceButton(texture,
				deviceX,
				deviceY);
		popUpGroup.addActor(button);
		return button;
	}

	public SmartModel addSmartModelToPopUpGroup(TextureRegion texture,
			float posX, float posY) {
		return null;
	}

	public Label addLabelToPopUpGroup(String text, float posX, float posY,
			float width, Label.LabelStyle style) {
		// Unlike icons and buttons, posX and posY go to createLabel unconverted.
		Label label = SpiceUIUtils.createLabel(text, posX, posY, width, style);
		popUpGroup.addActor(label);
		return label;
	}

	public Label addLabelToPopUpsGroup(StringBuffer text, float posX,
			float posY, float width, Label.LabelStyle style) {
		Label label = SpiceUIUtils
				.createLabels(text, posX, posY, width, style);
		popUpGroup.addActor(label);
		return label;
	}

	public void close(Action endAction) {
		// Cleared before the exit starts, so isDisplayed is false during the 0.4 s slide-out
		// although the actor stays on the stage until removal.
		this.displayed = false;
		animatePopUpOnExit(endAction);
		// Restores the game screen's saved input processor, then clears the saved reference so a
		// later close does not set it again.
		if (ScreenManager.getGameScreenInputProcessor() != null) {
			Gdx.input.setInputProcessor(ScreenManager
					.getGameScreenInputProcessor());
			ScreenManager.setGameScreenInputProcessor(null);
		}

		// The secondary popup slides out by its own exit type and removes itself.
		if (secondaryPopUp != null)
			secondaryPopUp.close(null);
	}

	public void show(Stage stage) {
		stage.addActor(this);
		animatePopUpOnEntry();
		this.setDisplayed(true);
	}

	/**
	 * Animate the contents of the popUp
	 */
	private void animatePopUpOnEntry() {

		if (entryAnimation == EntryAnimationType.SWING_FROM_TOP) {
			// the order in which position and add these steps is important
			popUpGroup.setPosition(popUpGroupPosX, AppSettings.SCREEN_H);
			// moveTo reads popUpGroup.getX() when this line runs, so setPosition must come first;
			// the group then eases from the top edge (y = SCREEN_H) to popUpGroupPosY in 0.4 s.
			popUpGroup.addAction(Actions.moveTo(popUpGroup.getX(),
					popUpGroupPosY, 0.4f, Interpolation.pow5Out));
		} else if (entryAnimation == EntryAnimationType.SWING_FROM_BOTTOM) {
			// Starts as far below zero as the target is above it, e.g. target y 200 starts at y
			// -200.
			popUpGroup.setPosition(popUpGroupPosX, -popUpGroupPosY);
			popUpGroup.addAction(Actions.moveTo(popUpGroup.getX(),
					popUpGroupPosY, 0.4f, Interpolation.pow5Out));

		} else if (entryAnimation == EntryAnimationType.SWING_FROM_LEFT) {
			// animate towards right
			popUpGroup.setPosition(-popUpGroupPosX, popUpGroupPosY);
			popUpGroup.addAction(Actions.moveTo(popUpGroupPosX,
					popUpGroup.getY(), 0.4f, Interpolation.pow5Out));

		} else if (entryAnimation == EntryAnimationType.SWING_FROM_RIGHT) {
			// animate towards left
			popUpGroup.setPosition(AppSettings.SCREEN_W + popUpGroupPosX,
					popUpGroupPosY);
			popUpGroup.addAction(Actions.moveTo(popUpGroupPosX,
					popUpGroup.getY(), 0.4f, Interpolation.pow5Out));
		} else {
			// NONE, or null, places the group at its resting position with no action.
			popUpGroup.setPosition(popUpGroupPosX, popUpGroupPosY);
		}
	}

	/**
	 * Animate the contents of the popUp
	 * 
	 * @param endAction action run before the popUp is removed
	 */
	private void animatePopUpOnExit(Action endAction) {

		Action removeAction = new Action() {
			@Override
			public boolean act(float delta) {
				remove();
				return true;
			}
		};

		// Exit moves use pow5In and mirror the entry start points, except SWING_TOWARDS_RIGHT,
		// which ends at x = SCREEN_W; with NONE no move is added, but removal still waits 0.4 s.
		if (exitAnimation == ExitAnimationType.SWING_TOWARDS_TOP) {
			popUpGroup.addAction(Actions.moveTo(popUpGroup.getX(),
					AppSettings.SCREEN_H, 0.4f, Interpolation.pow5In));

		} else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_BOTTOM) {
			popUpGroup.addAction(Actions.moveTo(popUpGroup.getX(),
					-popUpGroupPosY, 0.4f, Interpolation.pow5In));

		} else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_LEFT) {
			popUpGroup.addAction(Actions.moveTo(-popUpGroupPosX,
					popUpGroup.getY(), 0.4f, Interpolation.pow5In));

		} else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_RIGHT) {
			popUpGroup.addAction(Actions.moveTo(AppSettings.SCREEN_W,
					popUpGroup.getY(), 0.4f, Interpolation.pow5In));
		}

		// The 0.4 s delay matches the slide length, so endAction runs only after the contents have
		// left, and then the overlay is removed.
		if (endAction != null)

			this.addAction(Actions.sequence(Actions.delay(0.4f), endAction,
					removeAction));
		else {
			this.addAction(Actions.sequence(Actions.delay(0.4f), removeAction));
		}
	}

	public boolean isDisplayed() {
		return displayed;
	}

	public void setDisplayed(boolean displayed) {
		this.displayed = displayed;
	}

	public void setEntryAnimation(EntryAnimationType entryAnimation) {
		this.entryAnimation = entryAnimation;
	}
	
	/**
	 * Same exit as close, but the slide and the removal both wait delay seconds; it does not clear
	 * displayed, restore input or close the secondary popup.
	 */
	public void autoClose(Action closeAction, float delay) {

		Action removeAction = new Action() {
			@Override
			public boolean act(float delta) {
				remove();
				return true;
			}
		};

		final float animTime = 0.4f;
		if (exitAnimation == ExitAnimationType.SWING_TOWARDS_TOP) {
			popUpGroup.addAction(Actions.sequence(Actions.delay(delay),
			Actions.moveTo(popUpGroup.getX(),
					AppSettings.SCREEN_H, animTime, Interpolation.pow5In)));

		} else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_BOTTOM) {
			popUpGroup.addAction(Actions.sequence(Actions.delay(delay),
			Actions.moveTo(popUpGroup.getX(),
					-popUpGroupPosY, animTime, Interpolation.pow5In)));

		} else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_LEFT) {
			popUpGroup.addAction(Actions.sequence(Actions.delay(delay),
			Actions.moveTo(-popUpGroupPosX,
					popUpGroup.getY(), animTime, Interpolation.pow5In)));

		} else if (exitAnimation == ExitAnimationType.SWING_TOWARDS_RIGHT) {
			popUpGroup.addAction(Actions.sequence(Actions.delay(delay),
			Actions.moveTo(AppSettings.SCREEN_W,
					popUpGroup.getY(), animTime, Interpolation.pow5In)));
				
		}

		// Removal waits delay + animTime so that it follows the slide; for example, delay 2 slides
		// from 2.0 s to 2.4 s, and closeAction and removal run at 2.4 s.
		if (closeAction != null)

			this.addAction(Actions.sequence(Actions.delay(delay + animTime), closeAction,
					removeAction));
		else {
			this.addAction(Actions.sequence(Actions.delay(delay + animTime), removeAction));
		}
	}
}
