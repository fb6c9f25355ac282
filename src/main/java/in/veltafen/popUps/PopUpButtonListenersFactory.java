/*
 * Builds gesture listeners for popup buttons. Most react on touchUp by calling close on the given
 * popup with an Action that does the navigation. PopUp runs that Action only after its 0.4 s exit
 * delay, so the screen change, and the tap sound where the Action plays it, come once the contents
 * have slid away. The play-on listeners play the sound at once and pass a zero-length delay
 * action, so the popup only closes. Level arguments are captured when a listener is built and read
 * when its Action runs.
 */
package in.veltafen.popUps;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import in.veltafen.audio.AudioManager;
import in.veltafen.logging.MISLogger;
import in.veltafen.screens.ScreenManager;
import in.veltafen.utils.SpiceStringUtils;

public class PopUpButtonListenersFactory {

	public static ActorGestureListener createLevelsButtonListener(
			final PopUp popUp) {
		ActorGestureListener listener = new ActorGestureListener() {
			public void touchUp(InputEvent inputEvent, float x, float y,
					int pointer, int button) {
				super.touchUp(inputEvent, x, y, pointer, button);

				// Runs after the exit slide, so the tap sound and loadLevelsScreen(false) come 0.4
				// s after the tap, before the overlay is removed.
				Action loadLevelsScreenAction = new Action() {
					@Override
					public boolean act(float delta) {
						AudioManager.getInstance().buttonTapSound();
						ScreenManager.loadLevelsScreen(false);
						return true;
					}
				};

				popUp.close(loadLevelsScreenAction);
			}
		};
		return listener;
	}

	/*
	 * Add listener to replay button
	 */
	public static ActorGestureListener createReplayButtonListener(
			final PopUp popUp, final int level) {
		ActorGestureListener listener = new ActorGestureListener() {
			public void touchUp(InputEvent inputEvent, float x, float y,
					int pointer, int button) {
				super.touchUp(inputEvent, x, y, pointer, button);

				Action loadGameScreenAction = new Action() {
					@Override
					public boolean act(float delta) {
						AudioManager.getInstance().buttonTapSound();
						// Reloads the level the listener was built with, e.g. level 7 restarts
						// level 7.
						ScreenManager.loadGameScreen(level);
						return true;
					}
				};

				popUp.close(loadGameScreenAction);
			}
		};
		return listener;
	}

	public static EventListener createVideoWatchButtonListener(
			final PopUp popUp, final int level, final boolean facebookPost) {
		ActorGestureListener listener = new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				// No tap sound here; facebookPost, captured at creation, is passed on once the
				// popup has slid out.
				Action showSkipLevelAction = new Action() {
					@Override
					public boolean act(float delta) {
						ScreenManager.showSkipLevel(facebookPost);
						return true;
					}
				};

				popUp.close(showSkipLevelAction);

			}
		};

		return listener;
	}

	public static ActorGestureListener createSkipButtonListener(
			final PopUp popUp, final int level) {
		ActorGestureListener listener = new ActorGestureListener() {
			public void touchUp(InputEvent inputEvent, float x, float y,
					int pointer, int button) {
				super.touchUp(inputEvent, x, y, pointer, button);

				Action showSkipAction = new Action() {
					@Override
					public boolean act(float delta) {
						AudioManager.getInstance().buttonTapSound();
						ScreenManager.showSkipButton(level);
						return true;
					}
				};

				popUp.close(showSkipAction);
			}
		};
		return listener;
	}

	public static ActorGestureListener createHomeButtonListener(
			final PopUp popUp) {
		ActorGestureListener listener = new ActorGestureListener() {
			public void touchUp(InputEvent inputEvent, float x, float y,
					int pointer, int button) {
				super.touchUp(inputEvent, x, y, pointer, button);

				Action loadHomeScreenAction = new Action() {
					@Override
					public boolean act(float delta) {
						AudioManager.getInstance().buttonTapSound();
						ScreenManager.loadHomeScreen();
						return true;
					}
				};

				popUp.close(loadHomeScreenAction);
			}
		};
		return listener;
	}

	/*
	 * Add listener to next button
	 */
	public static ActorGestureListener createNextButtonListeners(
			final PopUp popUp, final int level) {
		ActorGestureListener listener = new ActorGestureListener() {
			public void touchUp(InputEvent inputEvent, float x, float y,
					int pointer, int button) {
				super.touchUp(inputEvent, x, y, pointer, button);

				Action loadGameScreenAction = new Action() {
					@Override
					public boolean act(float delta) {
						AudioManager.getInstance().buttonTapSound();
						// Loads the following level, so a listener built with level 5 starts level
						// 6.
						ScreenManager.loadGameScreen(level + 1);
						return true;
					}
				};
				popUp.close(loadGameScreenAction);
			}
		};

		return listener;

	}

	public static ActorGestureListener createLeaveButtonListener(
			final PopUp popUp) {
		ActorGestureListener listener = new ActorGestureListener() {

			public void touchUp(InputEvent inputEvent, float x, float y,
					int pointer, int button) {
				super.touchUp(inputEvent, x, y, pointer, button);

				// All stats are read from the current game screen at touch time, before close,
				// while that screen is still current; the int cast truncates seconds, e.g. 83.9
				// logs 83.
				int currentLevel = ScreenManager.getCurrentGameScreen()
						.getLevel();
				int moves = ScreenManager.getCurrentGameScreen().getMoves();
				int duration = (int) ScreenManager.getCurrentGameScreen()
						.getSecondsTime();
				int score = ScreenManager.getCurrentGameScreen().getScore();
				String puzzleIdentifier = ScreenManager.getCurrentGameScreen()
						.getPuzzleIdentifier();

				String levelString = SpiceStringUtils.getNStringForInt(
						currentLevel, 4);

				// The quit is logged at once, with the level given as the string from
				// getNStringForInt(level, 4), while the screen change waits for the slide.
				MISLogger.logGameQuit(null, null, null, null, levelString,
						null, duration, score, null, null, null,
						puzzleIdentifier, moves);

				Action loadLevelsScreenAction = new Action() {
					@Override
					public boolean act(float delta) {
						AudioManager.getInstance().buttonTapSound();
						ScreenManager.loadLevelsScreen(false);
						return true;
					}
				};
				popUp.close(loadLevelsScreenAction);
			}
		};
		return listener;
	}

	public static ActorGestureListener createPlayOnButtonListener(
			final PopUp popUp) {
		ActorGestureListener listener = new ActorGestureListener() {

			public void touchUp(InputEvent inputEvent, float x, float y,
					int pointer, int button) {
				super.touchUp(inputEvent, x, y, pointer, button);
				// The sound plays at touch rather than after the slide, and the zero-length delay
				// leaves close to slide out and remove the popup, changing no screen.
				AudioManager.getInstance().buttonTapSound();
				popUp.close(Actions.delay(0.00f));
			}
		};
		return listener;
	}

	public static ActorGestureListener createPlayOnButtonListener(
			final PopUp popUp, final PopUp secondaryPopUp) {
		ActorGestureListener listener = new ActorGestureListener() {
			public void touchUp(InputEvent inputEvent, float x, float y,
					int pointer, int button) {
				super.touchUp(inputEvent, x, y, pointer, button);
				AudioManager.getInstance().buttonTapSound();
				// Both popups slide out together; the secondary one gets no end Action.
				popUp.close(Actions.delay(0.00f));
				if (secondaryPopUp != null) {
					secondaryPopUp.close(null);
				}
			}
		};
		return listener;
	}

	public static EventListener createExitPlayOnButtonListener(final PopUp popUp) {
		ActorGestureListener listener = new ActorGestureListener() {

			public void touchUp(InputEvent inputEvent, float x, float y,
					int pointer, int button) {
				super.touchUp(inputEvent, x, y, pointer, button);
				Action resumeAction = new Action() {
					@Override
					public boolean act(float delta) {
						AudioManager.getInstance().buttonTapSound();
						// Each step fetches the current game screen again and skips the call when
						// it is null, so the popup still closes when no game screen is active.
						if (ScreenManager.getCurrentGameScreen() != null)
							ScreenManager.getCurrentGameScreen().resume();

						if (ScreenManager.getCurrentGameScreen() != null)
							ScreenManager.getCurrentGameScreen().resume();

						if (ScreenManager.getCurrentGameScreen() != null)
							ScreenManager.getCurrentGameScreen().playOnClick();
						return true;
					}
				};

				popUp.close(resumeAction);
			}
		};
		return listener;
	}

}
