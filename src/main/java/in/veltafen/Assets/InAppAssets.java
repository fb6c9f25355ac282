package in.veltafen.Assets;

/**
 * In-app purchase assets; the in-app screens have no art of their own.
 */
public class InAppAssets implements AssetsInterface {

    private static InAppAssets instance;

    public static InAppAssets getInstance() {
        if (instance == null) {
            instance = new InAppAssets();
        }
        return instance;
    }

    @Override
    public void loadImages() {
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
