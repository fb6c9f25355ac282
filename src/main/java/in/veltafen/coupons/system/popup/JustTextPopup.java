/*
 * Shows a message panel over a full-stage dimming overlay. txt1 starts empty and is public, so
 * callers set the message themselves. The overlay is added in the constructor, the group joins the
 * stage in showPop, and hidePopup slides the group up and then removes both the group and the
 * overlay.
 */
package in.veltafen.coupons.system.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.Text;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.ui.SpiceGraphicsUtils;

public class JustTextPopup extends Group{
SmartModel popupBg,BlackBG;
Stage stage;
public Text txt1;
JustTextPopup instMain;
/**
 * The overlay is added here, so it dims the screen even if showPop is never called; only
 * hidePopup's final action removes it. The group is added later in showPop, so it draws above the
 * overlay.
 */
public JustTextPopup(TextureRegion popUpBg,Stage stage) {

	this.stage = stage;
	this.instMain = this;
	
	BlackBG = SpiceGraphicsUtils.getSmartImage(CommonAssets.popUpBlackBgTexture);
	BlackBG.setPosition(0, 0);
	BlackBG.setVisible(true);
	BlackBG.setSize(stage.getWidth(), stage.getHeight());
	BlackBG.setTouchable(Touchable.enabled);
	stage.addActor(BlackBG);
	
	popupBg = SpiceGraphicsUtils.getSmartImage(popUpBg);
	addActor(popupBg);
	
	SetupPopup();
	setPosition((stage.getWidth() - popupBg.getWidth()) / 2,(stage.getHeight()*1.1f));
	
}

private void SetupPopup(){
	// Uses the popUp72 font in a box 90% of the background wide, starting 5% in from its left.
	txt1 = SpiceGraphicsUtils.getText(CommonAssets.popUp72.font, popupBg.getWidth()  * .05f, popupBg.getHeight() * 0.70f, popupBg.getWidth() * .9f, popupBg.getHeight() * .5f);
	txt1.setText("");
	addActor(txt1);
}



public void showPop(){
	stage.addActor(this);
	addAction(Actions.sequence(Actions.moveTo(getX(),stage.getHeight()*0.1f, 0.5f,  Interpolation.pow5Out)));
}

public void hidePopup(){
	Action removeAction = new Action() {
		
		@Override
		public boolean act(float delta) {
			instMain.clearActions();
			System.out.println("SpicePopupMain::hidePopup");
			instMain.remove();
			BlackBG.setVisible(false);
			BlackBG.remove();
			return false;
		}
	};
	// Removal waits for the 0.5 s slide to 1.3 times the stage height, so the overlay stays up
	// while the panel moves away.
	addAction(Actions.sequence(Actions.moveTo(getX(),stage.getHeight()*1.3f, 0.5f, Interpolation.pow5In),removeAction));
}

public void hidePopupAfterSomeTime(float delaytime){
	Action hideAction = new Action() {
		
		@Override
		public boolean act(float delta) {
			hidePopup();
			System.out.println("SpicePopupMain::hidePopupAfterSomeTime");
			return true;
		}
	};
	addAction(Actions.sequence(Actions.delay(delaytime),hideAction));
}
}
