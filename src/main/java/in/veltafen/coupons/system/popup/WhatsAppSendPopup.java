/*
 * A Group laid out relative to the background region, with a title, a WhatsApp button, an any-app
 * share button and a close button in the top-right corner. The ask flag is fixed at construction
 * and captured by the button actions; it picks the title, the WhatsApp button art and which
 * ShareAppHelper method each button calls. All three buttons end by calling hidePopup. showPop and
 * hidePopup move the Group between a position above the stage and 10% of stage height from the
 * bottom.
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
import in.veltafen.Assets.CouponAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceGraphicsUtils;

/**
 * Sends the coupon text (set beforehand with SetSendCouponString) through WhatsApp or any other
 * app, via the game's share helper. Slides in and out like AskCouponPopup.
 */
public class WhatsAppSendPopup extends Group {
	SmartModel popupBg,whatsAppBtn,allMediumBtn,closeBtn;
	Stage stage;
	SpiceGame game;

	public WhatsAppSendPopup(TextureRegion popUpBg,Stage stage,SpiceGame game) {
		// The public constructor always builds the send variant.
		this(popUpBg, stage, game, false);
	}

	/** ask: the buttons ask friends for coupons (WhatsAppAskPopup) instead of sending one. */
	protected WhatsAppSendPopup(TextureRegion popUpBg,Stage stage,SpiceGame game,final boolean ask) {
		this.stage = stage;
		this.game = game;

		popupBg = SpiceGraphicsUtils.getSmartImage(popUpBg);
		addActor(popupBg);

		// The title takes the top band, from 75% to 95% of the board height.
		Text txt1 = SpiceGraphicsUtils.getText(CommonAssets.popUp40.font, popupBg.getWidth() * .1f, popupBg.getHeight() * 0.75f, popupBg.getWidth() * .8f, popupBg.getHeight() * .2f);
		txt1.setText(ask ? "Ask Friends for Coupons\nWhatsApp or Others" : "Send Coupon\nWhatsApp or Others");
		addActor(txt1);

		// The CouponAssets fields are null unless CouponAssets.load ran, which AssetsLoader does
		// only when the coupon system is active.
		whatsAppBtn = SpiceGraphicsUtils.getShakeButton(ask ? CouponAssets.ask_button : CouponAssets.send_coupon_button, new Action() {
			@Override
			public boolean act(float delta) {
				// The share call comes before hidePopup, so the slide-out starts only after the
				// helper returns.
				if (ask)
					WhatsAppSendPopup.this.game.getSdkObject().getShareBackHelper().AskCouponThroughWhatsapp();
				else
					WhatsAppSendPopup.this.game.getSdkObject().getShareBackHelper().sendCouponThroghWhatsapp();
				hidePopup();
				return true;
			}
		});
		// The WhatsApp button sits at 40% of board height and the share-all button at 10%, both
		// centred horizontally.
		whatsAppBtn.setPosition((popupBg.getWidth() - whatsAppBtn.getWidth()) / 2, popupBg.getHeight() * 0.4f);
		addActor(whatsAppBtn);

		allMediumBtn = SpiceGraphicsUtils.getShakeButton(CommonAssets.shareButtonTexture, new Action() {
			@Override
			public boolean act(float delta) {
				if (ask)
					WhatsAppSendPopup.this.game.getSdkObject().getShareBackHelper().AskCouponThroughAllMedium();
				else
					WhatsAppSendPopup.this.game.getSdkObject().getShareBackHelper().SendCouponThroughAllMedium();
				hidePopup();
				return true;
			}
		});
		allMediumBtn.setPosition((popupBg.getWidth() - allMediumBtn.getWidth()) / 2, popupBg.getHeight() * 0.1f);
		addActor(allMediumBtn);

		closeBtn = SpiceGraphicsUtils.getShakeButton(CommonAssets.closeButtonTexture, new Action() {
			@Override
			public boolean act(float delta) {
				hidePopup();
				return true;
			}
		});
		// Aligns the close button's top-right corner with the board's top-right corner.
		closeBtn.setPosition(popupBg.getWidth() - closeBtn.getWidth(), popupBg.getHeight() - closeBtn.getHeight());
		addActor(closeBtn);

		// The pop-up starts at 110% of stage height, above the top edge, until showPop slides it
		// in.
		setPosition((stage.getWidth() - popupBg.getWidth()) / 2, stage.getHeight() * 1.1f);
	}

	public void showPop(){
		stage.addActor(this);
		addAction(Actions.moveTo(getX(), stage.getHeight() * 0.1f, 0.5f, Interpolation.pow5Out));
	}

	public void hidePopup(){
		addAction(Actions.sequence(Actions.moveTo(getX(), stage.getHeight() * 1.3f, 0.5f, Interpolation.pow5In), Actions.removeActor()));
	}
}
