/*
 * A static switch shared by every instance gates touch handling. It starts off, so touchEnable
 * must run before any actor reacts. On a first-pointer press, the listener remembers the actor and
 * its start position, brings it to the front, computes limits from the screen size and scales it
 * up slightly. On release of that pointer, a Block gets the scale reversed and its
 * touchUpOperation called with the start position.
 */
package in.veltafen.compulsive.util;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.compulsive.screens.GameScreen;
import in.veltafen.compulsive.ui.Block;

/**
 * Click listener that scales a touched actor up on touch down and, for
 * blocks, scales it back and runs the block's touch up operation.
 */
public class CustomClickListener extends ClickListener {

	private static boolean isTouchEnabled;

	private boolean touchDown;
	private GameScreen gameScreen;
	private float currentX, currentY, bottom, left;
	private static float top, right;

	private Actor actor;

	private static float scaleAmmount = 0.02f;
	private static float duration = 0.05f;

	public CustomClickListener(GameScreen gameScreen) {
		super();
		this.gameScreen = gameScreen;
	}

	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// Other pointers, and presses while touch is disabled, skip this block but still reach
		// super.touchDown, so ClickListener keeps tracking them.
		if (pointer == 0 && isTouchEnabled) {
			touchDown = true;
			actor = event.getListenerActor();

			actor.toFront();
			// Example: screen height 800, parent y 100 and actor width 80 give top = 800 - 100 -
			// 40 = 660. top and right are static, so the latest press on any listener overwrites
			// them.
			top = AppSettings.SCREEN_H - actor.getParent().getY()
					- actor.getWidth() * 0.5f;
			bottom = -actor.getParent().getY() - actor.getWidth() * 0.5f;
			right = AppSettings.SCREEN_W - actor.getParent().getX()
					- actor.getWidth() * 0.5f;
			left = -actor.getParent().getX() - actor.getWidth() * 0.5f;
			currentX = actor.getX();
			currentY = actor.getY();
			actor.addAction(Actions.scaleBy(scaleAmmount, scaleAmmount,
					duration));

		}
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchUp(event, x, y, pointer, button);
		// Only Block actors get the scale reversed. The touchDown flag limits each accepted press
		// to at most one touchUpOperation.
		if (event.getPointer() == 0) {
			if (actor instanceof Block) {
				if (touchDown) {
					actor.addAction(Actions.scaleBy(-scaleAmmount,
							-scaleAmmount, duration));
					touchDown = false;
					Block block = (Block) actor;
					block.touchUpOperation(currentX, currentY);
					if (gameScreen.tutorialShow == true) {
						gameScreen.showPowerUpsTutorialsAgain();
					}
				}
			}
		}
	}

	public static void touchEnable() {
		isTouchEnabled = true;
	}

	public static void touchDisable() {
		isTouchEnabled = false;
	}

	public static boolean isEnable() {
		return isTouchEnabled;
	}
}
