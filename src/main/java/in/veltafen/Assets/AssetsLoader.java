package in.veltafen.Assets;

import com.badlogic.gdx.utils.Array;

import in.veltafen.game.SpiceGame;

/**
 * Loads the asset holders: the splash ones at once, CommonAssets and the queued holders when the
 * splash screen asks (CommonAssets first, since the game holders read it).
 */
public class AssetsLoader {

    private static AssetsLoader instance;

    private final SpiceGame game;
    private final Array<AssetsInterface> assetsToLoad = new Array<AssetsInterface>();

    private AssetsLoader(SpiceGame game) {
        this.game = game;
    }

    public static AssetsLoader getInstance(SpiceGame game) {
        if (instance == null) {
            instance = new AssetsLoader(game);
        }
        return instance;
    }

    public void addToAssetsToLoadList(AssetsInterface assets) {
        assetsToLoad.add(assets);
    }

    public void loadSplashAssets() {
        load(SplashAssets.getInstance());
    }

    public void loadAssets() {
        load(CommonAssets.getInstance());
        if (game.isCouponSystemActive()) {
            CouponAssets.load();
        }
        for (AssetsInterface assets : assetsToLoad) {
            load(assets);
        }
    }

    private void load(AssetsInterface assets) {
        assets.loadImages();
        assets.loadFont();
        assets.loadSound();
        assets.loadAnimations();
    }
}
