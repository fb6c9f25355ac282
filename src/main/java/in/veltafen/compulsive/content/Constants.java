/*
 * Shared, process-wide game values: fixed integer codes, the enums that name a block's status,
 * side, type and color, and the board geometry (offsets, board width and height, block size). The
 * geometry and the row and column counts are static state. Any class can read them through public
 * getters, but only code in the same package or a subclass can change them.
 */
package in.veltafen.compulsive.content;

public class Constants {

	/**
	 * row and column start at 0 and are protected, so only this package or subclasses can change
	 * them; other code reads them through getRow and getColumn.
	 */
	protected static int row = 0;
	protected static int column = 0;

	public static final int DEMO_TUTORIAL 		= 1;
	public static final int JELLY_TUTORIAL		= 11;
	public static final int STONE_TUTORIAL 		= 36;
	public static final int FRUIT_TUTORIAL 		= 41;
	public static final int BOMB_TUTORIAL 		= 26;
	public static final int HEART_TUTORIAL  	= 56;
	public static final int ICE_TUTORIAL     	= 76;
	public static final int PLUS_MINUS_TUTORIAL = 101;
	public static final int STAR_TUTORIAL 		= 105;
	public static final int TIMER_LEVEL 		= 146;
	
	
	public static final int	BLOCKED = 1;
	public static final int	MATCH_COUNT = 2;
	public static final int	JALLEY = 3;
	public static final int	STONE = 4;
	public static final int	FRUIT = 5;
	public static final int	BOMB = 6;
	public static final int	ICE = 7;
	/**
	 * Unlike the final codes above, these four are plain public statics, so any code may reassign
	 * them at runtime.
	 */
	public static int FRUIT_NUMBER = 40;
	public static int MINUS_NUMBER = 41;
	public static int PLUS_NUMBER = 42;
	public static int STAR_NUMBER = 43;

	public static final int	ACHIVEMENT_COLOR_CODE = 20;

	public static String EVENT_VIDEO_ADS = "Video_Ads";
	public static String TOTALTIME = "TOTAL_TIME";
	public static final String EVENTNAME = "SKIP_LEVEL";
	public enum Status {BLAST, NONE, READY, SHIFTED, SKIP_BLAST, BLOCKED};
	public enum Side {LEFT, RIGHT, TOP, BOTTOM, NONE};
	public enum BlockType {CONUTER_STONE, NORMAL, JALLEY, FRUIT, BOMB, HEART, ICE, MINUS, PLUS, STAR};
	public enum BlockColorType {ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE, THIRTEEN, FOURTEEN, 
		FIFTEEN, SIXTEEN, SEVENTEEN, EIGHTEEN, NINETEEN, TWENTY, WHITE, GRAY, JALLEY, FRUIT, BOMB, STONE};

	/**
	 * Each geometry getter returns 0 until its protected setter has run, because static float
	 * fields start at zero; code that reads the layout before it is set gets zeros.
	 */
	public static float getxOffSet() {
		return xOffSet;
	}

	protected static void setxOffSet(float xOffSet) {
		Constants.xOffSet = xOffSet;
	}

	public static float getyOffSet() {
		return yOffSet;
	}

	protected static void setyOffSet(float yOffSet) {
		Constants.yOffSet = yOffSet;
	}

	public static float getBordWidth() {
		return bordWidth;
	}

	protected static void setBordWidth(float bordWidth) {
		Constants.bordWidth = bordWidth;
	}

	public static float getBordHeight() {
		return bordHeight;
	}

	protected static void setBordHeight(float bordHeight) {
		Constants.bordHeight = bordHeight;
	}

	public static float getBlockSize() {
		return blockSize;
	}

	protected static void setBlockSize(float blockSize) {
		Constants.blockSize = blockSize;
	}

	private static float xOffSet;
	private static float yOffSet;
	private static float bordWidth;
	private static float bordHeight;
	private static float blockSize;

	public static int getRow() {
		return row;
	}

	public static int getColumn() {
		return column;
	}


}
