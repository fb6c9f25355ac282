/*
 * Loads the splash screen's background, loading bar and logo regions from a single atlas, which
 * getSplashAtlas builds from its internal file on first call and caches in a public static field;
 * the animation, sound and font loaders do nothing.
 */
package in.veltafen.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SplashAssets implements AssetsInterface {

    private static final String FILE_SPLASH_IMAGE_ATLAS = "splash/splashScreen.atlas";

    private static SplashAssets instance;

    public static TextureAtlas splashAtlas;
    public static TextureRegion splashBackGroundTexture;
    public static TextureRegion loadingTexture;
    public static TextureRegion logoTexture;

    public static SplashAssets getInstance() {
        if (instance == null) {
            instance = new SplashAssets();
        }
        return instance;
    }

    public static TextureAtlas getSplashAtlas() {
        if (splashAtlas == null) {
            splashAtlas = new TextureAtlas(Gdx.files.internal(FILE_SPLASH_IMAGE_ATLAS));
        }
        return splashAtlas;
    }

    /**
     * findRegion returns null for a name the atlas lacks, which would leave that field null.
     */
    @Override
    public void loadImages() {
        splashBackGroundTexture = getSplashAtlas().findRegion("bg");
        loadingTexture = getSplashAtlas().findRegion("green_line");
        logoTexture = getSplashAtlas().findRegion("logo");
    }

    @Override
    public void loadAnimations() {

    }

    @Override
    public void loadSound() {

    }

    @Override
    public void loadFont() {

    }
}
