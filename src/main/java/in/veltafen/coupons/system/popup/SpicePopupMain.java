/*
 * Shows a sliding text panel with no overlay and no buttons. Callers fill the public txt1, call
 * showPop to drop the panel in from above the stage, and hide it either directly or after a delay.
 */
package in.veltafen.coupons.system.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.Text;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.ui.SpiceGraphicsUtils;

public class SpicePopupMain extends Group {
SmartModel popupBg;
Stage stage;
public Text txt1;
SpicePopupMain instMain;
/**
 * Nothing is added to the stage here; the group stays detached until showPop.
 */
public SpicePopupMain(TextureRegion popUpBg,Stage stage) {

	this.stage = stage;
	this.instMain = this;
	popupBg = SpiceGraphicsUtils.getSmartImage(popUpBg);
	addActor(popupBg);
	
	SetupPopup();
	// Centred horizontally on the stage; a y of 1.1 times the stage height keeps it out of view
	// until showPop.
	setPosition((stage.getWidth() - popupBg.getWidth()) / 2,(stage.getHeight()*1.1f));
	
}

private void SetupPopup(){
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
			// The group keeps its children and its y of 1.3 times the stage height, so a later
			// showPop would slide it back down from there with its text unchanged.
			instMain.remove();
			return false;
		}
	};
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
	// Each call queues its own hide, so calling this twice runs hidePopup twice as the delays end.
	addAction(Actions.sequence(Actions.delay(delaytime),hideAction));
}
}
