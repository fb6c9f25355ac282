/*
 * One full-screen actor shows one region at a time from a fixed array. A click listener on the
 * whole stage advances the index, and once the index passes the last picture the home screen
 * loads. The back key also goes home, unless it is a repeat within the window that BasicScreen
 * checks.
 */
package in.veltafen.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceUIUtils;

/**
 * Shows the tutorial pictures one after another, full screen; each tap shows the next, and after
 * the last the home screen.
 */
public class HelpScreen extends BasicScreen {

	/**
	 * The array is built when the screen is constructed, so CommonAssets must already be loaded;
	 * the order here is the display order.
	 */
	private final TextureRegion[] pictures = { CommonAssets.tutorail_screen, CommonAssets.jelly_screen,
			CommonAssets.bomb_screen, CommonAssets.stone_screen, CommonAssets.fruit_screen, CommonAssets.heart_screen,
			CommonAssets.ice_screen, CommonAssets.plus_minus_screen, CommonAssets.star_screen };
	private int index;
	private final EmptyAbstractActorLight picture;

	public HelpScreen(SpiceGame game, String screenName) {
		super(game, screenName);
		picture = new EmptyAbstractActorLight(AppSettings.SCREEN_W, AppSettings.SCREEN_H, false);
		picture.setTextureRegion(pictures[0], true);
		getStage().addActor(picture);
		getStage().addActor(SpiceUIUtils.createLabel("Tap to continue", 0, 40, 540, CommonAssets.popUp48));
		getStage().addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showNext();
			}
		});
	}

	private void showNext() {
		index++;
		// With nine pictures, index starts at 0 showing the first; taps one to eight show the
		// rest, and the ninth tap makes index 9 and loads home.
		if (index < pictures.length) {
			picture.setTextureRegion(pictures[index], true);
		} else {
			ScreenManager.loadHomeScreen();
		}
	}

	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
		if (!ScreenManager.isIgnoreKeyBackEvent()) {
			ScreenManager.loadHomeScreen();
		}
	}
}
