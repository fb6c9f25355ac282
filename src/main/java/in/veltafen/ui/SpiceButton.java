package in.veltafen.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

/**
 * A touchable (the Actor default) picture at a position given in device units, sized from its region in target units.
 */
public class SpiceButton extends EmptyAbstractActorLight {

	public SpiceButton(TextureRegion textureRegion, float posX, float posY) {
		super(textureRegion.getRegionWidth(), textureRegion.getRegionHeight(), true);
		setTextureRegion(textureRegion, true);
		setPosition(posX, posY);
	}
}
