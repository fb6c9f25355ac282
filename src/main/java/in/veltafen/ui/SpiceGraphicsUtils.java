/*
 * Builds SmartModel pictures sized to their texture region, optionally reacting to taps, and
 * positioned Text actors. The overloads chain: the positioned picture wraps the tap variant, which
 * wraps the plain one, so each picture gets the same size, region and Random.
 */
package in.veltafen.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.Text;

import in.veltafen.effects.EffectsClass;

import java.util.Random;

/**
 * Factories for pictures, buttons and texts. Positions and text sizes are device units; pictures
 * take their region size in target units. A given Action is added to the actor on each tap.
 */
public class SpiceGraphicsUtils {

	/**
	 * One Random, shared by every SmartModel built here.
	 */
	private static final Random rnd = new Random();

	public static SmartModel getSmartImage(TextureRegion region) {
		SmartModel image = new SmartModel(region.getRegionWidth(), region.getRegionHeight(), rnd, true);
		image.setTextureRegion(region, true);
		return image;
	}

	public static SmartModel getSmartImage(TextureRegion region, final Action action) {
		final SmartModel image = getSmartImage(region);
		image.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The same Action instance is added on every tap, not a new one per click.
				image.addAction(action);
			}
		});
		return image;
	}

	public static SmartModel getSmartImageWithPostion(TextureRegion region, float x, float y, Action action) {
		SmartModel image = getSmartImage(region, action);
		image.setPosition(x, y);
		return image;
	}

	public static SmartModel getShakeButton(TextureRegion region, final Action action) {
		final SmartModel button = getSmartImage(region);
		// Centring the origin makes any scale or rotation from the shake turn about the button's
		// middle, not its lower-left corner.
		button.setOrigin(button.getWidth() / 2, button.getHeight() / 2);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				EffectsClass.create_Shake_BTN(button, 1.2f, 1.2f, 5f, 0f, 0.05f, action);
			}
		});
		return button;
	}

	public static Text getText(BitmapFont font, float x, float y, float width, float height) {
		Text text = new Text(font, width, height, false);
		text.setPosition(x, y);
		return text;
	}
}
