/*
 * Runs one level screen: it builds the grid view, the target, moves and timer panels and the
 * background frame, then animates them into place. The flow is show() to prepare the level and its
 * start texts, then onStart() to put mainGroup on the stage, show any tutorial and start a
 * countdown. The public methods addScore, onUpdateScore, win, lose and stopTimerThread are the
 * entry points for reporting progress during play. The count-up and countdown timers share one
 * task field, which pause() cancels and resume() restarts. Best move counts and the best classic
 * time are kept through CloudSynchronizer, and each game end also shows an ad.
 */
package in.veltafen.compulsive.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.VideoAdsMediation.VideoAdListener;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.cloudsync.MyStorage;
import in.veltafen.compulsive.Assets.GameScreenAssets;
import in.veltafen.compulsive.PopUps.HeartComboPopUp;
import in.veltafen.compulsive.content.Constants;
import in.veltafen.compulsive.ui.GameButton;
import in.veltafen.compulsive.ui.GameGridView;
import in.veltafen.compulsive.ui.ParticleEffectActor;
import in.veltafen.compulsive.util.CustomClickListener;
import in.veltafen.compulsive.util.LevelDefination;
import in.veltafen.compulsive.util.SoundUtils;
import in.veltafen.compulsive.util.Store;
import in.veltafen.constants.CloudSyncConstats;
import in.veltafen.facebook.FacebookHelper;
import in.veltafen.game.SpiceGame;
import in.veltafen.logging.MISLogger;
import in.veltafen.popUps.PopUp;
import in.veltafen.screens.HomeScreen;
import in.veltafen.screens.ScreenManager;
import in.veltafen.screens.SpiceGameScreen;
import in.veltafen.ui.SpiceUIUtils;

import java.util.Random;

public class GameScreen extends SpiceGameScreen {
    
    /**
     * Grid of tiles for this level; it is created in drawGameScreen and also receives the win and
     * lose end animations.
     */
    private GameGridView view;
    /**
     * Root group for all of this screen's actors. onStart clears the stage and adds only this
     * group, so anything left outside it is dropped then.
     */
    private Group mainGroup;
    /**
     * True between resume() and pause(); isContinue() exposes it.
     */
    private boolean isContinue;
    LevelDefination levelDefination;
    private GameButton movesButton, timerButton;
    /**
     * The one task for both the classic count-up and the level countdown. Whichever start method
     * ran last owns it, and pause and stopTimerThread cancel only that task.
     */
    public Timer.Task task;
    private GameButton messageButton, scoreButton;
    /**
     * Seconds left on a timed level. It is loaded from the level definition in onStart, and
     * because it is only decremented, a resumed countdown carries on from where it stopped.
     */
    public int totalTimeInLevel;
    
    /**
     * Set once either timer start method has run. resume() uses it to decide whether a timer
     * should be restarted.
     */
    private boolean timerThreadRun;
    /**
     * Seconds counted up in classic mode; win() saves it as the best time.
     */
    private int totalTime;
    /**
     * score holds the highest value the animated score label has reached, and totalScore mirrors
     * the real score after each addScore call.
     */
    private int score, totalScore;
    /**
     * Counts taps through the power-up tutorial; showPowerUpsTutorialsAgain steps through stages 1
     * to 3.
     */
    private int tapTimes;
    float gridTop, halfSpaceAboveGrid;
    
    /**
     * Set when the animated power-up tutorial is started.
     */
    public boolean tutorialShow;
    
    public GameScreen(SpiceGame game, String screenName, int level) {
        // Sets the shared screen background, the popup swing animations and the texts used for
        // high-score popups and wall posts.
        super(game, screenName, level);
        
        // setup background
        setBackgroundTexture(CommonAssets.backGroundTexture);
        
        // setup popup
        setPopUpEntryAnimation(PopUp.EntryAnimationType.SWING_FROM_TOP);
        setPopUpExitAnimation(PopUp.ExitAnimationType.SWING_TOWARDS_BOTTOM);
        
        // set fb share
        setHighestScoreBeatenFBWallPostCaption("Caption");
        setHighestScoreFBWallPostDescription("Description");
        setHighestScorePopUpAchievedHighestScoreText("Achevied highest score...");
        setHighestScorePopUpEncouragementText("Awesome !!");
        setScoreBeatenPopUpFBNotificationString("Challenge ");
        
    }
    
    public Group getMainGroup() {
        return mainGroup;
    }
    
    private void addBackButton() {
        // Pins the back button to the top-left corner and adds it to mainGroup, so it is removed
        // along with everything else when mainGroup goes.
        SmartModel backButton = getBackButton(CommonAssets.backButtonTexture);
        backButton.setPosition(0, getStage().getHeight() - backButton.getHeight());
        getMainGroup().addActor(backButton);
        
    }
    
    @Override
    public void show() {
        // update sound status
        SoundUtils.getInstance().setSoundStatus(game.isSoundEnabled());
        
        // initialize
        mainGroup = new Group();
        
        // initialize level defination
        initializeLevelDefenation();
        
        // initialize and draw game screen
        drawGameScreen(getMainGroup());
        
        // Needs the grid children to exist, so it follows drawGameScreen. startAnimation in turn
        // needs scoreButton and messageButton, which drawGameScreen creates.
        addListener(view);
        // set start animation
        startAnimation(view, 1);
        
        // animate the score label up to the current score
        addScoreAsIncrementAction(null, scoreButton.getLabel55());
        
        // In classic mode a stored best time above 0 means a previous win, so the start text
        // challenges the player to beat that time.
        if (HomeScreen.getGameMode() == HomeScreen.GameMode.CLASSIC) {
            if (CloudSynchronizer.getInstance().fetchInt(Constants.TOTALTIME) > 0) {
                setStartText1("You get 20 in " + CloudSynchronizer.getInstance().fetchInt(Constants.TOTALTIME) + " sec");
                setStartText2("\n\nTry to beat your \n own time!");
            } else {
                setStartText1("");
                setStartText2("Enjoy the Game");
            }
        } else {
            
            // Best move counts are stored per level under the key "Level" plus the level number;
            // win() writes the same key.
            String levelKey = "Level" + getLevel();
            System.out.println("String value " + levelKey);
            System.out.println("Target Fetch Moves :" + CloudSynchronizer.getInstance().fetchInt(levelKey));
            
            // The improvement message appears only when a best count is stored and the level is
            // below Constants.TIMER_LEVEL. The first enabled target type in this order picks the
            // wording, and otherwise the level's objective message is used.
            if ((CloudSynchronizer.getInstance().fetchInt(levelKey) > 0) && (getLevel() < Constants.TIMER_LEVEL)) {
                System.out.println("Target Pop Up Condition");
                if (levelDefination.isScoreToWinEnable()) {
                    setStartText2(
                            "You have scored " + levelDefination.getScoreToWin()
                                    + "\n in " + CloudSynchronizer.getInstance().fetchInt(levelKey)
                                    + " moves \n Try to improve your moves");
                }
                else if (levelDefination.isJalleyEnabled()) {
                    
                    setStartText2(
                            "You have cleared " + levelDefination.getJalleyCount()
                                    + " Jelly\n in " + CloudSynchronizer.getInstance().fetchInt(levelKey)
                                    + " moves \n Try to improve your moves");
                }
                
                else if (levelDefination.isStoneEnable()) {
                    setStartText2(
                            "You have cleared stone \n in "
                                    + CloudSynchronizer.getInstance().fetchInt(levelKey) + " moves \n Try to improve your moves");
                }
                
                else if (levelDefination.isFruitEnable()) {
                    setStartText2(
                            "You have cleared" + levelDefination.getTotalFrutiClear()
                                    + " Fruit"
                                    + "\n in " + CloudSynchronizer.getInstance().fetchInt(levelKey)
                                    + " moves \n Try to improve your moves");
                }
                else if (levelDefination.isIceEnable()) {
                    setStartText2(
                            "You have cleared ice \n in "
                                    + CloudSynchronizer.getInstance().fetchInt(levelKey) + " moves \n Try to improve your moves");
                    
                }
                
                else if (levelDefination.isFlyingEnabled()) {
                    setStartText2("you have cleared" +
                            levelDefination.getFlyingHeartCount()
                            + "Heart Flying in with" + levelDefination.getFlyingMatchCount()
                            + " tiles combo");
                    System.out.println("level number:  " + levelKey);
                } else {
                    setStartText2(levelDefination.getObjectMessage());
                }
            } else {
                setStartText2(levelDefination.getObjectMessage());
            }
            // Levels 56 to 75 also build a HeartComboPopUp centred on the popup board, passing
            // this screen, the stage, the level and the score.
            if ( (getLevel() > 55 && getLevel() < 76 )  ) {
                
                PopUp popUp = null;
                
                float popUpPosX = SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
                float popUpPosY = SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);
                HeartComboPopUp heartComboPopUp = new HeartComboPopUp(this, getStage(), popUpPosX, popUpPosY,
                          getLevel(),
                        getScore(), PopUp.EntryAnimationType.SWING_FROM_BOTTOM,
                        PopUp.ExitAnimationType.SWING_TOWARDS_BOTTOM, objective, popUp);
            }
            
        }
        setStartText3("");
        // initialize and add level message
        onUpdateScore(0, 0, 0, 0, 0);
        
        // Added last so the back button draws above the rest of mainGroup.
        addBackButton();
        
    }
    
    private void showUserExp(int level) {
        // Levels that match a tutorial constant show an explanation image, and the demo level
        // shows the animated power-up tutorial instead.
        switch (level) {
            case Constants.DEMO_TUTORIAL:
                addAnimationTutorial();
                break;
            case Constants.JELLY_TUTORIAL:
                addExpImage(CommonAssets.jelly_screen);
                break;
            case Constants.BOMB_TUTORIAL:
                addExpImage(CommonAssets.bomb_screen);
                break;
            case Constants.STONE_TUTORIAL:
                addExpImage(CommonAssets.stone_screen);
                break;
            case Constants.FRUIT_TUTORIAL:
                addExpImage(CommonAssets.fruit_screen);
                break;
            case Constants.HEART_TUTORIAL:
                addExpImage(CommonAssets.heart_screen);
                break;
            case Constants.ICE_TUTORIAL:
                addExpImage(CommonAssets.ice_screen);
                break;
            case Constants.PLUS_MINUS_TUTORIAL:
                addExpImage(CommonAssets.plus_minus_screen);
                break;
            case Constants.STAR_TUTORIAL:
                addExpImage(CommonAssets.star_screen);
                break;
            
            
            
            default:
                break;
            
        }
        
    }
    
    private void addAnimationTutorial() {
        // The animated tutorial appears while the stored chance count is at most 2, and each
        // showing raises that count by 1. Once the limit is passed, the classic count-up timer
        // starts straight away instead.
        if (Store.getChances() <= 2) {
            
            Store.increaseChances(1);
            tutorialShow = true;
            // Waits 0.7 s so the entry animation can play first. The action returns true so it
            // runs only once.
            view.addAction(Actions.sequence(Actions.delay(.7f), new Action() {
                @Override
                public boolean act(float delta) {
                    view.showPowerUpsTutorials();
                    return true;
                }
            }));

        } else {
            classicTimeThread();
        }
        
    }
    
    /**
     * Behaves like addExpImage but only while the stored chance count is at most 2, and it raises
     * that count each time it shows.
     */
    private void addFirstImage(TextureRegion tutorail_screen) {
        
        if (Store.getChances() <= 2) {
            
            Store.increaseChances(1);

            // Full-screen image with a tap hint near the bottom, covering 80% of the width and
            // starting at 10% from the left.
            final Image image = new Image(tutorail_screen);
            image.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H);
            
            getStage().addActor(image);
            
            final Image tapHint = new Image(CommonAssets.tap_to_continue);
            tapHint.setSize(AppSettings.SCREEN_W * 0.8f, AppSettings.SCREEN_H * 0.10f);
            tapHint.setPosition(AppSettings.SCREEN_W * 0.10f, AppSettings.SCREEN_H * 0.05f);
            getStage().addActor(tapHint);
            tapHint.addListener(new ClickListener() {
                
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // Tapping the hint fades the image out over 0.25 s and removes the hint at
                    // once.
                    image.addAction(Actions.sequence(Actions.alpha(0, .25f), Actions.removeActor()));
                    tapHint.remove();
                    
                }
            });
            image.addListener(new ClickListener() {
                
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // Tapping the image itself does the same, so either tap closes both actors.
                    event.getListenerActor().addAction(Actions.sequence(Actions.alpha(0, .25f), Actions.removeActor()));
                    tapHint.remove();
                }
            });
            
        }
        
    }
    
    private void addExpImage(TextureRegion expScreen) {
        // Shows a full-screen explanation image above the stage. It is not gated by the chance
        // count, so it appears every time the level is opened.
        final Image image = new Image(expScreen);
        image.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H);
        
        getStage().addActor(image);
        
        final Image tapHint = new Image(CommonAssets.tap_to_continue);
        tapHint.setSize(AppSettings.SCREEN_W * 0.8f, AppSettings.SCREEN_H * 0.10f);
        tapHint.setPosition(AppSettings.SCREEN_W * 0.10f, AppSettings.SCREEN_H * 0.05f);
        getStage().addActor(tapHint);
        tapHint.addListener(new ClickListener() {
            
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                image.addAction(Actions.sequence(Actions.alpha(0, .25f), Actions.removeActor()));
                tapHint.remove();
                
            }
        });
        image.addListener(new ClickListener() {
            
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                event.getListenerActor().addAction(Actions.sequence(Actions.alpha(0, .25f), Actions.removeActor()));
                tapHint.remove();
            }
        });
    }
    
    /**
     * Each moveTo action captures the actor's current position as its target before the actor is
     * pushed off screen, so the actor slides back into place. Reversing these steps would make it
     * slide to the off-screen spot instead.
     */
    private void startAnimation(Group group, float duration) {
        
        // The grid group slides in from the right edge over the full duration with a pow5Out ease.
        group.addAction(Actions.moveTo(group.getX(), group.getY(), duration,
                Interpolation.pow5Out));
        group.setX(AppSettings.SCREEN_W);

        // The score panel waits half the duration, then drops from the top edge in the remaining
        // half. With duration 1 that is a 0.5 s wait and a 0.5 s move.
        scoreButton.addAction(Actions.sequence(Actions.delay(duration * 0.5f),
				Actions.moveTo(scoreButton.getX(), scoreButton.getY(), 0.5f * duration, Interpolation.pow5Out)));
        scoreButton.setY(AppSettings.SCREEN_H);

        // The message panel follows the same timing but enters from the left.
        messageButton.addAction(Actions.sequence(Actions.delay(duration * 0.5f),
                Actions.moveTo(messageButton.getX(), messageButton.getY(), 0.5f * duration,
                        Interpolation.pow5Out)));
        messageButton.setX(-AppSettings.SCREEN_W);
    }
    
    @Override
    public void setScore(int score) {
        super.setScore(score);
    }
    
    private void addListener(GameGridView view) {
        // One shared listener is attached to every current child of the grid, so children added
        // later get no listener from here. Touch is then turned on globally.
        CustomClickListener listener = new CustomClickListener(GameScreen.this);
        for (Actor actor : view.getChildren()) {
            actor.addListener(listener);
        }
        CustomClickListener.touchEnable();
    }
    
    
    private void drawGameScreen(Group group) {
        // The view must exist before setBackground, which reads view.getY() to place the frame
        // behind the grid.
        view = new GameGridView(this);
        setBackground(group);
        // The background group is added first, so the grid draws above it.
        group.addActor(view);

        // gridTop is the top edge of the grid, and halfSpaceAboveGrid is half the space left above
        // it. With a screen height of 800 and a grid top of 600, the message row sits at y = 700.
        gridTop = Constants.getyOffSet() + (Constants.getBlockSize() * Constants.getRow());
        halfSpaceAboveGrid = (AppSettings.SCREEN_H - gridTop) / 2;

		// The message panel spans 90% of the width from 5% in, with its bottom edge at the middle
		// of the free space above the grid.
		messageButton = new GameButton(GameScreenAssets.getBlank_Peace(),
				levelDefination.getObjectMessage());
		messageButton.setBounds(AppSettings.SCREEN_W * 0.05f, gridTop + halfSpaceAboveGrid, AppSettings.SCREEN_W * 0.90f,
				AppSettings.SCREEN_H * 0.1f);
        getMainGroup().addActor(messageButton);

		// The score panel sits centred on top of the message panel, at half the screen width.
		scoreButton = new GameButton(GameScreenAssets.getBlank_Peace(), "Moves:",
				levelDefination.getMoveCount() + "");
		scoreButton.setBounds(AppSettings.SCREEN_W * 0.25f, messageButton.getTop(), AppSettings.SCREEN_W * 0.50f,
				AppSettings.SCREEN_H * 0.120f);
        getMainGroup().addActor(scoreButton);

		// The moves and timer panels share the right half of the same row. Each is only added to
		// mainGroup when its level flag is set.
		movesButton = new GameButton(GameScreenAssets.getBlank_Peace(), "Moves : \n" + levelDefination.getObjectMessage());
		movesButton.setBounds(AppSettings.SCREEN_W * 0.5f, gridTop + halfSpaceAboveGrid, AppSettings.SCREEN_W * 0.50f,
				(AppSettings.SCREEN_H * 0.120f));

		timerButton = new GameButton(GameScreenAssets.getBlank_Peace(), "Moves : \n" + levelDefination.getObjectMessage());
		timerButton.setBounds(AppSettings.SCREEN_W * 0.5f, gridTop + halfSpaceAboveGrid, AppSettings.SCREEN_W * 0.50f,
				(AppSettings.SCREEN_H * 0.120f));

        // When a timer or moves panel is shown, the message panel shrinks to the left half, so the
        // two panels share the row.
        if (levelDefination.isTimerEnable()) {
            getMainGroup().addActor(timerButton);

			messageButton.setBounds(0, gridTop + halfSpaceAboveGrid, AppSettings.SCREEN_W * 0.5f,
					(AppSettings.SCREEN_H * 0.120f));

        }
        
        if (levelDefination.isIsmovesEnable()) {
            getMainGroup().addActor(movesButton);
            messageButton.setBounds(0, gridTop + halfSpaceAboveGrid, AppSettings.SCREEN_W * 0.5f,
                    (AppSettings.SCREEN_H * 0.120f));
        }
        
    }
    
    private void setBackground(Group group) {
        
        Group bgGroup = new Group();
        
        Image image = new Image(CommonAssets.backGroundTexture);
        
        image.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H);
        bgGroup.addActor(image);
        
        // White frame behind the grid, wider than it by 1.5% of the screen width on each side. On
        // a 480 wide screen that is 7.2 units per side.
        Image stroke_bg = new Image(GameScreenAssets.getWhite_Peace());
        stroke_bg.setBounds(Constants.getxOffSet() - (AppSettings.SCREEN_W * 0.015f),
                view.getY() - (AppSettings.SCREEN_W * 0.015f),
                (Constants.getColumn() * Constants.getBlockSize()) + (AppSettings.SCREEN_W * 0.03f),
                (Constants.getBlockSize() * Constants.getRow()) + (AppSettings.SCREEN_W * 0.03f));
        bgGroup.addActor(stroke_bg);
        group.addActor(bgGroup);
        
    }
    
    private void initializeLevelDefenation() {
        // The board area is the middle 80% of the screen on both axes, starting 10% in from the
        // left and bottom.
        levelDefination = new LevelDefination(this);
        levelDefination.setBordBound(AppSettings.SCREEN_W * 0.1f, AppSettings.SCREEN_H * 0.1f,
                AppSettings.SCREEN_W * 0.8f, AppSettings.SCREEN_H * 0.8f);
        
    }
    
    @Override
    public void onStart() {
        
        
        
        // Touch stays off for the first second of the level. The action re-enables it after 1.0 s
        // and returns true so it runs once.
        CustomClickListener.touchDisable();
        mainGroup.addAction(Actions.sequence(Actions.delay(1.0f), new Action() {
            
            @Override
            public boolean act(float delta) {
                CustomClickListener.touchEnable();
                return true;
            }
        }));
        // Clearing the stage removes whatever the previous screen left there, and then only
        // mainGroup is put back.
        getStage().clear();
        getStage().addActor(mainGroup);
        // Sets isContinue. On a first start no timer has run yet, so no timer restarts here.
        resume();
        
        showUserExp(getLevel());
        // Timed levels load their time limit and start the countdown from it.
        if (levelDefination.isTimerEnable()) {
            
            totalTimeInLevel = levelDefination.getTotalTimeLimit();
            timerStart();
        }
    }
    
    private Group getUserExp(Group group) {
        
        // Returns null unless this is the demo tutorial level and the stored chance count is at
        // most 2. Otherwise it raises the count, slides in a tutorial group from the right after 1
        // s and returns it.
        Group expGroup = null;
        
        if (Store.getChances() <= 2 && getLevel() == Constants.DEMO_TUTORIAL) {
            
            Store.increaseChances(1);
            expGroup = new Group();
            Image bgImage = new Image(CommonAssets.backGroundTexture);
            bgImage.setSize(AppSettings.SCREEN_W * 1.09f, AppSettings.SCREEN_H);
            expGroup.addActor(bgImage);
            
            Image userexpImage = new Image(CommonAssets.tutorail_screen);
            userexpImage.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H);
            expGroup.setPosition(0, 0);
            bgImage.setPosition(0, 0);
            expGroup.addListener(new ClickListener() {
                
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // A tap slides the group out to the left over 1 s, then re-enables touch, then
                    // removes the group, in that order.
                    if (event != null && event.getListenerActor() != null) {
                        Actor actor = event.getListenerActor();
                        actor.addAction(Actions.sequence(Actions.moveTo(-AppSettings.SCREEN_W, actor.getY(), 1.0f,
                                Interpolation.pow5Out), new Action() {
                            
                            @Override
                            public boolean act(float delta) {
                                CustomClickListener.touchEnable();
                                return true;
                            }
                        }, Actions.removeActor()));
                    }
                    
                    super.clicked(event, x, y);
                }
            });
            expGroup.addAction(Actions.sequence(Actions.delay(1.0f),
                    Actions.moveTo(expGroup.getX(), expGroup.getY(), 0.5f,
                            Interpolation.pow5Out)));
            // Set after moveTo has captured the resting position (0, 0), so the group slides in
            // from 110% of the screen width.
            expGroup.setX(AppSettings.SCREEN_W * 1.1f);
            
            expGroup.addActor(userexpImage);
            
            group.addActor(expGroup);
            
        }
        return expGroup;
        
    }
    
    @Override
    public void render(float delta) {
        
        // Caps each frame step at 1/30 s, so a long stall cannot move everything in one jump. A
        // 0.1 s frame advances the game by only about 0.033 s.
        super.render(Math.min(delta, 1 / 30f));
        
    }
    
    @Override
    public void pause() {
        isContinue = false;
        
        // Cancels only the task held now; libGDX Timer tasks can be rescheduled later.
        if (task != null) {
            task.cancel();
            
        }
        
    }
    
    @Override
    public void resume() {
        isContinue = true;
        
        // Restarts the timers only when one had been started and is not running now. Each start method checks its own
        // mode or level flag, and the countdown carries on from the remaining totalTimeInLevel.
        if (timerThreadRun && (task == null || !task.isScheduled())) {
            System.out.println("Method on Resume Call ");
            classicTimeThread();
            timerStart();
        }
        
    }
    
    public void classicTimeThread() {
        // The flag is set even outside classic mode, so resume() will later try the restart path.
        timerThreadRun = true;
        if (HomeScreen.getGameMode() == HomeScreen.GameMode.CLASSIC) {
            // Fires at once and then every second, raising the elapsed count and showing it on the
            // message panel.
            task = new Timer.Task() {
                
                @Override
                public void run() {
                    totalTime++;
                    
                    messageButton.setName40("Tap the tiles to get 10 \n Time " + totalTime);
                    
                }
            };
            // A new Timer is created for each start, and the task stays reachable through the task
            // field so it can be cancelled.
            new Timer().scheduleTask(task, 0f, 1f);
        }
    }
    
    public void timerStart() {
        timerThreadRun = true;
        if (levelDefination.isTimerEnable()) {
            
            // Counts down once a second, starting with an immediate tick. With a limit of 60, the
            // 60th tick reaches 0, which cancels the task and makes the grid handle the loss.
            task = new Timer.Task() {
                
                @Override
                public void run() {
                    totalTimeInLevel--;
                    timerButton.setName40("Time \n" + totalTimeInLevel);
                    if (totalTimeInLevel < 1) {
                        task.cancel();
                        view.onLevelLose();
                    }
                    
                }
            };
            new Timer().scheduleTask(task, 0f, 1f);
        }
    }
    
    public void win(final String reason) {
        String levelKey = "Level" + getLevel();
        // The new move count is stored when no count is kept yet (0) or when it is lower. A stored
        // 12 with a win in 9 moves writes 9, while a win in 14 keeps 12.
        if ((CloudSynchronizer.getInstance().fetchInt(levelKey) > view.moveCount)
                || (CloudSynchronizer.getInstance().fetchInt(levelKey) == 0)) {
            CloudSynchronizer.getInstance().pushInt(levelKey, view.moveCount);
            
        }
        if (HomeScreen.getGameMode() == HomeScreen.GameMode.CLASSIC) {
            // In classic mode the best time is written when none is stored yet (0) or when this win was faster.
            if ((CloudSynchronizer.getInstance().fetchInt(Constants.TOTALTIME) > totalTime)
                    || (CloudSynchronizer.getInstance().fetchInt(Constants.TOTALTIME) == 0)) {
                CloudSynchronizer.getInstance().pushInt(Constants.TOTALTIME, totalTime);
            }
        }
        
        // Stars and the end popup wait for the grid's win animation, through this action.
        view.gameWinEndAnimation(new Action() {
            
            @Override
            public boolean act(float delta) {
                
                // Stars come from the score: below 1000 gives 0, below 2000 gives 1, below 4000
                // gives 2, and anything higher gives 3. A score of 2500 earns 2 stars.
                setStar(getScore() < 1000 ? 0 : (getScore() < 2000 ? 1 : (getScore() < 4000 ? 2 : 3)));
                end(true, reason, "");
                return true;
                
            }
        });
        // Runs straight away, without waiting for the end animation to finish.
        showGameEndAds();
        
    }
    
    public void winParticleEffect() {
        // Three bursts across the top, at a quarter, half and three quarters of the width, each
        // starting 5% above the top edge.
        winParticleEffect(AppSettings.SCREEN_W * 0.25f, AppSettings.SCREEN_H + (AppSettings.SCREEN_H * 0.05f));
        winParticleEffect(AppSettings.SCREEN_W * 0.5f, AppSettings.SCREEN_H + (AppSettings.SCREEN_H * 0.05f));
        winParticleEffect(AppSettings.SCREEN_W * 0.75f, AppSettings.SCREEN_H + (AppSettings.SCREEN_H * 0.05f));
    }
    
    public LevelDefination getLevelDefination() {
        return levelDefination;
    }
    
    public void lose(final String reason) {
        // The lose popup text and end(false, ...) run only after the grid's end animation.
        view.gameEndAnimation(new Action() {
            
            @Override
            public boolean act(float delta) {
                setLoseText1("Sorry !");
                end(false, reason, "");
                return true;
            }
        });
        showGameEndAds();
    }
    
    public boolean isContinue() {
        return isContinue;
    }
    
    public void addScore(int points) {
        // Goes through setScore, so the base screen's score changes and totalScore mirrors the new
        // value.
        setScore(getScore() + points);
        totalScore = getScore();
        
    }
    
    private void addScoreAsIncrementAction(Group scoreGroup,
            final Label scoreLabel) {
        if (scoreGroup != null) {
            // Centres the group's origin on the label size, so scaling the group grows it around
            // the label's middle.
            scoreGroup.setOrigin(scoreLabel.getWidth() * 0.5f, scoreLabel.getHeight() * 0.5f);
        }
        
        Action action = new Action() {
            
            // The first step waits 0.1 s; later steps use a random delay.
            private float time;
            private float delay = 0.1f;
            
            // The value shown on the label; it climbs toward getScore() in steps.
            private int actionScore;
            
            Random random = new Random();
            
            @Override
            public boolean act(float delta) {
                // Steps only when the delay has passed and the shown value is still below the real
                // score. If the score drops, the label keeps its higher value.
                if (time >= delay && actionScore < getScore()) {
                    time = 0;
                    // step size grows with the remaining gap to the real score
                    int differanceScore = getScore() - actionScore;
                    // The step size depends on the gap to the real score. A gap of 1500 adds 200,
                    // 300 adds 50, 60 adds 10, 20 adds 5 and 8 adds 1, so large gains count up
                    // quickly and end one point at a time.
                    actionScore = differanceScore > 1000 ? actionScore + 200
                            : differanceScore > 500 ? actionScore + 100
                                    : differanceScore > 100 ? actionScore + 50
                                            : differanceScore > 50 ? actionScore + 10
                                                    : differanceScore > 10 ? actionScore + 5 : actionScore + 1;
                    
                    // Keeps score at the highest value shown so far.
                    if (score < actionScore) {
                        score = actionScore;
                    }
                    scoreLabel.setText(String.valueOf(actionScore));
                    // The next step waits a random time between 0 and 1/12 s.
                    delay = random.nextFloat() / 12;
                }
                
                time += delta;
                // Returning false keeps the action attached for good, so the label also follows
                // score gains that come later.
                return false;
            }
        };
        if (scoreGroup != null)
            scoreGroup.addAction(action);
        else
            scoreLabel.addAction(action);
    }
    
    /**
     * Refreshes the level target and moves texts.
     */
    public void onUpdateScore(int jVal, int stVal, int fToalCount, int moves, int heartCount) {
        
        // Each enabled target writes messageButton in turn, so when several flags are set the last
        // matching check wins. With jelly and fruit both on, the fruit text is shown.
        if (levelDefination.isJalleyEnabled()) {
            messageButton.setName40("Jelly \n" + jVal + " / " + getLevelDefination().getJalleyCount());
        }
        
        if (levelDefination.isFruitEnable()) {
            System.out.println("Fruit Target ");
            messageButton.setName40("Fruit \n" + fToalCount + " / " + levelDefination.getTotalFrutiClear());
        }
        if (levelDefination.isStoneEnable()) {
            messageButton.setName40("Remove Stone in Grid");
        }
        // When score and moves are both targets, the two panels are resized to 45% of the width
        // each, side by side, with the score progress on the message panel.
        if (levelDefination.isScoreToWinEnable() && levelDefination.isIsmovesEnable()) {
            movesButton.setBounds(AppSettings.SCREEN_W * 0.5f, gridTop + halfSpaceAboveGrid,
					AppSettings.SCREEN_W * 0.45f, (AppSettings.SCREEN_H * 0.100f));
			messageButton.setBounds(AppSettings.SCREEN_W * 0.05f, gridTop + halfSpaceAboveGrid,
					AppSettings.SCREEN_W * 0.45f, (AppSettings.SCREEN_H * 0.1f));
            movesButton.setName40("Moves \n" + (levelDefination.getMoveCount() - moves));
            messageButton.setName40("Score \n" + getScore() + " / " + levelDefination.getScoreToWin());
            
        } else if (levelDefination.isScoreToWinEnable()) {
            messageButton.setName40("Score \n" + getScore() + " / " + levelDefination.getScoreToWin());
        }
        
        
        if (levelDefination.isFlyingEnabled()) {
            // The heart progress text is shown only for levels 56 to 75.
            if ((getLevel() > 55 && getLevel() < 76 )  ) {
                System.out.println("Heart Target ");
                messageButton.setName40("Heart \n" + heartCount + " / " + levelDefination.getFlyingHeartCount());
            }
            
        }
        if (movesButton != null) {
            // Remaining moves are the level's move count minus the moves passed in; 25 allowed
            // with 7 used shows 18. drawGameScreen always creates movesButton, so this runs even
            // when the panel is not on screen.
            movesButton.setName40("Moves \n" + (levelDefination.getMoveCount() - moves));
        }
    }
    
    public int getTotalScore() {
        return totalScore;
    }
    
    @Override
    public void playOnClick() {
        
    }
    
    private void showGameEndAds() {
        System.out.println("Video is Avialable : " + game.getVideoInterface().isVideoAvailable());
        System.out.println("Video Session Complete : " + game.isSessionComplete() + "  video available : "
                + game.getVideoInterface().isVideoAvailable());
        // every fourth game end shows a video ad, the others a full screen ad
        int video_no = CloudSynchronizer.getInstance().fetchInt("PLAY_VIDEO");
        if (video_no == 0) {
            System.out.println("Video no : " + video_no);
            video_no++;
        }
        if (video_no % 4 != 0) {
            CloudSynchronizer.getInstance().pushInt("PLAY_VIDEO", ++video_no);
            
        }
        
        if ((video_no % 4 == 0) && game.getVideoInterface().isVideoAvailable()) {
            CloudSynchronizer.getInstance().pushInt("PLAY_VIDEO", ++video_no);
            showVungleVideo();
            
        } else {
            game.showFullScreenAds();
        }
        
    }
    
    private void showVungleVideo() {
        // Plays a video ad and logs custom events when it starts and ends; the result has no
        // effect on the game.
        game.getVideoInterface().showVideoAd(new VideoAdListener() {
            
            @Override
            public void onAdStart() {
                MISLogger.logCustomEvent(Constants.EVENT_VIDEO_ADS, "Video_start");
            }
            
            @Override
            public void onAdEnd(boolean isVideoCompleted) {
                MISLogger.logCustomEvent(Constants.EVENT_VIDEO_ADS, "Video_Completed");
                
            }
            
            @Override
            public void onAdClicked() {
                
            }
            
        });
        
    }
    
    private void winParticleEffect(float x, float y) {
        ParticleEffect effect = new ParticleEffect();
        // Loads the effect file "partical" from the internal winParticle folder, using that folder
        // for its images.
        effect.load(Gdx.files.internal("winParticle/partical"),
                Gdx.files.internal("winParticle"));
        
        // Scales every emitter for the screen. Sizes, emission and spawn width are multiplied by
        // 4.2 times the world size ratio, speeds by 5 times it, and the low duration range by 2.6.
        // With a ratio of 1, a speed of 10 becomes 50.
        float durationScale = 2.6f;
        float velocityScale = AppSettings.getWorldSizeRatio() * 5f;
        float pScale = AppSettings.getWorldSizeRatio() * 4.2f;
        
        for (int i = 0; i < effect.getEmitters().size; i++) {
            float scaling = effect.getEmitters().get(i).getXScale().getHighMax();
            // setHigh gives the high range a single value (min and max both), taken from the old
            // high max. The velocity lines instead scale each of the four bounds on its own.
            effect.getEmitters().get(i).getXScale().setHigh(scaling * pScale);
            
            scaling = effect.getEmitters().get(i).getVelocity().getLowMax();
            effect.getEmitters().get(i).getVelocity().setLowMax(scaling * velocityScale);
            
            scaling = effect.getEmitters().get(i).getVelocity().getHighMax();
            effect.getEmitters().get(i).getVelocity().setHighMax(scaling * velocityScale);
            
            scaling = effect.getEmitters().get(i).getVelocity().getHighMin();
            effect.getEmitters().get(i).getVelocity().setHighMin(scaling * velocityScale);
            
            scaling = effect.getEmitters().get(i).getVelocity().getLowMin();
            effect.getEmitters().get(i).getVelocity().setLowMin(scaling * velocityScale);
            
            scaling = effect.getEmitters().get(i).getEmission().getHighMax();
            effect.getEmitters().get(i).getEmission().setHigh(scaling * pScale);
            
            scaling = effect.getEmitters().get(i).getSpawnWidth().getHighMax();
            effect.getEmitters().get(i).getSpawnWidth().setHighMax(scaling * pScale);
            
            scaling = effect.getEmitters().get(i).getSpawnWidth().getLowMax();
            effect.getEmitters().get(i).getSpawnWidth().setLowMax(scaling * pScale);
            
            // Only the low duration range is stretched; the high duration range keeps its loaded
            // values.
            ParticleEmitter.RangedNumericValue duration = effect.getEmitters().get(i).getDuration();
            effect.getEmitters().get(i).getDuration().setLowMax(duration.getLowMax() * durationScale);
            
            duration = effect.getEmitters().get(i).getDuration();
            effect.getEmitters().get(i).getDuration().setLowMin(duration.getLowMin() * durationScale);
        }
        // The actor places the effect at (x, y) inside mainGroup, so clearing mainGroup also
        // removes the effect.
        ParticleEffectActor pfa = new ParticleEffectActor(effect, x, y, 1);
        getMainGroup().addActor(pfa);
        
    }
    
    public void stopTimerThread() {
        // In classic mode, cancelling a running task also fills the win popup texts with the
        // elapsed seconds.
        if (HomeScreen.getGameMode() == HomeScreen.GameMode.CLASSIC) {
            if (task != null) {
                task.cancel();
                setWinText1("Congratulations! \n\nYou have Achieved 20");
                setWinText3("");
                setWinText2("Best Time " + totalTime);
            }
            
        }
        
        // On timed levels the countdown stops so it cannot call onLevelLose after the level has
        // ended.
        if (levelDefination.isTimerEnable() && task != null) {
            task.cancel();
            
        }
    }
    
    public void showPowerUpsTutorialsAgain() {
        
        // Each call moves the tutorial on one stage: the second screen, then the third, then the
        // tutorial images are removed. Calls after the third change nothing.
        tapTimes++;
        
        if (tapTimes == 1) {
            view.showPowerUpsTutorialsSecondTimes();
        } else if (tapTimes == 2) {
            view.showPowerUpsTutorialsThirdTimes();
        } else if (tapTimes == 3) {
            view.removeTutorialsImage();
        }
       
        
    }
    
    @Override
    public void skipLevel(boolean fb) {
        // true skips by posting to Facebook, and false by watching a video ad.
        if (fb) {
            skipLevelonFacebookPost();
        }
        else {
            skipLevelOnVideo();
        }
    }
    
    private void skipLevelOnVideo() {
        game.getVideoInterface().showVideoAd(new VideoAdListener() {
            
            @Override
            public void onAdStart() {
                MISLogger.logCustomEvent(Constants.EVENT_VIDEO_ADS, "Video_start");
            }
            
            @Override
            public void onAdEnd(boolean isVideoCompleted) {
                
                // A fully watched video moves the reached level up by one, but only when this
                // level is the highest reached. Replaying an older level changes nothing, and
                // every branch returns to the levels screen.
                if (isVideoCompleted) {
                    MISLogger.logCustomEvent(Constants.EVENT_VIDEO_ADS, "Video_Completed");
                    if (game.getMaxLevelReached() == getLevel()) {
                        CloudSynchronizer.getInstance().setLevelReached(game.getMaxLevelReached() + 1);
                        MISLogger.logCustomEvent("SKIP_LEVEL", "Skip Level");
                        // postRunnable moves the screen change onto the render thread, where
                        // libGDX screen changes take place.
                        Gdx.app.postRunnable(new Runnable() {
                            
                            @Override
                            public void run() {
                                ScreenManager.loadLevelsScreen(false);
                            }
                        });
                    } else {
                        Gdx.app.postRunnable(new Runnable() {
                            
                            @Override
                            public void run() {
                                ScreenManager.loadLevelsScreen(false);
                            }
                        });
                    }
                } else {
                    System.out.println("Video is Not Completed 333333: " + isVideoCompleted);
                    
                    Gdx.app.postRunnable(new Runnable() {
                        
                        @Override
                        public void run() {
                            ScreenManager.loadLevelsScreen(false);
                        }
                    });
                }
            }
            
            @Override
            public void onAdClicked() {
            }
        });
        
    }
    
    /*
     * 
     * user need to post on facebook before skip level
     */
    
    private void skipLevelonFacebookPost() {
        // Without a Facebook helper nothing happens, and the player stays on this screen.
        if (game.getFaceBookHelper() != null) {
            final FacebookHelper.PostCall post = new FacebookHelper.PostCall() {
                
                @Override
                public void done(boolean postDone) {
                    // A successful post clears the stored FB_POST flag and, as with the video
                    // skip, unlocks the next level only when this is the highest reached.
                    if (postDone) {
                        MyStorage.getInstance().setBoolean(CloudSyncConstats.FB_POST, false);
                        if (game.getMaxLevelReached() == getLevel()) {
                            CloudSynchronizer.getInstance().setLevelReached(game.getMaxLevelReached() + 1);
                            MISLogger.logCustomEvent("SKIP_LEVEL", "Skip Level");
                            Gdx.app.postRunnable(new Runnable() {
                                
                                @Override
                                public void run() {
                                    ScreenManager.loadLevelsScreen(true);
                                }
                            });
                        } else {
                            Gdx.app.postRunnable(new Runnable() {
                                
                                @Override
                                public void run() {
                                    ScreenManager.loadLevelsScreen(true);
                                }
                            });
                        }
                        
                    } else {
                        
                        // A failed post sets FB_POST to true and still goes back to the levels
                        // screen, without unlocking anything.
                        MyStorage.getInstance().setBoolean(CloudSyncConstats.FB_POST, true);
                        Gdx.app.postRunnable(new Runnable() {
                            
                            @Override
                            public void run() {
                                ScreenManager.loadLevelsScreen(true);
                                
                            }
                        });
                    }
                    
                }
            };
            
            // A logged-in user posts at once. Otherwise login runs first, and a failed login goes
            // down the same path as a failed post.
            if (game.getFaceBookHelper().isLogin()) {
                game.getFaceBookHelper().post(post);
            } else {
                game.getFaceBookHelper().login(new FacebookHelper.LogInCall() {
                    
                    @Override
                    public void done(boolean login) {
                        if (login) {
                            game.getFaceBookHelper().post(post);
                        } else {
                            post.done(false);
                        }
                    }
                });
            }
            
        }
    }
}
