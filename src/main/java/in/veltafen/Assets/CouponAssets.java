/*
 * Static coupon pop-up regions and label styles, all filled in one step by load, which copies
 * references from CommonAssets fields. AssetsLoader.loadAssets calls load only when the game's
 * coupon system is active, so otherwise every field here stays null and the coupon pop-ups must
 * not be built.
 */
package in.veltafen.Assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Coupon pop-up art. It reuses the pop-up board, button regions and fonts of CommonAssets, so
 * load must run after CommonAssets has loaded.
 */
public class CouponAssets {

    public static TextureRegion share_bg;
    public static TextureRegion share_bg2;
    public static TextureRegion ask_button;
    public static TextureRegion use_coupon_button;
    public static TextureRegion send_coupon_button;
    public static TextureRegion home_coupon_region;
    public static TextureRegion home_coupon_redeem_button;

    public static Label.LabelStyle popUp48;
    public static Label.LabelStyle popUp72Black;

    public static void load() {
        share_bg = CommonAssets.popUpBoardTexture;
        share_bg2 = CommonAssets.popUpBoardTexture;
        // Ask, send and home-coupon regions all point at the same share button region, so these
        // buttons look alike.
        ask_button = CommonAssets.shareButtonTexture;
        send_coupon_button = CommonAssets.shareButtonTexture;
        home_coupon_region = CommonAssets.shareButtonTexture;
        use_coupon_button = CommonAssets.skipButtonTexture;
        home_coupon_redeem_button = CommonAssets.skipButtonTexture;
        popUp48 = CommonAssets.popUp48;
        // popUp72Black takes CommonAssets.popUp72 as it is; no black variant is made here.
        popUp72Black = CommonAssets.popUp72;
    }
}
