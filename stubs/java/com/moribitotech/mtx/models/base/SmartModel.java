// Stand-in for the mtx libGDX toolkit's textured model actor: written from this game's calls.
package com.moribitotech.mtx.models.base;

import java.util.Random;

/** A light textured actor that also keeps a Random. */
public class SmartModel extends EmptyAbstractActorLight {
    protected Random rnd;

    /** Size is width x height, times the world size ratio when DIPActive. */
    public SmartModel(float width, float height, Random rnd, boolean DIPActive) {
        super(width, height, DIPActive);
        this.rnd = rnd;
    }
}
