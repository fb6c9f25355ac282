/*
 * Builds a coupon prompt as a scene2d group that slides down from above the stage, with a dimming
 * overlay added straight to the stage behind it. Each of the two main buttons runs a sequence that
 * starts the group's slide-out, then opens a follow-up popup (a WhatsAppAskPopup or a
 * UseTheCouponPopup) and removes both this group and the overlay. The close button slides the
 * group out and drops the overlay at once. Construction leaves the group off-screen, and showPop
 * must be called to add it to the stage and bring it into view.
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
import in.veltafen.Assets.CouponAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceGraphicsUtils;

public class AskCouponPopup extends Group {
	SmartModel popupBg,closeBtn,BlackBG;
	Stage stage;
	public Text txt1,txt2,txt3;
	SmartModel SendCouponBg,AskButton,UseCouponButton;
	/**
	 * Set only by getInstance; the constructor never writes it, so popups built with new are not
	 * cached.
	 */
	private static AskCouponPopup instance;
	SpiceGame game;
	AskCouponPopup instMain;
	
	/**
	 * Creates the popup with the share_bg texture on the first call; later calls return that same
	 * object and ignore the stage and game passed in.
	 */
	private static AskCouponPopup getInstance(Stage stage,SpiceGame game){
		if(instance == null)
			instance = new AskCouponPopup(CouponAssets.share_bg, stage,game);
		return instance; 
	}
	public AskCouponPopup(TextureRegion popUpBg,Stage stage,SpiceGame game) {
		this.stage = stage;
		this.game = game;
		this.instMain = this;
		
		// The overlay goes on the stage here, before showPop, and spans the whole stage; because
		// it is touchable it catches touches meant for actors beneath it until a button action
		// removes it.
		BlackBG = SpiceGraphicsUtils.getSmartImage(CommonAssets.popUpBlackBgTexture);
		BlackBG.setPosition(0, 0);
		BlackBG.setVisible(true);
		BlackBG.setSize(stage.getWidth(), stage.getHeight());
		BlackBG.setTouchable(Touchable.enabled);
		stage.addActor(BlackBG);
		
		popupBg = SpiceGraphicsUtils.getSmartImage(popUpBg);
		addActor(popupBg);
		
		SetupPopup();
		// Starts above the top edge: with a stage 800 high the group sits at y 880, and showPop
		// slides it down to 80.
		setPosition((stage.getWidth() - popupBg.getWidth()) / 2,(stage.getHeight()*1.1f));
		
	}
	
	private void SetupPopup(){
		
		txt1 = SpiceGraphicsUtils.getText(CommonAssets.popUp40.font, popupBg.getWidth()  * .1f, popupBg.getHeight() * 0.85f, popupBg.getWidth() * .85f, popupBg.getHeight() * .3f);
		txt1.setText("Ask For Coupons\n& Unlock");
		addActor(txt1);
		
		txt3 = SpiceGraphicsUtils.getText(CommonAssets.popUp40.font, popupBg.getWidth()  * .25f, popupBg.getHeight() * 0.52f, popupBg.getWidth() * .5f, popupBg.getHeight() * .15f);
		txt3.setText("Skip Level");
		addActor(txt3);
		
		Action showWhatsAppPopupAction = new Action() {
			
			@Override
			public boolean act(float delta) {
				// getStage() here is the group's own stage, so it must be read before
				// instMain.remove() below, which detaches the group and makes that call return
				// null.
				WhatsAppAskPopup whatsAppAskPopup = new WhatsAppAskPopup(CouponAssets.share_bg, getStage(),game);
				whatsAppAskPopup.showPop();
				AskButton.clearActions();
				instMain.clearActions();
				System.out.println("AskCouponPopup::hidePopup");
				instMain.remove();
				BlackBG.setVisible(false);
				BlackBG.remove();
				return false;
			}
		};
		
		Action ShowUseCouponPopup = new  Action() {
			
			@Override
			public boolean act(float delta) {
				// This passes the stage field rather than getStage(), and the field stays set
				// after the group is removed.
				UseTheCouponPopup useCouponPopup = new UseTheCouponPopup(CouponAssets.share_bg2, stage,game);
				useCouponPopup.showPop();
				UseCouponButton.clearActions();
				instMain.clearActions();
				System.out.println("AskCouponPopup::ShowUseCouponPopup");
				instMain.remove();
				BlackBG.setVisible(false);
				BlackBG.remove();
				return false;
			}
		};
		
		Action HidePopupAction = new Action() {

			@Override
			public boolean act(float delta) {
				// Only starts the 0.5 s slide to 1.3 times the stage height; returning true lets
				// the sequence go straight on to the next action without waiting for the move to
				// finish.
				instMain.addAction(Actions.sequence(Actions.moveTo(instMain.getX(),stage.getHeight()*1.3f, 0.5f, Interpolation.pow5In)));
				return true;
			}
		};
		
		
		AskButton = SpiceGraphicsUtils.getShakeButton(CouponAssets.ask_button, Actions.sequence(HidePopupAction,showWhatsAppPopupAction));
		// Ask sits centred horizontally at 10% of the background height, below the use-coupon
		// button at 38%.
		AskButton.setPosition((popupBg.getWidth() * 0.5f)- (AskButton.getWidth()/2), popupBg.getHeight()  * 0.1f);
		addActor(AskButton);
		
		UseCouponButton = SpiceGraphicsUtils.getShakeButton(CouponAssets.use_coupon_button, Actions.sequence(HidePopupAction,ShowUseCouponPopup));
		UseCouponButton.setPosition((popupBg.getWidth() * 0.5f)- (UseCouponButton.getWidth()/2), popupBg.getHeight()  * 0.38f);
		addActor(UseCouponButton);
		
		Action closePopupAction = new Action() {
			
			@Override
			public boolean act(float delta) {
				// hidePopup removes the group only after its slide, while the overlay below is
				// removed at once.
				hidePopup();
				closeBtn.clearActions();
				BlackBG.setVisible(false);
				BlackBG.remove();
				return false;
			}
		};
		
		closeBtn = SpiceGraphicsUtils.getShakeButton(CommonAssets.closeButtonTexture, closePopupAction);
		// Aligns the close button's top-right corner with the background's.
		closeBtn.setPosition(popupBg.getWidth() - closeBtn.getWidth(),popupBg.getHeight() - closeBtn.getHeight());
		addActor(closeBtn);
	}
	
	
	
	public void showPop(){
		stage.addActor(this);
		// Slides from the current position to 10% of the stage height over half a second.
		addAction(Actions.sequence(Actions.moveTo(getX(),stage.getHeight()*0.1f, 0.5f,  Interpolation.pow5Out)));
	}
	
	/**
	 * Same slide-out and removal as hidePopup; neither method removes the overlay.
	 */
	public void hidePopupNew(){
		Action removeAction = new Action() {
			
			@Override
			public boolean act(float delta) {
				instMain.clearActions();
				System.out.println("SpicePopupMain::hidePopup");
				instMain.remove();
				return false;
			}
		};
		addAction(Actions.sequence(Actions.moveTo(getX(),stage.getHeight()*1.3f, 0.5f, Interpolation.pow5In),removeAction));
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
		// The hide action returns true, so this sequence ends once hidePopup has queued its own
		// slide-out.
		addAction(Actions.sequence(Actions.delay(delaytime),hideAction));
	}
	
}
