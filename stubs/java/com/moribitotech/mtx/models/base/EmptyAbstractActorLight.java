// Stand-in for the mtx libGDX toolkit's light textured actor: written from this game's calls.
package com.moribitotech.mtx.models.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.moribitotech.mtx.settings.AppSettings;

public class EmptyAbstractActorLight extends Actor {
    protected TextureRegion textureRegion;

    /** Size is width x height, times the world size ratio when DIPActive. */
    public EmptyAbstractActorLight(float width, float height, boolean DIPActive) {
        float ratio = DIPActive ? AppSettings.getWorldSizeRatio() : 1f;
        setSize(width * ratio, height * ratio);
    }

    /** Only sets the region; the size stays. */
    public void setTextureRegion(TextureRegion textureRegion, boolean isTextureRegionActive) {
        this.textureRegion = textureRegion;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
