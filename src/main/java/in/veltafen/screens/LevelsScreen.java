/*
 * Builds a paged grid of level buttons, sixteen per page, and lets the player swipe between pages.
 * The constructor creates the background board first, because every button, spacing and dot
 * position is measured from it. It then builds one Group per page, placed a stage width apart, and
 * one indicator dot per page. A stage-wide gesture listener turns a horizontal pan into a
 * half-second slide of all pages by one stage width, and indexOfFrontLevelGroup tracks which page
 * sits at x = 0. Tapping an unlocked button opens that level through ScreenManager, unless the
 * touch turned into a swipe.
 */
package in.veltafen.screens;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.moribitotech.mtx.IScreen;
import com.moribitotech.mtx.InputIntent;
import com.moribitotech.mtx.effects.EffectCreator;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.Text;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.audio.AudioManager;
import in.veltafen.effects.EffectsClass;
import in.veltafen.game.SpiceGame;
import in.veltafen.cloudsync.MyStorage;
import in.veltafen.ui.SpiceGraphicsUtils;

import java.util.Random;

public class LevelsScreen extends BasicScreen implements IScreen {

    /**
     * Static, so it is shared by all instances; each constructor sets it from the game, and button
     * taps use it to wrap level numbers.
     */
    public static int totalLevels;
    public Camera camera;
    InputIntent inputIntent;
    float touchDragInterval;
    boolean touchActionCompleted;
    public SmartModel[][] smart;
    final int Row = 4;
    final int Column = 4;
    int ViewIndex = 1;
    boolean swipedLeft;
    boolean swipedRight;
    /**
     * Set by the stage listener as soon as a pan starts and cleared on the next touch down;
     * unlocked buttons ignore their touch up while it is true, so a swipe never opens a level.
     */
    boolean swipedLevelScreen = false;
    /**
     * Blocks new page moves while one is running; it is cleared when a move finishes or when a
     * swipe is refused at the first or last page.
     */
    boolean isSwiping = false;
    /**
     * Index of the page currently at x = 0; it is kept in step with every page shift and read by
     * highlightCurrentLevelGroupDot.
     */
    int indexOfFrontLevelGroup = 0;

    EmptyAbstractActorLight levelsText;

    Group groupLevel1;
    Group groupLevel2;
    /**
     * Pages in level order; the page at index i holds levels 16*i+1 to 16*i+16.
     */
    Array<Group> groupArray;

    Array<SmartModel> dotsArray;

    EmptyAbstractActorLight levelBgBoard;
    Group levelButtons;

    /**
     * The call order matters: setUpScreenElements fills groupArray, createDotsForLevelGroups needs
     * groupArray's final size, and moveLevelScreenInitilally comes last so the dots already exist
     * when it highlights the page it moves to.
     */
    public LevelsScreen(SpiceGame game, String name) {
        super(game, name);
        totalLevels = game.getTotalLevels();
        groupArray = new Array<>();
        dotsArray = new Array<>();
        SetupFontandStyle();
        setUpScreenElements();
        createDotsForLevelGroups();
        highlightCurrentLevelGroupDot();
        if (game.isBackButtonEnabled()) {
            addBackButton();
        }
        addBannerAd();
        moveLevelScreenInitilally();
    }

    /**
     * Opens on the page holding the last played level, read from storage with 1 as the default.
     * Example: last level 20 gives (20 - 1) / 16 = 1 shift, so pages at 0, W and 2W move instantly
     * to -W, 0 and W, where W is the stage width.
     */
    private void moveLevelScreenInitilally() {
        int lastPlayedLevel = MyStorage.getInstance().getInteger("Last_Played_Level", 1);
        int LevelNeedShift = (lastPlayedLevel - 1) / 16;

        for (int j = 0; j < LevelNeedShift; j++) {
            indexOfFrontLevelGroup++;

            float x = groupArray.get(0).getX() - getStage().getWidth();
            float y = groupArray.get(0).getY();
            for (Group group : groupArray) {
                float nextX = group.getX();
                // Each page takes the old position of the page before it, so this page's position
                // is saved before setPosition overwrites it.
                float nextY = group.getY();

                group.setPosition(x, y);
                x = nextX;
                y = nextY;
            }
            highlightCurrentLevelGroupDot();
        }

    }

    void addBackButton() {
        Action HomeAction = new Action() {
            @Override
            public boolean act(float delta) {
                ScreenManager.loadHomeScreen();
                return false;
            }

        };

        SmartModel backButton = SpiceGraphicsUtils.getSmartImageWithPostion(CommonAssets.backButtonTexture, 0, getStage().getHeight() - CommonAssets.backButtonTexture.getRegionHeight(),
                HomeAction);
        getStage().addActor(backButton);
    }

    void addBannerAd() {
    }

    public void keyBackPressed() {
        super.keyBackPressed();
        // After the base handling, the back key always returns to the home screen.
        ScreenManager.loadHomeScreen();
    }

    /**
     * Resets the swipe state and creates inputIntent; setUpScreenElements calls it before the page
     * listener is added, because that listener's touch handlers use inputIntent.
     */
    public void InitializeScreen() {
        inputIntent = new InputIntent();
        swipedLeft = false;
        swipedRight = false;
        touchActionCompleted = true;
        ViewIndex = 1;
    }

    /**
     * Horizontal distance between button centres, 21% of the board width; with the board as wide
     * as the stage, the four columns sit at about 0.22, 0.43, 0.64 and 0.85 of the stage width.
     */
    float getInterLevelSPaceX() {
        return levelBgBoard.getWidth() * 0.28f * 3 / 4;
    }

    /**
     * Vertical distance between rows, 22.5% of the board height; rows are laid out downward from
     * getPaddingY.
     */
    float getInterLevelSPaceY() {
        return levelBgBoard.getHeight() * 0.18f * 5 / 4;
    }

    float getPaddingX() {
        float padding = getStage().getWidth() * 0.5f - levelBgBoard.getWidth() * 0.28f;
        return padding;
    }

    /**
     * Y of the top row, 85% of the way up the board.
     */
    float getPaddingY() {
        float padding = levelBgBoard.getY() + levelBgBoard.getHeight() * 0.85f;
        return padding;
    }

    /**
     * Fills one page with buttons and adds the page to the stage. The level count comes from the
     * page name, before its ';'. The page gets ceil(count / 4) rows of four columns, or one row of
     * count columns when count is under four. Example: count 10 gives fullRows 2 and mod 2, so
     * three rows of four are looped and the method returns after the tenth button.
     */
    public void createLevelButtonsForGroup(final Group group, int groupNumber) {
        int PAddingX = (int) getPaddingX();
        int PAddingY = (int) getPaddingY();

        int x = PAddingX;
        int y = PAddingY;

        final int UnlockedLevels = ((SpiceGame) game).getMaxLevelReached();

        int currentGroupLevelCount = Integer.parseInt(group.getName().split(";")[0]);

        int iCount, jCount = 0, totalsLevelMade = 0;

        int fullRows = currentGroupLevelCount / 4;
        int mod = currentGroupLevelCount % 4;

        if (fullRows == 0) {
            iCount = 1;
            jCount = mod;
        } else {
            if (mod != 0) {
                iCount = fullRows + 1;

            } else {
                iCount = fullRows;
            }
            jCount = 4;
        }

        for (int i = 0; i < iCount; i++) {
            for (int j = 0; j < jCount; j++) {

                // Example: page 1, row 2, column 1 gives 1 + 8 + 16 + 1 = 26.
                final int levelNumber = j + i * 4 + 16 * groupNumber + 1;
                Group levelButtons;

                // Levels above the highest level reached show the locked image and get no tap
                // listener.
                if (levelNumber > UnlockedLevels) {
                    levelButtons = getLockedGroup();
                } else {
                    levelButtons = getUnlockedGroup(levelNumber);
                }
                if (levelNumber <= UnlockedLevels) {

                    final Group tappedButton = levelButtons;
                    levelButtons.addListener(new ActorGestureListener() {
                        @Override
                        public void touchUp(InputEvent event, float x,
                                            float y, int pointer, int button) {

                            // A pan since the last touch down means this touch was a swipe, not a
                            // tap.
                            if (!swipedLevelScreen) {
                                super.touchUp(event, x, y, pointer, button);
                                tappedButton.clearActions();

                                EffectsClass.create_Shake_BTN(tappedButton, 1.2f, 1.2f, 5f, 0f, 0.05f, new Action() {
                                    @Override
                                    public boolean act(float delta) {
                                        AudioManager.getInstance().buttonTapSound();
                                        // The modulo maps any number above totalLevels back into
                                        // 1..totalLevels; numbers already in range map to
                                        // themselves.
                                        ScreenManager.loadGameScreen(((levelNumber - 1) % totalLevels) + 1);
                                        return true;
                                    }
                                });

                            }

                        }
                    });

                }

                // The newest unlocked level pulses every two seconds, starting after one second,
                // for as long as the timer runs.
                if (levelNumber == UnlockedLevels) {
                    final Group buttonGroup = levelButtons;

                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            EffectCreator.create_SC_SHK_BTN(buttonGroup, 1.1f, 1.1f, 8f, 0f, 0.11f, null, false);
                        }
                    }, 1, 2);

                }
                // Buttons are positioned by their centre, because each image is offset by half its
                // size inside its group.
                levelButtons.setPosition(x, y);

                group.addActor(levelButtons);
                // The start delay grows by 0.025 s per level, so the buttons pop in one after
                // another.
                EffectCreator.create_SC_BTN(levelButtons, 1.3f, 1.3f, 0.2f + levelNumber * 0.025f, null, false);

                x = (int) (x + getInterLevelSPaceX());
                // For any count of one or more, the page is added here and the method returns; the
                // addActor after the loops is reached only for an empty page.
                if ((totalsLevelMade + 1) == currentGroupLevelCount) {
                    getStage().addActor(group);
                    return;
                }
                totalsLevelMade++;
            }

            y = (int) (y - getInterLevelSPaceY());
            x = PAddingX;
        }

        getStage().addActor(group);

    }

    void addSwipLister() {
        // Listens on the whole stage, so pans that start on a button also page the grid.
        getStage().addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                swipedLevelScreen = false;
                super.touchDown(event, x, y, pointer, button);
                inputIntent.setTouchInitials(x, y);
            }

            @Override
            public void pan(InputEvent event, float x, float y,
                            float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);

                inputIntent.setTouchCurrents(x, y);

                // Only a pan event that arrives while no move is running can start a page change.
                if (!isSwiping) {
                    swipedLevelScreen = true;
                    isSwiping = true;
                    if (inputIntent.getDirectionIntent() == InputIntent.DirectionIntent.TOUCH_D_RIGHT) {
                        loadGroupOnMainView(InputIntent.DirectionIntent.TOUCH_D_RIGHT);
                    } else if (inputIntent.getDirectionIntent() == InputIntent.DirectionIntent.TOUCH_D_LEFT) {
                        loadGroupOnMainView(InputIntent.DirectionIntent.TOUCH_D_LEFT);
                    } else if (isSwiping) {
                        isSwiping = false;
                    }

                }

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * A left swipe brings in the next page and a right swipe the previous one. Positions are
     * compared with 0 exactly; this works because pages start at multiples of the stage width and
     * moveTo ends exactly at its target.
     */
    void loadGroupOnMainView(InputIntent.DirectionIntent direction) {

        if (direction.ordinal() == InputIntent.DirectionIntent.TOUCH_D_LEFT.ordinal()) {
            if (groupArray.get(groupArray.size - 1).getX() == 0) {
                isSwiping = false;
                return;
            }
            indexOfFrontLevelGroup++;
            // The first page moves one stage width further left, and every later page moves to
            // where the page before it is now.
            float x = groupArray.get(0).getX() - getStage().getWidth();
            float y = groupArray.get(0).getY();
            for (Group group : groupArray) {
                addMoveActionToGroup(group, x, y);
                // moveTo only changes the position on later act calls, so getX still returns where
                // this page was before the move.
                x = group.getX();
                y = group.getY();
            }

        } else if (direction.ordinal() == InputIntent.DirectionIntent.TOUCH_D_RIGHT.ordinal()) {
            if (groupArray.get(0).getX() == 0) {
                isSwiping = false;
                return;
            }
            indexOfFrontLevelGroup--;
            // Walked from last to first: the last page moves one width right, and each earlier
            // page takes the place of the page after it.
            float x = groupArray.get(groupArray.size - 1).getX() + getStage().getWidth();
            float y = groupArray.get(0).getY();
            for (int i = groupArray.size - 1; i >= 0; i--) {
                addMoveActionToGroup(groupArray.get(i), x, y);
                x = groupArray.get(i).getX();
                y = groupArray.get(i).getY();
            }
        }
        highlightCurrentLevelGroupDot();
    }

    public void addMoveActionToGroup(Group group, final float destinationX,
                                     final float destinationY) {
        // Clearing first stops a move still in progress, so two moves never run on the same page
        // at once.
        group.clearActions();
        group.addAction(Actions.sequence(Actions.moveTo(destinationX, destinationY, 0.5f),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        isSwiping = false;
                        return false;
                    }
                }));
    }

    void addLevelBgPopUp() {
        // The board is stretched to the stage width and keeps its texture height; it must exist
        // before any page is built, because padding and spacing read its size.
        levelBgBoard = getAbstractImage(CommonAssets.img_new_level_bg);
        levelBgBoard.setPosition(0, getStage().getHeight() * 0.089f);
        levelBgBoard.setSize(getStage().getWidth(), levelBgBoard.getHeight());

        getStage().addActor(levelBgBoard);
    }

    public void setUpScreenElements() {
        // Lets the screen react to the back key.
        this.setBackButtonActive(true);
        this.setBackgroundTexture(CommonAssets.backGroundTexture);

        addLevelBgPopUp();

        InitializeScreen();
        calculateLevelGroups();
        addLevelsTextOnScreen();

    }

    void calculateLevelGroups() {
        // Creates ceil(totalLevels / 16) pages. Example: 40 levels give 2.5, rounded up to 3 pages
        // named 16;, 16; and 8;, placed at x = 0, W and 2W.
        float LevelGroups = totalLevels / 16f;
        int totalLevelgroups;
        if (LevelGroups > (int) LevelGroups) {
            totalLevelgroups = (int) (LevelGroups + 1);
        } else {
            totalLevelgroups = (int) LevelGroups;
        }
        int positionX = 0;
        int c = 0;
        while (totalLevelgroups > 0) {
            Group groups = new Group();
            groups.setPosition(positionX, 0);
            groups.setSize(getStage().getWidth(), getStage().getHeight());
            groups.setOrigin(50, 50);
            // Levels not placed on earlier pages: totalLevels minus 16 for each previous page.
            int levelsLeft = totalLevels - (c * 4) * (4);

            if (levelsLeft >= 16) {
                groups.setName("16;");

            } else {
                groups.setName(levelsLeft + ";");
            }
            groupArray.add(groups);

            createLevelButtonsForGroup(groups, c);

            c++;
            totalLevelgroups--;
            positionX = (int) (positionX + getStage().getWidth());
        }
        addSwipLister();
    }

    Group getLockedGroup() {
        Group lockedGroup = new Group();
        // The image is centred on the group's origin, as in getUnlockedGroup.
        SmartModel levelImage = SpiceGraphicsUtils.getSmartImage(CommonAssets.img_new_level_locked_image);
        levelImage.setPosition(-(levelImage.getWidth() / 2f), -(levelImage.getHeight() / 2f));
        lockedGroup.addActor(levelImage);

        return lockedGroup;
    }

    void SetupFontandStyle() {

    }

    Group getUnlockedGroup(int levelNumber) {
        Group unLockedGroup = new Group();

        SmartModel levelImage = SpiceGraphicsUtils.getSmartImage(CommonAssets.img_new_level_unlocked_image);
        levelImage.setPosition(-(levelImage.getWidth() / 2f), -(levelImage.getHeight() / 2f));

        Text LevelNumberLabel = new Text(CommonAssets.popUp48.font, levelImage.getWidth() / 2, levelImage.getHeight() / 2, true);
        LevelNumberLabel.setColor(1, 1, 1, 1);
        // setBounds fixes the label's size, and the setPosition below then replaces its position.
        LevelNumberLabel.setBounds(levelImage.getWidth() * 0.25f, levelImage.getHeight() * 0.25f, levelImage.getWidth() * 0.75f, levelImage.getHeight() / 2);
        LevelNumberLabel.setText("" + levelNumber);
        LevelNumberLabel.setPosition(-(float) (levelImage.getWidth() * 0.375), levelImage.getHeight() * 0.18f);

        unLockedGroup.addActor(levelImage);
        unLockedGroup.addActor(LevelNumberLabel);

        return unLockedGroup;

    }

    void addLevelsTextOnScreen() {
        levelsText = getAbstractImage(CommonAssets.img_obj_text_Levels);
        // Starts above the stage, at 1.45 times its height, and slides down to 0.895 of its height
        // in 0.2 s.
        levelsText.setPosition(getStage().getWidth() / 2f - levelsText.getWidth() / 2f, getStage().getHeight() * 1.45f - levelsText.getHeight() / 2f);
        getStage().addActor(levelsText);

        levelsText.addAction(Actions.moveTo(levelsText.getX(), getStage().getHeight() * 0.895f - levelsText.getHeight() / 2f, 0.2f));
    }

    /**
     * Makes one dot per page, each 5% of the board width, with gaps equal to the dot size.
     * Example: 3 pages on an 800-wide board give size 40, a row length of 200 and a start of 300,
     * so dots sit at 300, 380 and 460 from the board's left edge.
     */
    void createDotsForLevelGroups() {
        Random rnd = new Random();
        TextureRegion dotImage = new TextureRegion(CommonAssets.img_level_dot_next);
        float size = levelBgBoard.getWidth() * 0.05f;

        float inc = size;// size here is the Size of picture, inc is the distance between two dots.

        float startingX = calculateDotsStartingPosition(groupArray.size, inc, size);
        // The dots' height is taken from the stage width, not its height.
        float positionY = getStage().getWidth() * 0.06f;
        float positionX = 0;

        for (int i = 0; i < groupArray.size; i++) {
            SmartModel dots = new SmartModel(size, size, rnd, true);
            dots.setSize(size, size);
            dots.setTextureRegion(dotImage, true);
            dots.setPosition(levelBgBoard.getX() + startingX + positionX, positionY);
            dotsArray.add(dots);
            getStage().addActor(dots);
            positionX += inc + size;
        }
    }

    /**
     * Returns the left offset that centres count dots and count - 1 gaps on the board.
     */
    float calculateDotsStartingPosition(int count, float gapSize, float dotWidth) {
        float totalLenght = count * dotWidth + (count - 1) * gapSize;
        float startingX = levelBgBoard.getWidth() / 2 - totalLenght / 2;
        return startingX;
    }

    /**
     * Only the dot at indexOfFrontLevelGroup gets the selected texture; if that index falls
     * outside the dot range, no dot does.
     */
    void highlightCurrentLevelGroupDot() {
        for (int i = 0; i < dotsArray.size; i++) {
            if (indexOfFrontLevelGroup == i) {
                dotsArray.get(i).setTextureRegion(CommonAssets.img_level_dot_selected, true);
            } else {
                dotsArray.get(i).setTextureRegion(CommonAssets.img_level_dot_next, true);
            }
        }

    }

    /**
     * The actor is sized to the texture region with its origin at the centre, so scale effects
     * grow around the middle.
     */
    EmptyAbstractActorLight getAbstractImage(TextureRegion region) {
        EmptyAbstractActorLight gameButton = new EmptyAbstractActorLight(region.getRegionWidth(), region.getRegionHeight(), true);
        gameButton.setTextureRegion(region, true);
        gameButton.setOrigin(gameButton.getWidth() / 2, gameButton.getHeight() / 2);
        return gameButton;
    }

    public void setUpInfoPanel() {

    }

    @Override
    public void setUpMenu() {

    }


}
