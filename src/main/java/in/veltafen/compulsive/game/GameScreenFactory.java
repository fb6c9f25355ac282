/*
 * Builds the screen for a level: each call makes a new GameScreen from the game, the screen name
 * and the level number, returned as the framework's SpiceGameScreen.
 */
package in.veltafen.compulsive.game;

import in.veltafen.compulsive.screens.GameScreen;
import in.veltafen.game.AbstractGameScreenFactory;
import in.veltafen.game.SpiceGame;
import in.veltafen.screens.SpiceGameScreen;

public class GameScreenFactory implements AbstractGameScreenFactory {

	@Override
	public SpiceGameScreen createGameScreen(SpiceGame game, String gameScreenName, int level) {
		SpiceGameScreen gameScreen = new GameScreen(game, gameScreenName, level);
		return gameScreen;
	}

}
