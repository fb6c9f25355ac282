/*
 * Holds per-level state (level, score, stars, objective) plus the text and animation settings a
 * subclass fills in, which PopUpManager.showGameStartPopUp reads through the getters. The back key
 * and the on-screen back button both lead to showExitPopUp, which pauses and opens only one
 * ExitPopUp at a time. end chooses the win or loss pop-ups and, for challenge wins, writes
 * progress to CloudSynchronizer; showSkipPopUp lays out its buttons according to what is
 * available. Every pop-up here is centred on the shared pop-up board by popUpX and popUpY.
 */
package in.veltafen.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.moribitotech.mtx.models.base.SmartModel;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.cloudsync.CloudSynchronizer;
import in.veltafen.cloudsync.MyStorage;
import in.veltafen.constants.CloudSyncConstats;
import in.veltafen.game.SpiceGame;
import in.veltafen.popUps.ExitPopUp;
import in.veltafen.popUps.GameCompletePopUp;
import in.veltafen.popUps.LoosePopUp;
import in.veltafen.popUps.PopUp;
import in.veltafen.popUps.PopUpButtonListenersFactory;
import in.veltafen.popUps.ReviewPopUp;
import in.veltafen.popUps.SharePopUp;
import in.veltafen.ui.SpiceButton;
import in.veltafen.ui.SpiceGraphicsUtils;
import in.veltafen.ui.SpiceUIUtils;

/**
 * Base of a level's game screen: keeps the level's state and the texts, stars and pop-up
 * animations the subclass sets (the start pop-up reads them when PopUpManager opens it), and
 * shows the exit, end and skip pop-ups.
 */
public abstract class SpiceGameScreen extends BasicScreen {

	/**
	 * Fixed at construction; used for progress, stars, high score and the puzzle id.
	 */
	private int level;
	private int score;
	private int moves;
	/**
	 * Defaults to 0 and is set through setStar; only end reads it, on a challenge win.
	 */
	private int star;
	/**
	 * Empty by default, so getObjective returns null only if a subclass assigns null.
	 */
	protected String objective = "";
	private String puzzleIdentifier;

	private String startText1, startText2, startText3;
	private String loseText1;
	private String winText1, winText2, winText3;

	/**
	 * Both default to NONE; every pop-up this class opens uses these two settings, so a subclass
	 * must set them before the pop-ups open.
	 */
	private PopUp.EntryAnimationType popUpEntryAnimation = PopUp.EntryAnimationType.NONE;
	private PopUp.ExitAnimationType popUpExitAnimation = PopUp.ExitAnimationType.NONE;

	// Texts of the score-beaten Facebook share (social features are switched off).
	private String highestScoreBeatenFBWallPostCaption, highestScoreFBWallPostDescription,
			highestScorePopUpAchievedHighestScoreText, highestScorePopUpEncouragementText,
			scoreBeatenPopUpFBNotificationString;

	/**
	 * The last exit pop-up opened, kept only to stop a second one from opening while it is
	 * displayed.
	 */
	private ExitPopUp exitPopUp;

	public SpiceGameScreen(SpiceGame game, String screenName, int level) {
		super(game, screenName);
		this.level = level;
		// For example, level 7 gives "Level_7".
		this.puzzleIdentifier = "Level_" + level;
		// Read by LevelsScreen to open the page of this level; classic play does not move it.
		if (HomeScreen.getGameMode() == HomeScreen.GameMode.CHALLENGE) {
			MyStorage.getInstance().setInteger("Last_Played_Level", level);
		}
	}

	public abstract void onStart();

	public abstract void playOnClick();

	public abstract void skipLevel(boolean facebookPost);

	@Override
	public void keyBackPressed() {
		// BasicScreen's call sets the ignore flag first, so only a press more than
		// KEY_BACK_INTERVAL after the previous one opens the exit pop-up.
		super.keyBackPressed();
		if (!ScreenManager.isIgnoreKeyBackEvent()) {
			showExitPopUp();
		}
	}

	/** On-screen back button: a tap does what the back key does. */
	public SmartModel getBackButton(TextureRegion texture) {
		return SpiceGraphicsUtils.getSmartImage(texture, new Action() {
			@Override
			public boolean act(float delta) {
				// Unlike the back key, this path has no repeat check; showExitPopUp's displayed
				// check still blocks a second pop-up.
				showExitPopUp();
				return true;
			}
		});
	}

	private void showExitPopUp() {
		// Only an exit pop-up that is still displayed blocks a new one; after it closes, the next
		// call builds a fresh one.
		if (exitPopUp != null && exitPopUp.isDisplayed()) {
			return;
		}
		// Calls this screen's pause, which does nothing in BasicScreen; a subclass override is
		// what halts play.
		pause();
		exitPopUp = new ExitPopUp(getStage(), popUpX(), popUpY(), popUpEntryAnimation,
				popUpExitAnimation);
	}

	/**
	 * A challenge win unlocks the next level and keeps the stars and high score. Every win is
	 * counted; every third one also asks for a review, or for a share once the player reviewed.
	 */
	public void end(boolean win, String reason, String extra) {
		if (win) {
			if (HomeScreen.getGameMode() == HomeScreen.GameMode.CHALLENGE) {
				// Classic wins skip these three writes but are still counted and still show the
				// pop-ups.
				game.setMaxLevelReached(true, level);
				// Writes the current star and score fields, so the subclass must set them before
				// calling end.
				CloudSynchronizer.getInstance().setStar(level, star);
				CloudSynchronizer.getInstance().setHighScore(level, score);
			}
			// The count rises before the modulo check, so the 3rd, 6th, 9th win and so on go on to
			// a review or share prompt; for example, a count going from 2 to 3 gives 3 % 3 == 0.
			CloudSynchronizer.getInstance().incrementWinCount();
			new GameCompletePopUp(getStage(), popUpX(), popUpY(), level, popUpEntryAnimation,
					popUpExitAnimation);
			if (CloudSynchronizer.getInstance().getWinCount() % 3 == 0) {
				// Once ReviewApp is true, the share pop-up takes the review pop-up's place on
				// every third win.
				if (!MyStorage.getInstance().getBoolean("ReviewApp")) {
					new ReviewPopUp(getStage(), popUpX(), popUpY(), popUpEntryAnimation,
							popUpExitAnimation, game);
				} else {
					new SharePopUp(getStage(), popUpX(), popUpY(), popUpEntryAnimation,
							popUpExitAnimation, game);
				}
			}
		} else {
			LoosePopUp loosePopUp = new LoosePopUp(game, getStage(), popUpX(), popUpY(), level,
					score, popUpEntryAnimation, popUpExitAnimation);
			// loseText1 replaces the pop-up's text only when a subclass has set it.
			if (loseText1 != null) {
				loosePopUp.setLoseText1(loseText1);
			}
		}
	}

	/**
	 * Reached from LoosePopUp's skip button, so the level is the highest reached; offers each way
	 * to skip that is available now, plus Later, which goes to the levels screen.
	 */
	public void showSkipPopUp(int level) {
		PopUp popUp = new PopUp(getStage(), popUpX(), popUpY(), true, popUpEntryAnimation,
				popUpExitAnimation);
		popUp.addIconToPopUpGroup(CommonAssets.popUpBoardTexture, 0, 0);
		popUp.addLabelToPopUpGroup("Skip this level", 0, 420,
				CommonAssets.popUpBoardTexture.getRegionWidth(), CommonAssets.popUp48);

		// Both checks run when the pop-up opens, so the buttons reflect availability at that
		// moment.
		boolean video = game.getVideoInterface().isVideoAvailable();
		// The Facebook skip needs both Facebook availability and the stored FB_POST flag.
		boolean fbPost = game.isFaceAvailable()
				&& MyStorage.getInstance().getBoolean(CloudSyncConstats.FB_POST);
		if (video) {
			// A button shown alone sits at x 160; when both are shown, video sits at 40 and
			// Facebook at 305, all at y 250 on the board.
			SpiceButton videoButton = popUp.addButtonToPopUpGroup(CommonAssets.skipButtonTexture,
					fbPost ? 40 : 160, 250);
			videoButton.addListener(
					PopUpButtonListenersFactory.createVideoWatchButtonListener(popUp, level, false));
		}
		if (fbPost) {
			SpiceButton fbButton = popUp.addButtonToPopUpGroup(CommonAssets.fbButtonTexture,
					video ? 305 : 160, 250);
			// The same listener factory is used with true, so one listener type handles both ways
			// to skip.
			fbButton.addListener(
					PopUpButtonListenersFactory.createVideoWatchButtonListener(popUp, level, true));
		}
		// Later is always added, at x 160 and y 80, so with no video and no Facebook it is the
		// only choice.
		SpiceButton laterButton = popUp.addButtonToPopUpGroup(CommonAssets.laterButtonTexture,
				160, 80);
		laterButton.addListener(PopUpButtonListenersFactory.createLevelsButtonListener(popUp));
	}

	/**
	 * Uses the same centring as PopUpManager, so pop-ups from both classes line up on the board.
	 */
	private float popUpX() {
		return SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
	}

	private float popUpY() {
		return SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);
	}

	public int getLevel() {
		return level;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getMoves() {
		return moves;
	}

	public String getObjective() {
		return objective;
	}

	public String getPuzzleIdentifier() {
		return puzzleIdentifier;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public String getStartText1() {
		return startText1;
	}

	public void setStartText1(String startText1) {
		this.startText1 = startText1;
	}

	public String getStartText2() {
		return startText2;
	}

	public void setStartText2(String startText2) {
		this.startText2 = startText2;
	}

	public String getStartText3() {
		return startText3;
	}

	public void setStartText3(String startText3) {
		this.startText3 = startText3;
	}

	public void setLoseText1(String loseText1) {
		this.loseText1 = loseText1;
	}

	public void setWinText1(String winText1) {
		this.winText1 = winText1;
	}

	public void setWinText2(String winText2) {
		this.winText2 = winText2;
	}

	public void setWinText3(String winText3) {
		this.winText3 = winText3;
	}

	public PopUp.EntryAnimationType getPopUpEntryAnimation() {
		return popUpEntryAnimation;
	}

	public void setPopUpEntryAnimation(PopUp.EntryAnimationType popUpEntryAnimation) {
		this.popUpEntryAnimation = popUpEntryAnimation;
	}

	public PopUp.ExitAnimationType getPopUpExitAnimation() {
		return popUpExitAnimation;
	}

	public void setPopUpExitAnimation(PopUp.ExitAnimationType popUpExitAnimation) {
		this.popUpExitAnimation = popUpExitAnimation;
	}

	public void setHighestScoreBeatenFBWallPostCaption(String text) {
		highestScoreBeatenFBWallPostCaption = text;
	}

	public void setHighestScoreFBWallPostDescription(String text) {
		highestScoreFBWallPostDescription = text;
	}

	public void setHighestScorePopUpAchievedHighestScoreText(String text) {
		highestScorePopUpAchievedHighestScoreText = text;
	}

	public void setHighestScorePopUpEncouragementText(String text) {
		highestScorePopUpEncouragementText = text;
	}

	public void setScoreBeatenPopUpFBNotificationString(String text) {
		scoreBeatenPopUpFBNotificationString = text;
	}
}
