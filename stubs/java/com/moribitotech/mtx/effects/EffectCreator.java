// Stand-in for the mtx libGDX toolkit's button effects: written from this game's calls.
package com.moribitotech.mtx.effects;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public class EffectCreator {

    /** Scales the actor to (scaleRatioX, scaleRatioY) and back to 1 within duration. */
    public static void create_SC_BTN(Actor actor, float scaleRatioX, float scaleRatioY, float duration, Stage stage, boolean removeAtEnd) {
        SequenceAction seq = Actions.sequence(
                Actions.scaleTo(scaleRatioX, scaleRatioY, duration / 2f),
                Actions.scaleTo(1f, 1f, duration / 2f));
        finish(actor, seq, removeAtEnd);
    }

    /** Scales up, rotates between +/- shakeAngle a few times (duration per step), then back to scale 1 and originalAngle. */
    public static void create_SC_SHK_BTN(Actor actor, float scaleRatioX, float scaleRatioY, float shakeAngle, float originalAngle, float duration, Stage stage, boolean removeAtEnd) {
        SequenceAction seq = Actions.sequence(
                Actions.parallel(Actions.scaleTo(scaleRatioX, scaleRatioY, duration), Actions.rotateTo(shakeAngle, duration)),
                Actions.rotateTo(-shakeAngle, duration),
                Actions.rotateTo(shakeAngle, duration),
                Actions.rotateTo(-shakeAngle, duration),
                Actions.parallel(Actions.scaleTo(1f, 1f, duration), Actions.rotateTo(originalAngle, duration)));
        finish(actor, seq, removeAtEnd);
    }

    static void finish(Actor actor, SequenceAction seq, boolean removeAtEnd) {
        if (removeAtEnd) seq.addAction(Actions.removeActor());
        actor.addAction(seq);
    }
}
