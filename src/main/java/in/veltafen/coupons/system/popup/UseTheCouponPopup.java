/*
 * A scene2d Group that is built off-screen above the stage; showPop adds it to the stage and
 * tweens it down, and hidePopup tweens it back up and removes it. The positions of the text and
 * the OK button are fractions of the background size, so a different background region rescales
 * the whole layout.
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
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceGraphicsUtils;

/**
 * Tells the player what coupons do; OK slides it out. Slides in and out like AskCouponPopup.
 */
public class UseTheCouponPopup extends Group {
	SmartModel popupBg,okBtn;
	Stage stage;
	SpiceGame game;

	public UseTheCouponPopup(TextureRegion popUpBg,Stage stage,SpiceGame game) {
		this.stage = stage;
		this.game = game;

		popupBg = SpiceGraphicsUtils.getSmartImage(popUpBg);
		addActor(popupBg);

		// The text box spans the middle 80% of the width and 50% to 90% of the height; for
		// example, a 600x400 board gives x 60, y 200 and a 480x160 box.
		Text txt1 = SpiceGraphicsUtils.getText(CommonAssets.popUp40.font, popupBg.getWidth() * .1f, popupBg.getHeight() * 0.5f, popupBg.getWidth() * .8f, popupBg.getHeight() * .4f);
		txt1.setText("Coupons from friends\nunlock levels.");
		addActor(txt1);

		okBtn = SpiceGraphicsUtils.getShakeButton(CommonAssets.okButtonTexture, new Action() {
			@Override
			public boolean act(float delta) {
				hidePopup();
				return true;
			}
		});
		okBtn.setPosition((popupBg.getWidth() - okBtn.getWidth()) / 2, popupBg.getHeight() * 0.1f);
		addActor(okBtn);

		// The pop-up starts at 110% of stage height, above the top edge, so nothing shows before
		// showPop.
		setPosition((stage.getWidth() - popupBg.getWidth()) / 2, stage.getHeight() * 1.1f);
	}

	public void showPop(){
		stage.addActor(this);
		// The bottom edge ends at 10% of stage height after 0.5 seconds.
		addAction(Actions.moveTo(getX(), stage.getHeight() * 0.1f, 0.5f, Interpolation.pow5Out));
	}

	public void hidePopup(){
		// Slides to 130% of stage height, then removeActor detaches it; showPop can show it again
		// because it re-adds the Group.
		addAction(Actions.sequence(Actions.moveTo(getX(), stage.getHeight() * 1.3f, 0.5f, Interpolation.pow5In), Actions.removeActor()));
	}
}
