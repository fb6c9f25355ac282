/*
 * The constructor picks a grid level screen, sets an icon path and sets the lives parameters.
 * getGameUtilities gives the framework a GameData of 175 levels with this game's screen assets and
 * screen factory.
 */
package in.veltafen.compulsive.game;

import in.veltafen.Assets.AssetsInterface;
import in.veltafen.compulsive.Assets.GameScreenAssets;
import in.veltafen.game.AbstractGameScreenFactory;
import in.veltafen.game.GameData;
import in.veltafen.game.SpiceGame;

public class SpiceLibGdxGame extends SpiceGame {

	public SpiceLibGdxGame() {
		setLevelScreenType(LevelScreenType.GRID);
		String iconPath = "http://game-server.example:8080/HangmanOnGooglePlus/images/facebook_banner.png";
		setIconPath(iconPath);

		livesUtils.setConstantParameters(3, 1 * 60 * 1000L, 3);
	}

	@Override
	public GameData getGameUtilities() {
		int totalLevels = 175;
		AbstractGameScreenFactory gameScreenFactory = new GameScreenFactory();
		AssetsInterface gameScreenAssets = new GameScreenAssets();
		// Each call builds new factory and assets objects.
		return new GameData(totalLevels, gameScreenAssets, gameScreenFactory);
	}

}
