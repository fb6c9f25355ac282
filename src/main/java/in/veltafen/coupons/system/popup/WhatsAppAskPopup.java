package in.veltafen.coupons.system.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

import in.veltafen.game.SpiceGame;

/**
 * Asks friends for coupons through WhatsApp or any other app, via the game's share helper.
 * Slides in and out like AskCouponPopup.
 */
public class WhatsAppAskPopup extends WhatsAppSendPopup {

	public WhatsAppAskPopup(TextureRegion popUpBg,Stage stage,SpiceGame game) {
		super(popUpBg, stage, game, true);
	}
}
