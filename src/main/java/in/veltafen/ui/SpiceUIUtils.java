/*
 * Scales layout values from a target design size to the real device by multiplying them by
 * AppSettings.getWorldSizeRatio(). It uses that scaling to build centered, wrapping labels and to
 * center pop-up boards on screen. The screen size from AppSettings is used as-is, while texture
 * sizes and given positions are scaled.
 */
package in.veltafen.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.settings.AppSettings;

public class SpiceUIUtils {
	// -----------------------------------UI Methods-----------------------------------

	public static Label createLabel(String text, float posX, float posY, float width, Label.LabelStyle style) {
		Label label = new Label(text, style);
		label.setWidth(convertFromTargetToActualDevice(width));
		label.setAlignment(Align.center);
		label.setWrap(true);
		label.setPosition(convertFromTargetToActualDevice(posX), convertFromTargetToActualDevice(posY));

		return label;
	}

	/**
	 * Does the same as createLabel, but takes a StringBuffer, which Label accepts as a
	 * CharSequence.
	 */
	public static Label createLabels(StringBuffer text, float posX, float posY, float width, Label.LabelStyle style) {
		Label label = new Label(text, style);
		label.setWidth(convertFromTargetToActualDevice(width));
		label.setAlignment(Align.center);
		label.setWrap(true);
		label.setPosition(convertFromTargetToActualDevice(posX), convertFromTargetToActualDevice(posY));

		return label;
	}

	/**
	 * With a ratio of 1.5, a target value of 100 becomes 150.
	 */
	public static float convertFromTargetToActualDevice(float targetValue) {
		float ratio = AppSettings.getWorldSizeRatio();
		return ratio * targetValue;
	}

	public static float calculatePosYForPopUpBoard(TextureRegion popUpBoardTexture) {
		// getRegionHeight() / 2 is integer division, done before scaling. For a height of 301,
		// ratio 2 and SCREEN_H of 1280, this gives 640 - 300 = 340.
		return AppSettings.SCREEN_H / 2.0f - convertFromTargetToActualDevice(popUpBoardTexture.getRegionHeight() / 2);
	}

	public static float calculatePosXForPopUpBoard(TextureRegion popUpBoardTexture) {
		// Works like the Y version, halving the region width as an integer before scaling.
		float popUpBoardX = AppSettings.SCREEN_W / 2.0f
				- convertFromTargetToActualDevice(popUpBoardTexture.getRegionWidth() / 2);
        return popUpBoardX;
    }
}
