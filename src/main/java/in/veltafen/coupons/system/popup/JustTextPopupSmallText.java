/*
 * Follows the same flow as JustTextPopup but uses the popUp48 font in a narrower box. A full-stage
 * overlay is added at construction, showPop slides the group down to 10% of the stage height, and
 * hidePopup slides it up before removing it and the overlay. Callers fill the public txt1, which
 * starts empty.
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

public class JustTextPopupSmallText extends Group {

	SmartModel popupBg,BlackBG;
	Stage stage;
	public Text txt1;
	JustTextPopupSmallText instMain;
	/**
	 * The overlay reaches the stage before the group does, so the group, added in showPop, draws
	 * above it.
	 */
	public JustTextPopupSmallText(TextureRegion popUpBg,Stage stage) {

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
		// The box starts 10% in from the left and is 80% of the background wide.
		txt1 = SpiceGraphicsUtils.getText(CommonAssets.popUp48.font, popupBg.getWidth()  * .10f, popupBg.getHeight() * 0.70f, popupBg.getWidth() * .8f, popupBg.getHeight() * .5f);
		txt1.setText("");
		addActor(txt1);
	}
	
	
	
	public void showPop(){
		stage.addActor(this);
		addAction(Actions.sequence(Actions.moveTo(getX(),stage.getHeight()*0.1f, 0.5f,  Interpolation.pow5Out)));
	}
	
	/**
	 * Removes the group and then the overlay, once the slide-out finishes.
	 */
	public void hidePopup(){
		Action removeAction = new Action() {
			
			@Override
			public boolean act(float delta) {
				instMain.clearActions();
				System.out.println("SpicePopupMain::hidePopup");
				instMain.remove();
				// The overlay is only detached here, not hidden first; if hidePopupAfterSomeTime
				// already removed it, this call finds no parent and does nothing.
				BlackBG.remove();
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
				// Unlike hidePopup alone, this path drops the overlay as soon as the delay ends,
				// while the panel is still sliding out.
				BlackBG.setVisible(false);
				BlackBG.remove();
				return true;
			}
		};
		addAction(Actions.sequence(Actions.delay(delaytime),hideAction));
	}
}
