package in.veltafen.game;

import in.veltafen.Assets.AssetsInterface;

/**
 * What a concrete game supplies to the framework: its level count, its assets and its game
 * screen factory.
 */
public class GameData {

    private final int maxLevels;
    private final AssetsInterface gameAssets;
    private final AbstractGameScreenFactory gameFactory;

    public GameData(int totalLevels, AssetsInterface gameAssets, AbstractGameScreenFactory gameFactory) {
        this.maxLevels = totalLevels;
        this.gameAssets = gameAssets;
        this.gameFactory = gameFactory;
    }

    public int getMAxLevels() {
        return maxLevels;
    }

    public AssetsInterface getGameAssets() {
        return gameAssets;
    }

    public AbstractGameScreenFactory getGameFactory() {
        return gameFactory;
    }
}
