/*
 * Builds a concrete game's screen for a named screen and level.
 */
package in.veltafen.game;

import in.veltafen.screens.SpiceGameScreen;

public interface AbstractGameScreenFactory {

    SpiceGameScreen createGameScreen(SpiceGame game, String gameScreenName, int level);
}
