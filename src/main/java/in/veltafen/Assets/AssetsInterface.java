/*
 * Asset holder contract; AssetsLoader calls images, font, sound, then animations.
 */
package in.veltafen.Assets;

public interface AssetsInterface {

    void loadImages();

    void loadAnimations();

    void loadSound();

    void loadFont();
}
