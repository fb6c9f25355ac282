/*
 * Runs a ParticleEffect as a scene2d actor. The effect is placed and started at construction,
 * updated and drawn only while a flag is set, and then the actor removes itself from its parent.
 * The effect keeps its own position, so moving the actor does not move the particles.
 */
package in.veltafen.compulsive.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ParticleEffectActor  extends Actor {

	private ParticleEffect effect;
	private boolean runParticleEffect;

	public ParticleEffectActor(ParticleEffect effect, float x, float y,
			float timeToStop) {
		this.effect = effect;
		this.effect.setPosition(x, y);

		// The stop delay is the larger of timeToStop and each emitter's highest life value, read
		// as milliseconds. For example, timeToStop 500 with an emitter life max of 1200 gives 1.2
		// s.
		for (ParticleEmitter emiter : effect.getEmitters()) {
			if (timeToStop < emiter.getLife().getHighMax())
				timeToStop = emiter.getLife().getHighMax();
		}
		setEffectStopDuration(timeToStop / 1000f);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (runParticleEffect)
			effect.draw(batch);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (runParticleEffect)
			effect.update(delta);
	}

	public ParticleEffect getEffect() {
		return effect;
	}

	private void setEffectStopDuration(float duration) {
		runParticleEffect = true;
		// The flag drops first, then removeActor runs, so the effect stops advancing and drawing
		// before the actor leaves its parent.
		addAction(Actions.sequence(Actions.delay(duration), new Action() {

			@Override
			public boolean act(float delta) {
				runParticleEffect = false;
				return true;
			}

		}, Actions.removeActor()));

		// Started in the constructor, but particles only advance once a stage calls act on this
		// actor.
		effect.start();
	}
}
