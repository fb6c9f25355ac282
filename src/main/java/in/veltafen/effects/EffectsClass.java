package in.veltafen.effects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class EffectsClass {

	/**
	 * Scales the actor up, shakes it by +-angle, brings it back to origAngle and scale 1, then runs
	 * endAction. Each step lasts duration seconds.
	 */
	public static void create_Shake_BTN(Actor actor, float scaleX, float scaleY, float angle, float origAngle,
			float duration, Action endAction) {
		actor.addAction(Actions.sequence(
				Actions.scaleTo(scaleX, scaleY, duration),
				Actions.rotateTo(angle, duration),
				Actions.rotateTo(-angle, duration),
				Actions.rotateTo(angle, duration),
				Actions.rotateTo(origAngle, duration),
				Actions.scaleTo(1f, 1f, duration),
				endAction));
	}
}
