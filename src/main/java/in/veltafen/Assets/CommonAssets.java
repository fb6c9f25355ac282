/*
 * Loads the game's shared UI graphics and fonts into public static fields that other code reads
 * directly. Each atlas has a getter that builds it from an internal file on first request and
 * keeps it, so the loaders below can run in any order and share one atlas per file. loadImages
 * runs the five static loaders, which fill texture regions by name from those atlases; the
 * home-screen loader also makes standalone textures for the tutorial images. loadFont builds label
 * styles whose fonts are scaled by the world size ratio read at call time.
 */
package in.veltafen.Assets;

import static com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * Contains all common assets around the game.
 */
public class CommonAssets implements AssetsInterface {

    /**
     * Paths are resolved by Gdx.files.internal against the internal assets; the combo atlas lives
     * under data/tilecombo, outside the common folder used by the others.
     */
    private static final String FILE_LEVEL_ATLAS = "common/levels.atlas";
    private static final String FILE_BG_ATLAS = "common/bg.atlas";
    private static final String FILE_BUTTONS_ATLAS = "common/buttons.atlas";
    private static final String FILE_HOME_ATLAS = "common/home.atlas";
    private static final String FILE_POPUPS_ATLAS = "common/popups.atlas";
    private static final String FILE_COMBO_ATLAS = "data/tilecombo/tilecombo.atlas";

    /**
     * Created on the first getInstance call and reused after; the atlases and regions are static,
     * so they are shared no matter which instance loaded them.
     */
    private static CommonAssets instance;

    /**
     * Each atlas stays null until its getter runs; a value assigned here directly is what the
     * getter will return, since it only loads when the field is null.
     */
    public static TextureAtlas levelsAtlas;
    public static TextureAtlas backGroundAtlas;
    public static TextureAtlas buttonsAtlas;
    public static TextureAtlas homeAtlas;
    public static TextureAtlas popUpsAtlas;
    public static TextureAtlas tileComboAtlas;

    /**
     * Regions hold null until the matching loader runs, and findRegion also returns null when an
     * atlas has no region with the given name, so a misspelled name only shows up when the region
     * is used.
     */
    public static TextureRegion backGroundTexture;

    public static TextureRegion playButtonTexture;
    public static TextureRegion classicButtonTexture;
    public static TextureRegion helpButtonTexture;
    public static TextureRegion settingsButtonTexture;
    public static TextureRegion fbButtonTexture;
    public static TextureRegion gameTitleTexture;
    public static TextureRegion settingsImage;

    public static TextureRegion replayButtonTexture;
    public static TextureRegion levelButtonTexture;
    public static TextureRegion leaveButtonTexture;
    public static TextureRegion playOnButtonTexture;
    public static TextureRegion nextButtonTexture;
    public static TextureRegion onButtonTexture;
    public static TextureRegion offButtonTexture;
    public static TextureRegion feedbackButtonTexture;
    public static TextureRegion reviewButtonTexture;
    public static TextureRegion backButtonTexture;
    public static TextureRegion laterButtonTexture;
    public static TextureRegion shareButtonTexture;
    public static TextureRegion closeButtonTexture;
    public static TextureRegion noAdsButtonTexture;
    public static TextureRegion backArrowTexture;
    public static TextureRegion nextArrowTexture;
    public static TextureRegion playAgainButtonTexture;
    public static TextureRegion homeButtonTexture;
    public static TextureRegion okButtonTexture;
    public static TextureRegion skipButtonTexture;

    /**
     * Filled by loadTileComboAssets, one region per combo size from 2 to 6 plus a heart.
     */
    public static TextureRegion twoTileTexture;
    public static TextureRegion threeTileTexture;
    public static TextureRegion fourTileTexture;
    public static TextureRegion fiveTileTexture;
    public static TextureRegion sixTileTexture;
    public static TextureRegion heartTexture;

    public static TextureRegion img_new_level_bg;
    public static TextureRegion img_new_level_locked_image;
    public static TextureRegion img_new_level_unlocked_image;
    public static TextureRegion img_level_dot_next;
    public static TextureRegion img_level_dot_selected;
    public static TextureRegion img_obj_text_Levels;

    public static TextureRegion popUpBlackBgTexture;
    public static TextureRegion popUpBoardTexture;

    public static TextureRegion YellowStar;
    public static TextureRegion blackStar;

    /**
     * Each of these wraps its own Texture loaded from a PNG rather than an atlas region, so each
     * owns a separate texture.
     */
    public static TextureRegion tutorail_screen;
    public static TextureRegion jelly_screen;
    public static TextureRegion bomb_screen;
    public static TextureRegion stone_screen;
    public static TextureRegion fruit_screen;
    public static TextureRegion heart_screen;
    public static TextureRegion ice_screen;
    public static TextureRegion tap_to_continue;
    public static TextureRegion plus_minus_screen;
    public static TextureRegion star_screen;

    /**
     * The numbers in these names are not read by code; popUp14 and popUp40 both load font38.fnt
     * and differ only in scale.
     */
    public static Label.LabelStyle popUp72;
    public static Label.LabelStyle popUp48;
    public static Label.LabelStyle popUp24;
    public static Label.LabelStyle popUp14;
    public static Label.LabelStyle popUp40;
    public static Label.LabelStyle popUpSetting48;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CommonAssets getInstance() {
        if (instance == null) {
            instance = new CommonAssets();
        }
        return instance;
    }

    /**
     * Builds the atlas from its file on the first call and caches it in the public field, so every
     * region loader reuses one atlas and its textures instead of reading the file again.
     */
    public static TextureAtlas getLevelsAtlas() {
        if (levelsAtlas == null) {
            levelsAtlas = new TextureAtlas(Gdx.files.internal(FILE_LEVEL_ATLAS));
        }
        return levelsAtlas;
    }

    public static TextureAtlas getButtonsAtlas() {
        if (buttonsAtlas == null) {
            buttonsAtlas = new TextureAtlas(Gdx.files.internal(FILE_BUTTONS_ATLAS));
        }
        return buttonsAtlas;
    }

    public static TextureAtlas getTileComboAtlas() {
        if (tileComboAtlas == null) {
            tileComboAtlas = new TextureAtlas(Gdx.files.internal(FILE_COMBO_ATLAS));
        }
        return tileComboAtlas;
    }

    /**
     * The order of these calls does not matter, since each loader fetches its atlas through a lazy
     * getter; calling this again reassigns the same regions from the cached atlases.
     */
    @Override
    public void loadImages() {
        loadHomeScreenAssets();
        loadButtonAssets();
        loadLevelsAssets();
        loadPopUpAssets();
        loadTileComboAssets();
    }

    /**
     * Does nothing for this asset set.
     */
    @Override
    public void loadAnimations() {

    }

    @Override
    public void loadSound() {

    }

    public static TextureAtlas getHomeAtlas() {
        if (homeAtlas == null) {
            homeAtlas = new TextureAtlas(Gdx.files.internal(FILE_HOME_ATLAS));
        }
        return homeAtlas;
    }

    public static TextureAtlas getPopUpsAtlas() {
        if (popUpsAtlas == null) {
            popUpsAtlas = new TextureAtlas(Gdx.files.internal(FILE_POPUPS_ATLAS));
        }
        return popUpsAtlas;
    }

    /**
     * Takes the background from the bg atlas and the home-menu regions from the home atlas, then
     * loads each tutorial image as its own texture. Unlike the atlas lookups, these tutorial
     * textures are created anew each time this runs.
     */
    public static void loadHomeScreenAssets() {
        backGroundTexture = getBackGroundAtlas().findRegion("bg");

        playButtonTexture = getHomeAtlas().findRegion("challenge");
        classicButtonTexture = getHomeAtlas().findRegion("classic");
        helpButtonTexture = getHomeAtlas().findRegion("help");
        settingsButtonTexture = getHomeAtlas().findRegion("settings");
        fbButtonTexture = getHomeAtlas().findRegion("fbbutton");
        gameTitleTexture = getHomeAtlas().findRegion("gametitle");
        settingsImage = getHomeAtlas().findRegion("settings_text");

        // Linear filtering for both minification and magnification smooths the image when it is
        // drawn at a size other than its pixel size.
        tutorail_screen = new TextureRegion(new Texture(Gdx.files.internal("tutorials/tutorial.png")));
        tutorail_screen.getTexture().setFilter(Linear, Linear);

        jelly_screen = new TextureRegion(new Texture(Gdx.files.internal("tutorials/jelly.png")));
        jelly_screen.getTexture().setFilter(Linear, Linear);

        bomb_screen = new TextureRegion(new Texture(Gdx.files.internal("tutorials/bomb.png")));
        bomb_screen.getTexture().setFilter(Linear, Linear);

        stone_screen = new TextureRegion(new Texture(Gdx.files.internal("tutorials/stone.png")));
        stone_screen.getTexture().setFilter(Linear, Linear);

        fruit_screen = new TextureRegion(new Texture(Gdx.files.internal("tutorials/fruit.png")));
        fruit_screen.getTexture().setFilter(Linear, Linear);

        heart_screen = new TextureRegion(new Texture(Gdx.files.internal("tutorials/heart.png")));
        heart_screen.getTexture().setFilter(Linear, Linear);

        ice_screen = new TextureRegion(new Texture(Gdx.files.internal("tutorials/ice.png")));
        ice_screen.getTexture().setFilter(Linear, Linear);

        tap_to_continue = new TextureRegion(new Texture(Gdx.files.internal("tutorials/continue.png")));
        tap_to_continue.getTexture().setFilter(Linear, Linear);

        plus_minus_screen = new TextureRegion(new Texture(Gdx.files.internal("tutorials/tutorial-plusminus.png")));
        plus_minus_screen.getTexture().setFilter(Linear, Linear);

        star_screen = new TextureRegion(new Texture(Gdx.files.internal("tutorials/tutorial-star.png")));
        star_screen.getTexture().setFilter(Linear, Linear);
    }

    /**
     * Private, unlike the other getters, so the bg atlas is reached only through
     * loadHomeScreenAssets.
     */
    private static TextureAtlas getBackGroundAtlas() {
        if (backGroundAtlas == null) {
            backGroundAtlas = new TextureAtlas(Gdx.files.internal(FILE_BG_ATLAS));
        }
        return backGroundAtlas;
    }

    /**
     * Each lookup goes through getButtonsAtlas, which loads the atlas on the first of these calls
     * and returns the cached one for the rest.
     */
    public static void loadButtonAssets() {
        replayButtonTexture = getButtonsAtlas().findRegion("replay");
        nextButtonTexture = getButtonsAtlas().findRegion("next");
        levelButtonTexture = getButtonsAtlas().findRegion("levels");
        leaveButtonTexture = getButtonsAtlas().findRegion("leave");
        playOnButtonTexture = getButtonsAtlas().findRegion("playon");
        onButtonTexture = getButtonsAtlas().findRegion("on");
        offButtonTexture = getButtonsAtlas().findRegion("off");
        feedbackButtonTexture = getButtonsAtlas().findRegion("feedback");
        reviewButtonTexture = getButtonsAtlas().findRegion("review");
        backButtonTexture = getButtonsAtlas().findRegion("back");
        laterButtonTexture = getButtonsAtlas().findRegion("later");
        shareButtonTexture = getButtonsAtlas().findRegion("share");
        closeButtonTexture = getButtonsAtlas().findRegion("close");
        noAdsButtonTexture = getButtonsAtlas().findRegion("no_ads");
        backArrowTexture = getButtonsAtlas().findRegion("back_arrow");
        nextArrowTexture = getButtonsAtlas().findRegion("next_arrow");
        playAgainButtonTexture = getButtonsAtlas().findRegion("play_again");
        homeButtonTexture = getButtonsAtlas().findRegion("home");
        okButtonTexture = getButtonsAtlas().findRegion("ok");
        skipButtonTexture = getButtonsAtlas().findRegion("skip");
    }

    public static void loadTileComboAssets() {
        twoTileTexture = getTileComboAtlas().findRegion("combo2");
        threeTileTexture = getTileComboAtlas().findRegion("combo3");
        fourTileTexture = getTileComboAtlas().findRegion("combo4");
        fiveTileTexture = getTileComboAtlas().findRegion("combo5");
        sixTileTexture = getTileComboAtlas().findRegion("combo6");
        heartTexture = getTileComboAtlas().findRegion("heart");
    }

    public static void loadLevelsAssets() {
        img_new_level_bg = getLevelsAtlas().findRegion("level_board");
        img_new_level_locked_image = getLevelsAtlas().findRegion("locked_level");
        img_new_level_unlocked_image = getLevelsAtlas().findRegion("unlock_box");
        img_level_dot_next = getLevelsAtlas().findRegion("level_dot");
        img_level_dot_selected = getLevelsAtlas().findRegion("level_selected_dot");
        img_obj_text_Levels = getLevelsAtlas().findRegion("level_text");
    }

    public static void loadPopUpAssets() {
        popUpBlackBgTexture = getPopUpsAtlas().findRegion("black_bg");
        popUpBoardTexture = getPopUpsAtlas().findRegion("pop_up_board");
        blackStar = getPopUpsAtlas().findRegion("star_disable");
        YellowStar = getPopUpsAtlas().findRegion("star");
    }

    /**
     * Builds six label styles, each with its own BitmapFont read from an internal .fnt file;
     * passing false for flip keeps libGDX's default y-up orientation. The scale is copied from
     * AppSettings.getWorldSizeRatio once, so a later change of that ratio leaves these fonts at
     * the old scale unless this runs again.
     */
    @Override
    public void loadFont() {

        popUp48 = new Label.LabelStyle();
        popUp48.font = new BitmapFont(Gdx.files.internal("common/BELGOTH48.fnt"), false);
        popUp48.font.getData().setScale(AppSettings.getWorldSizeRatio());

        popUpSetting48 = new Label.LabelStyle();
        popUpSetting48.font = new BitmapFont(Gdx.files.internal("common/white.fnt"), false);
        popUpSetting48.font.getData().setScale(AppSettings.getWorldSizeRatio());

        popUp72 = new Label.LabelStyle();
        popUp72.font = new BitmapFont(Gdx.files.internal("common/BELGOTH72.fnt"), false);
        popUp72.font.getData().setScale(AppSettings.getWorldSizeRatio());

        popUp24 = new Label.LabelStyle();
        popUp24.font = new BitmapFont(Gdx.files.internal("common/font24.fnt"), false);
        popUp24.font.getData().setScale(AppSettings.getWorldSizeRatio());

        // Worked number: with a world size ratio of 1.5 this font scales to 1.5 × 0.8 = 1.2, while
        // popUp40 below, read from the same file, scales to 1.5.
        popUp14 = new Label.LabelStyle();
        popUp14.font = new BitmapFont(Gdx.files.internal("common/font38.fnt"), false);
        popUp14.font.getData().setScale(AppSettings.getWorldSizeRatio() * 0.8f);

        // Multiplying by 1 leaves the ratio unchanged; this style gets its own BitmapFont even
        // though popUp14 reads the same file, so scaling one does not affect the other.
        popUp40 = new Label.LabelStyle();
        popUp40.font = new BitmapFont(Gdx.files.internal("common/font38.fnt"), false);
        popUp40.font.getData().setScale(AppSettings.getWorldSizeRatio() * 1);
    }
}
