/*
 * Shows a congratulations panel with a send button and a close button, without a dimming overlay.
 * The send sequence first slides the group out and, if the coupon manager has coupons, stores a
 * share message; it then fetches a coupon again, replaces that message with different text and
 * opens a WhatsAppSendPopup before removing this group. As with the other popups, the group starts
 * above the stage and appears only after showPop.
 */
package in.veltafen.coupons.system.popup;

import com.badlogic.gdx.graphics.Color;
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
import in.veltafen.coupons.system.CouponManger;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceGraphicsUtils;

public class CongratsCouponPopup extends Group{
	SmartModel popupBg,closeBtn;
	Stage stage;
	public Text txt1,txt2,txt3;
	SmartModel SendCouponBg,SendCouponBtn;
	CongratsCouponPopup instMain;
	SpiceGame game;
	public CongratsCouponPopup(TextureRegion popUpBg,Stage stage,SpiceGame game) {
		this.stage = stage;
		this.game = game;
		instMain = this;
		
		popupBg = SpiceGraphicsUtils.getSmartImage(popUpBg);
		addActor(popupBg);
		
		SetupPopup();
		setPosition((stage.getWidth() - popupBg.getWidth()) / 2,(stage.getHeight()*1.1f));
		
	}
	
	private void SetupPopup(){
		
		txt1 = SpiceGraphicsUtils.getText(CouponAssets.popUp72Black.font, popupBg.getWidth()  * .05f, popupBg.getHeight() * 0.85f, popupBg.getWidth() * .9f, popupBg.getHeight() * .2f);
		txt1.setText("Congratulations!");
		// The colour is set on the font object that the Text returns, not on the Text itself.
		txt1.getBitMapFont().setColor(Color.BLACK);
		addActor(txt1);
		
		txt2 = SpiceGraphicsUtils.getText(CommonAssets.popUp48.font, popupBg.getWidth()  * .1f, popupBg.getHeight() * 0.60f, popupBg.getWidth() * .8f, popupBg.getHeight() * .18f);
		// The coupon count in this message is fixed text, not read from the coupon manager.
		txt2.setText("You've just earned 5 coupons.\nHelp out your friends.");
		addActor(txt2);
		
		Action showSendPopupAction = new Action() {
			
			@Override
			public boolean act(float delta) {
				// This fetch is not guarded by hasCoupons, unlike the one in HidePopupAction, and
				// its message replaces whatever that action stored.
				String Coupon = CouponManger.getInstance().getCoupon();
				String couponText = Coupon+"  Use it to unlock levels.";
				game.getSdkObject().getShareBackHelper().SetSendCouponString(couponText);
				
				// getStage() is this group's stage and is read before instMain.remove() below,
				// which would make it null.
				WhatsAppSendPopup whatsAppSendPopup = new WhatsAppSendPopup(CouponAssets.share_bg, getStage(),game);
				whatsAppSendPopup.showPop();
				SendCouponBtn.clearActions();
				instMain.clearActions();
				System.out.println("AskCouponPopup::hidePopup");
				instMain.remove();
				return false;
			}
		};
		
		Action HidePopupAction = new Action() {

			@Override
			public boolean act(float delta) {
				
				// The action returns true straight after starting the slide, so the send action
				// runs without waiting for the group to leave the screen.
				if(CouponManger.getInstance().hasCoupons()){
					String Coupon = CouponManger.getInstance().getCoupon();
					String couponText = "SpiceCoupon coupon from your friend is "+Coupon;
					game.getSdkObject().getShareBackHelper().SetSendCouponString(couponText);
				}
				
				
				instMain.addAction(Actions.sequence(Actions.moveTo(instMain.getX(),stage.getHeight()*1.3f, 0.5f, Interpolation.pow5In)));
				return true;
			}
		};
		
		Action UseCoupon = new  Action() {
			
			@Override
			public boolean act(float delta) {
				return true;
			}
		};
		
		SendCouponBtn = SpiceGraphicsUtils.getShakeButton(CouponAssets.send_coupon_button, Actions.sequence(HidePopupAction,showSendPopupAction));
		// Centred horizontally at 20% of the background height.
		SendCouponBtn.setPosition((popupBg.getWidth() * 0.5f)- (SendCouponBtn.getWidth()/2), popupBg.getHeight()  * 0.2f);
		addActor(SendCouponBtn);
		
		
		Action closePopupAction = new Action() {
			
			@Override
			public boolean act(float delta) {
				// Returning true lets the sequence that holds this action count it as done; there
				// is no overlay to remove in this popup.
				hidePopup();
				closeBtn.clearActions();
				return true;
			}
		};
		
		closeBtn = SpiceGraphicsUtils.getShakeButton(CommonAssets.closeButtonTexture, closePopupAction);
		closeBtn.setPosition(popupBg.getWidth() - closeBtn.getWidth(),popupBg.getHeight() - closeBtn.getHeight());
		addActor(closeBtn);
		
		

		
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
				return false;
			}
		};
		// After the 0.5 s slide to 1.3 times the stage height, the group clears its actions and
		// detaches itself.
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
		// The delay counts from this call; hidePopup then adds the slide-out as a separate action.
		addAction(Actions.sequence(Actions.delay(delaytime),hideAction));
	}
	
}
