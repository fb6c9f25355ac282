/*
 * Loads the game screen's block images, result images and label fonts into static fields, which
 * the rest of the game reads through static getters or directly. loadImages builds one texture
 * atlas for the numbered and special blocks, then loads separate textures for ice, plus, minus,
 * star, hand, level-start and glow, setting linear filtering on most of them. At its end it
 * schedules loadFont two seconds later through the libGDX Timer, so every label style is null
 * until that task has run. loadFont builds each style only while its field is still null, so
 * calling it again creates nothing new for styles that already exist. loadAnimations and loadSound
 * do nothing.
 */
package in.veltafen.compulsive.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.AssetsInterface;
import in.veltafen.Assets.CommonAssets;
import in.veltafen.Assets.LeadearMapAssests;

public class GameScreenAssets implements AssetsInterface {

	/**
	 * Private regions, read only through the getters below; each stays null until loadImages
	 * assigns it, and the atlas ones stay null if the atlas lacks the named region.
	 */
	private static TextureRegion one_Peace, two_Peace, three_Peace, four_Peace,
			five_Peace, six_Peace, seven_Peace, eight_Peace, nine_Peace,
			ten_Peace, win, lose, white_Peace, blank_Peace, stone_Peace,
			jalley_Peace, bomb_Peace, fruit_Peace, star_block, minus_block,
			plus_block, selected_Peace;

	/** Ice Block Image **/
	public static TextureRegion ice_Single, ice_Double;

	/**
	 * Public with no getters; glowImage and levelStarted get linear filtering in loadImages, while
	 * handImage is given no filter there.
	 */
	public static TextureRegion handImage, levelStarted, glowImage;

	/** Bitmap font style for block text **/
	public static LabelStyle blockLabelStyle, specialBlockLabelStyle;

	/** Bitmap font style for score screen **/
	public static LabelStyle ScoreHeadLabelStyle, ScoreLabelStyle;
	/** Bitmap font style for message screen **/
	private static LabelStyle endMessageLabelStyle, messageLabelStyle;

	/**
	 * The style getters return null until the delayed loadFont call has run.
	 */
	public static LabelStyle getBlockLabelStyle() {
		return blockLabelStyle;
	}

	public static LabelStyle getSpecialBlockLabelStyle() {
		return specialBlockLabelStyle;
	}

	public static TextureRegion getBlank_Peace() {
		return blank_Peace;
	}

	public static TextureRegion getStone_Peace() {
		return stone_Peace;
	}

	public static TextureRegion getJalley_Peace() {
		return jalley_Peace;
	}

	public static TextureRegion getBomb_Peace() {
		return bomb_Peace;
	}

	public static TextureRegion getFruit_Peace() {
		return fruit_Peace;
	}

	public static TextureRegion getMinus_Block() {
		return minus_block;
	}

	public static TextureRegion getPlus_Block() {
		return plus_block;
	}

	public static TextureRegion getStar_Block() {
		return star_block;
	}

	public static TextureRegion getSelected_Peace() {
		return selected_Peace;
	}

	public static TextureRegion getEight_Peace() {
		return eight_Peace;
	}

	public static TextureRegion getFive_Peace() {
		return five_Peace;
	}

	public static TextureRegion getSeven_Peace() {
		return seven_Peace;
	}

	public static TextureRegion getTwo_Peace() {
		return two_Peace;
	}

	public static TextureRegion getNine_Peace() {
		return nine_Peace;
	}

	public static TextureRegion getFour_Peace() {
		return four_Peace;
	}

	public static TextureRegion getOne_Peace() {
		return one_Peace;
	}

	public static TextureRegion getThree_Peace() {
		return three_Peace;
	}

	public static TextureRegion getSix_Peace() {
		return six_Peace;
	}

	public static TextureRegion getTen_Peace() {
		return ten_Peace;
	}

	public static TextureRegion getWhite_Peace() {
		return white_Peace;
	}

	public static LabelStyle getScoreHeadLabelStyle() {
		return ScoreHeadLabelStyle;
	}

	public static LabelStyle getScoreLabelStyle() {
		return ScoreLabelStyle;
	}

	/**
	 * Unlike the score styles, the message styles are private and reachable only through these
	 * getters.
	 */
	public static LabelStyle getMessageLabelStyle() {
		return messageLabelStyle;
	}

	public static LabelStyle getEndMessageLabelStyle() {
		return endMessageLabelStyle;
	}

	public static TextureRegion getWinImage() {
		return win;
	}

	public static TextureRegion getLoseImage() {
		return lose;
	}

	/**
	 * Replaced by a new atlas on each loadImages call; the atlas regions above point into
	 * whichever atlas was loaded last.
	 */
	private static TextureAtlas objectAtlas;

	private static TextureRegion tutorialTextureRegion;

	@Override
	public void loadImages() {
		objectAtlas = new TextureAtlas(
				Gdx.files.internal("data/atlas/objects.atlas"));

		// Numbered pieces map to atlas regions named "1" through "10"; TextureAtlas.findRegion
		// returns null for a missing name, so a wrong name only shows up when the region is drawn.
		one_Peace = objectAtlas.findRegion("1");
		two_Peace = objectAtlas.findRegion("2");
		three_Peace = objectAtlas.findRegion("3");
		four_Peace = objectAtlas.findRegion("4");
		five_Peace = objectAtlas.findRegion("5");
		six_Peace = objectAtlas.findRegion("6");
		seven_Peace = objectAtlas.findRegion("7");
		eight_Peace = objectAtlas.findRegion("8");
		nine_Peace = objectAtlas.findRegion("9");
		ten_Peace = objectAtlas.findRegion("10");
		win = objectAtlas.findRegion("youwin");
		lose = objectAtlas.findRegion("fail");
		white_Peace = objectAtlas.findRegion("white");

		blank_Peace = objectAtlas.findRegion("next");
		stone_Peace = objectAtlas.findRegion("stone");
		jalley_Peace = objectAtlas.findRegion("jelly_single");
		selected_Peace = objectAtlas.findRegion("select");

		bomb_Peace = objectAtlas.findRegion("bomb");
		fruit_Peace = objectAtlas.findRegion("fruit");

		// These images come from their own PNG files rather than the atlas, so each one is its own
		// Texture; linear filtering smooths them when they are scaled to the world size.
		ice_Single = new TextureRegion(new Texture(
				Gdx.files.internal("data/ice-single.png")));
		ice_Single.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		ice_Double = new TextureRegion(new Texture(
				Gdx.files.internal("data/ice-double.png")));
		ice_Double.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		minus_block = new TextureRegion(new Texture(
				Gdx.files.internal("data/minus.png")));
		minus_block.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		plus_block = new TextureRegion(new Texture(
				Gdx.files.internal("data/plus.png")));
		plus_block.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		star_block = new TextureRegion(new Texture(
				Gdx.files.internal("data/star.png")));
		star_block.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);

		handImage = new TextureRegion(new Texture(
				Gdx.files.internal("data/hand_icon.png")));

		levelStarted = new TextureRegion(new Texture(
				Gdx.files.internal("data/going-good.png")));
		levelStarted.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);

		glowImage = new TextureRegion(new Texture(
				Gdx.files.internal("data/glow.png")));
		glowImage.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);

		// fonts are loaded with a delay of two seconds
		Timer.schedule(new Task() {

			@Override
			public void run() {
				// Until this runs, the label style fields read by the getters are still null.
				loadFont();

			}
		}, 2f);
	}

	@Override
	public void loadAnimations() {
	}

	@Override
	public void loadFont() {

		/** Block Label stlye */
		if (blockLabelStyle == null) {
			// Scale is the world size ratio times a fixed factor; with a ratio of 0.5 the block
			// fonts end up at 0.6, the score font at 0.5, the end message at 1.0 and the message
			// font at 0.75.
			blockLabelStyle = new LabelStyle();
			blockLabelStyle.font = new BitmapFont(Gdx.files.internal("data/gameScreenFont/calibri_48.fnt"), false);
			blockLabelStyle.font.getData().setScale(AppSettings.getWorldSizeRatio() * 1.2f);
			blockLabelStyle.font.getRegion().getTexture()
					.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			
		}

		/** Special Block Label stlye */
		if (specialBlockLabelStyle == null) {
			specialBlockLabelStyle = new LabelStyle();
			specialBlockLabelStyle.font = new BitmapFont(Gdx.files.internal("data/gameScreenFont/proxima48.fnt"),false);
			specialBlockLabelStyle.font.getData().setScale(AppSettings.getWorldSizeRatio() * 1.2f);
			specialBlockLabelStyle.font.getRegion().getTexture()
					.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}

		/** Score label style */
		if (ScoreHeadLabelStyle == null) {
			// Built only once CommonAssets.popUp48 exists; otherwise the field stays null, and a
			// later loadFont call can still create it. The style's font is the same BitmapFont as
			// popUp48's, so the filter set here also applies to popUp48.
			if (CommonAssets.popUp48 != null) {
				ScoreHeadLabelStyle = new LabelStyle(CommonAssets.popUp48);
				ScoreHeadLabelStyle.font.getRegion().getTexture()
						.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}

		if (ScoreLabelStyle == null) {
			ScoreLabelStyle = new LabelStyle();
			ScoreLabelStyle.font = new BitmapFont(
					Gdx.files.internal("data/gameScreenFont/calibri_100.fnt"),
					false);
			ScoreLabelStyle.font.getData().setScale(AppSettings.getWorldSizeRatio());
			ScoreLabelStyle.font.getRegion().getTexture()
					.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		}

		/** Field for End Message label style */
		if (endMessageLabelStyle == null) {
			endMessageLabelStyle = new LabelStyle();
			// Loads calibri_48 again as its own BitmapFont instead of reusing the block font,
			// because setScale changes the font data; a shared font would give both styles the
			// same scale.
			endMessageLabelStyle.font = new BitmapFont(Gdx.files.internal("data/gameScreenFont/calibri_48.fnt"),
					false);
			endMessageLabelStyle.font.getData().setScale(AppSettings.getWorldSizeRatio() * 2f);
			endMessageLabelStyle.font.getRegion().getTexture()
					.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		}

		if (messageLabelStyle == null) {
			messageLabelStyle = new LabelStyle();
			messageLabelStyle.font = new BitmapFont(
					Gdx.files.internal("common/BELGOTH48.fnt"), false);
			messageLabelStyle.font.getData().setScale(
					AppSettings.getWorldSizeRatio() * 1.5f);
			messageLabelStyle.font.getRegion().getTexture()
					.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		// Fonts owned by CommonAssets and LeadearMapAssests get linear filtering on every loadFont
		// call, and each one is skipped while it is still null.
		if (CommonAssets.popUp24 != null) {
			CommonAssets.popUp24.font.getRegion().getTexture()
					.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		if (CommonAssets.popUp48 != null) {
			CommonAssets.popUp48.font.getRegion().getTexture()
					.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		if (CommonAssets.popUp72 != null) {
			CommonAssets.popUp72.font.getRegion().getTexture()
					.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		}

		if (CommonAssets.popUp40 != null) {

			CommonAssets.popUp40.font.getRegion().getTexture()
					.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		if (LeadearMapAssests.leaderBoardFont != null) {

			LeadearMapAssests.leaderBoardFont.font.getRegion().getTexture()
					.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}

	@Override
	public void loadSound() {
	}

}
