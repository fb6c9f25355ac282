// Stand-in for the mtx libGDX toolkit's screen settings: written from this game's calls.
package com.moribitotech.mtx.settings;

import com.badlogic.gdx.Gdx;

public class AppSettings {
    public static float SCREEN_W;
    public static float SCREEN_H;

    public static void setUp() {
        SCREEN_W = Gdx.graphics.getWidth();
        SCREEN_H = Gdx.graphics.getHeight();
    }

    /** Screen width over the 540-unit-wide portrait target. */
    public static float getWorldSizeRatio() {
        return SCREEN_W / 540f;
    }
}
