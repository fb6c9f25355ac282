package in.veltafen.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.game.SpiceGame;
import in.veltafen.ui.SpiceButton;

/**
 * Base of every screen: a Stage over the whole screen (stage units are screen pixels), a
 * background drawn full screen behind it, and the back key turned into keyBackPressed().
 */
public class BasicScreen implements Screen {

	/** A back press this soon after the previous one is a repeat and is ignored. */
	private static final long KEY_BACK_INTERVAL = 500;

	protected SpiceGame game;
	protected String screenName;
	private Stage stage;
	private TextureRegion backgroundTexture;
	private float secondsTime;

	public BasicScreen(SpiceGame game, String screenName) {
		this.game = game;
		this.screenName = screenName;
		// The back key is taken in keyDown itself, not by a root listener, because
		// Stage.clear() (GameScreen.onStart) also removes the root's listeners.
		stage = new Stage(new ScreenViewport()) {
			@Override
			public boolean keyDown(int keyCode) {
				if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE) {
					keyBackPressed();
					return true;
				}
				return super.keyDown(keyCode);
			}
		};
		// Screens built for each load (levels, game, splash, help) get input from here, since
		// GameScreen.show() does not call super.show().
		Gdx.input.setInputProcessor(stage);
	}

	public BasicScreen(SpiceGame game, String screenName, TextureRegion backgroundTexture) {
		this(game, screenName);
		setBackgroundTexture(backgroundTexture);
	}

	public Stage getStage() {
		return stage;
	}

	public void setBackgroundTexture(TextureRegion backgroundTexture) {
		this.backgroundTexture = backgroundTexture;
	}

	public void setBackButtonActive(boolean active) {
		Gdx.input.setCatchKey(Input.Keys.BACK, active);
	}

	/**
	 * Marks a press that follows the previous one within KEY_BACK_INTERVAL as one to ignore;
	 * subclasses call this first and then check ScreenManager.isIgnoreKeyBackEvent().
	 */
	public void keyBackPressed() {
		long now = System.currentTimeMillis();
		ScreenManager.setIgnoreKeyBackEvent(now - ScreenManager.getLastKeyBackTime() < KEY_BACK_INTERVAL);
		ScreenManager.setLastKeyBackTime(now);
	}

	public long getSecondsTime() {
		return (long) secondsTime;
	}

	/** Icon at (x, y) in stage units, sized region size x world ratio. */
	public EmptyAbstractActorLight addIcon(TextureRegion texture, float x, float y) {
		EmptyAbstractActorLight icon = new EmptyAbstractActorLight(texture.getRegionWidth(),
				texture.getRegionHeight(), true);
		icon.setTextureRegion(texture, true);
		icon.setPosition(x, y);
		stage.addActor(icon);
		return icon;
	}

	public Label addLabel(String text, float x, float y, Label.LabelStyle style) {
		Label label = new Label(text, style);
		label.setPosition(x, y);
		stage.addActor(label);
		return label;
	}

	public SpiceButton addButton(TextureRegion texture, float x, float y) {
		SpiceButton button = new SpiceButton(texture, x, y);
		stage.addActor(button);
		return button;
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		secondsTime += delta;
		stage.act(delta);
		if (backgroundTexture != null) {
			Batch batch = stage.getBatch();
			batch.setProjectionMatrix(stage.getCamera().combined);
			batch.setColor(1, 1, 1, 1);
			batch.begin();
			batch.draw(backgroundTexture, 0, 0, stage.getWidth(), stage.getHeight());
			batch.end();
		}
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
