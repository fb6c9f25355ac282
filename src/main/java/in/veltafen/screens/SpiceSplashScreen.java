package in.veltafen.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.AssetsLoader;
import in.veltafen.Assets.SplashAssets;
import in.veltafen.game.SpiceGame;

/**
 * Shows the splash background, the logo and a growing loading line while the assets load, then
 * the home screen after ScreenManager.splashTime seconds.
 */
public class SpiceSplashScreen extends BasicScreen {

	private int frames;
	private boolean homeLoaded;

	public SpiceSplashScreen(SpiceGame game, String screenName) {
		super(game, screenName, SplashAssets.splashBackGroundTexture);

		EmptyAbstractActorLight logo = new EmptyAbstractActorLight(SplashAssets.logoTexture.getRegionWidth(),
				SplashAssets.logoTexture.getRegionHeight(), true);
		logo.setTextureRegion(SplashAssets.logoTexture, true);
		logo.setPosition((AppSettings.SCREEN_W - logo.getWidth()) / 2, (AppSettings.SCREEN_H - logo.getHeight()) / 2);
		getStage().addActor(logo);

		// The line starts empty and grows to its full width over the splash time.
		EmptyAbstractActorLight loadingLine = new EmptyAbstractActorLight(SplashAssets.loadingTexture.getRegionWidth(),
				SplashAssets.loadingTexture.getRegionHeight(), true);
		loadingLine.setTextureRegion(SplashAssets.loadingTexture, true);
		float lineWidth = loadingLine.getWidth();
		loadingLine.setPosition((AppSettings.SCREEN_W - lineWidth) / 2, AppSettings.SCREEN_H * 0.2f);
		loadingLine.setWidth(0);
		loadingLine.addAction(Actions.sizeTo(lineWidth, loadingLine.getHeight(), ScreenManager.splashTime));
		getStage().addActor(loadingLine);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		frames++;
		// Loading starts once the first splash frame is on screen.
		if (frames == 2) {
			AssetsLoader.getInstance(game).loadAssets();
		} else if (frames > 2 && !homeLoaded && getSecondsTime() >= ScreenManager.splashTime) {
			homeLoaded = true;
			ScreenManager.loadHomeScreen();
		}
	}
}
