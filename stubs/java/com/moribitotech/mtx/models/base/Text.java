// Stand-in for the mtx libGDX toolkit's bitmap-font text actor: written from this game's calls.
package com.moribitotech.mtx.models.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.settings.AppSettings;

public class Text extends Actor {
    protected BitmapFont font;
    protected String text = "";
    private final GlyphLayout layout = new GlyphLayout();
    private final Color tmp = new Color();

    /** Size is width x height, times the world size ratio when DIPActive. */
    public Text(BitmapFont font, float width, float height, boolean DIPActive) {
        this.font = font;
        float ratio = DIPActive ? AppSettings.getWorldSizeRatio() : 1f;
        setSize(width * ratio, height * ratio);
    }

    public BitmapFont getBitMapFont() {
        return font;
    }

    public void setBitMapFont(BitmapFont font, boolean isBitmapFontActive) {
        this.font = font;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** Centred in the bounds, in the actor colour (times the font's own colour) and parent alpha. */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        tmp.set(font.getColor()).mul(getColor());
        tmp.a *= parentAlpha;
        layout.setText(font, text, tmp, getWidth(), Align.center, false);
        font.draw(batch, layout, getX(), getY() + (getHeight() + layout.height) / 2f);
    }
}
