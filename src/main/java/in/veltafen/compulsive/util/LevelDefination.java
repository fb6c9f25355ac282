/*
 * Reads a level's text file once, when built for a game screen, and exposes its settings through
 * getters. The constructor first parses the file and then sizes the blocks. Parsing writes the
 * board row and column counts into the static Constants fields, so every Constants user sees the
 * latest level's board. The rest of the file fills this object's flags, counts, frequencies,
 * number lists and a grid of BlockInfo cells. A missing or malformed section leaves its settings
 * at their field defaults, and parsing carries on with the next section.
 */
package in.veltafen.compulsive.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.compulsive.content.Constants;
import in.veltafen.compulsive.screens.GameScreen;
import in.veltafen.screens.HomeScreen;

import java.util.ArrayList;

public class LevelDefination extends Constants {

	/**
	 * Stays 7 when the file has no readable color section.
	 */
	private int colorCount = 7;

	private String objectMessage;

	private boolean ismovesEnable;
	/**
	 * Indexed [row][column]; row 0 holds the last board line of the file, because rows are flipped
	 * when loaded. Stays null until a file with "||" is parsed.
	 */
	private BlockInfo levelBlocksInfo[][];
	private GameScreen gameScreen;

	public LevelDefination(GameScreen _gameScreen) {
		gameScreen = _gameScreen;
		// Must run before the size step below, because it sets Constants.row and Constants.column.
		initialiseLevelDefinition();

		// Works even when the file was not parsed, since the timer list is created at its
		// declaration.
		System.out.println("Added Size : " + newBombTimerArrayist.size());

		// Calculate block size...
		float blockSize = AppSettings.SCREEN_H * 0.8f / Constants.row;
		// The block is sized to fill 80% of the screen height, then shrunk if the row would be
		// wider than 80% of the width. For example, with a height of 800, 8 rows and 6 columns,
		// 800*0.8/8 = 80 and 6*80 = 480; with a width of 480 the limit is 384, so the size becomes
		// 384/6 = 64.
		if (Constants.column * blockSize > AppSettings.SCREEN_W * 0.8f) {
			blockSize = AppSettings.SCREEN_W * 0.8f / Constants.column;
		}
		setBlockSize(blockSize);

	}

	/**
	 * Set bord bound...
	 */
	public void setBordBound(float xOffSet, float yOffSet, float bordWidth,
			float bordHeight) {
		// Only stores the four values through the inherited setters; no block size is
		// recalculated.
		setBordHeight(bordHeight);
		setBordWidth(bordWidth);
		setxOffSet(xOffSet);
		setyOffSet(yOffSet);
	}

	private boolean isIceEnable;
	private boolean isStoneEnable;
	private boolean isInitialBlockTypeRandom;
	private boolean isNewBlockTypeRandom;
	private boolean isJalleyEnabled;
	private int jalleyCount;
	private int iceCount;
	private int currentJalleyCount;

	private int stoneCount;
	private int stoneFr1;
	private int stoneFr2;
	private int jalleyFrequency;
	private int jalleyNumber;

	public boolean isIceEnable() {
		return isIceEnable;
	}

	public void setIceEnable(boolean isIceEnable) {
		this.isIceEnable = isIceEnable;
	}

	public boolean isStoneEnable() {
		return isStoneEnable;
	}

	public void setStoneEnable(boolean isStoneEnable) {
		this.isStoneEnable = isStoneEnable;
	}

	public boolean isNewBlockTypeRandom() {
		return isNewBlockTypeRandom;
	}

	public void setNewBlockTypeRandom(boolean isInitialBlockRandom,
			boolean isNewBlockRandom) {
		this.isInitialBlockTypeRandom = isInitialBlockRandom;
		this.isNewBlockTypeRandom = isNewBlockRandom;
	}

	public boolean isInitialBlockTypeRandom() {
		return isInitialBlockTypeRandom;
	}

	public boolean isJalleyEnabled() {
		return isJalleyEnabled;
	}

	/**
	 * Also sets the number of jellies at a time, which the loader always passes as 1.
	 */
	public void setJalleyEnabled(boolean isJalleyEnabled, int currentJalleyCount) {
		this.isJalleyEnabled = isJalleyEnabled;
		setCurrentJalleyCount(currentJalleyCount);
	}

	/**
	 * Check, is a move limit set for the level.
	 * 
	 * @return true if the move count is greater than zero
	 */
	public boolean isIsmovesEnable() {
		return ismovesEnable;
	}

	public int getJalleyCount() {
		return jalleyCount;
	}

	public int getAtATimeJalleyCount() {
		return currentJalleyCount;
	}

	public void setCurrentJalleyCount(int currentJalleyCount) {
		this.currentJalleyCount = currentJalleyCount;
	}

	public int getIceCount() {
		return iceCount;
	}

	private int moveCount;

	public int getMoveCount() {
		return moveCount;
	}

	/**
	 * The only place the move flag is set, so a zero or negative count leaves moves off.
	 */
	public void setMoveCount(int moves) {
		ismovesEnable = moves > 0;
		moveCount = moves;
	}

	/**
	 * Returns level file name by the level number
	 */
	private String getFileNameToRead(int level) {
		// Classic mode reads from the classicLevels folder, other modes from levels; for example,
		// level 3 outside classic mode gives "data/levels/level_3.txt".
		return HomeScreen.getGameMode() ==HomeScreen.GameMode.CLASSIC ? "data/classicLevels/level_" + level
				+ ".txt"
				: "data/levels/level_" + level + ".txt";
	}

	private ArrayList<Integer> newJellyArrayist;
	private ArrayList<Integer> newBombNumberArrayist;
	/**
	 * Created here rather than during parsing, so its getter never returns null.
	 */
	private ArrayList<Integer> newBombTimerArrayist = new ArrayList<Integer>();
	private boolean isFruitEnable;
	private boolean isScoreToWinEnable;

	private int fruitFrequency;
	private int totalFruit;
	private int totalBomb;
	private boolean isBombEnable;

	private int bombFrequency;
	private int bombTime;
	private int bombNmber;
	private int scoreToWin;
	private boolean getTen;

	private boolean isFlyingEnabled;
	private int flyingMatchCount;
	private int flyingHeartCount;
	private int flyingMatchTotalCount;

	private int totalMinusBlock;
	private int totalPlusBlock;
	private int totalStarBlock;

	private boolean isMinusBlockEnable;
	private boolean isPlusBlockEnable;
	private boolean isStarBlockEnable;

	private int minusBlockFrequency;
	private int plusBlockFrequency;
	private int starBlockFrequency;

	private int totalTimeLimit;
	private boolean isTimerEnable;

	public boolean isTimerEnable() {
		return isTimerEnable;
	}

	public int getTotalTimeLimit() {
		return totalTimeLimit;
	}

	public boolean isFlyingEnabled() {
		return isFlyingEnabled;
	}

	public int getFlyingMatchCount() {
		return flyingMatchCount;
	}

	public int getFlyingHeartCount() {
		return flyingHeartCount;
	}

	public int getFlyingMatchTotalCount() {
		return flyingMatchTotalCount;
	}

	private void setLevelGetTen(boolean get10) {
		getTen = get10;
	}

	public boolean isLevelGetTen() {
		return getTen;
	}

	public int getTotalBomb() {
		return totalBomb;
	}

	public int getBombFrequency() {
		return bombFrequency;
	}

	public int getBombNumber() {
		return bombNmber;
	}

	/**
	 * Check if bombs are enabled for the level
	 */
	public boolean isBombEnable() {
		return isBombEnable;
	}

	public void setBombEnabled(boolean _isBombEnable) {
		isBombEnable = _isBombEnable;
	}

	public boolean isFruitEnable() {
		return isFruitEnable;
	}

	public void setFruitEnabled(boolean isFruitEnable) {
		this.isFruitEnable = isFruitEnable;
	}

	public boolean isMinusBlockEnable() {
		return isMinusBlockEnable;
	}

	public int getTotalMinusBlock() {
		return totalMinusBlock;
	}

	public int getMinusBlockComesFrequency() {
		return minusBlockFrequency;
	}

	public boolean isPlusBlockEnable() {
		return isPlusBlockEnable;
	}

	public int getTotalPlusBlock() {
		return totalPlusBlock;
	}

	public int getPlusBlockComesFrequency() {
		return plusBlockFrequency;
	}

	public boolean isStarBlockEnable() {
		return isStarBlockEnable;
	}

	public int getTotalStarBlock() {
		return totalStarBlock;
	}

	public int getStarBlockComesFrequency() {
		return starBlockFrequency;
	}

	private void setFruitCount(int totalFruitClear) {
		totalFruit = totalFruitClear;
	}

	public int getTotalFrutiClear() {
		return totalFruit;
	}

	public int getFruitFrequency() {
		return fruitFrequency;
	}

	/**
	 * Set whether a score target must be reached to win
	 * 
	 * @param isScoreToWinEnable
	 *            true to enable the score target
	 */
	private void setScoreEnable(boolean isScoreToWinEnable) {
		this.isScoreToWinEnable = isScoreToWinEnable;
	}

	public boolean isScoreToWinEnable() {
		return isScoreToWinEnable;
	}

	/**
	 * Return the object message
	 */
	public String getObjectMessage() {
		return objectMessage;
	}

	private void setJalleyCount(int jalleyCount) {
		this.jalleyCount = jalleyCount;
	}

	public int getStoneCount() {
		return stoneCount;
	}

	public int getStoneFr1() {
		return stoneFr1;
	}

	public int getStoneFr2() {
		return stoneFr2;
	}

	public int getJalleyFrequency() {
		return jalleyFrequency;
	}

	public int getJalleyNumber() {
		return jalleyNumber;
	}

	public int getScoreToWin() {
		return scoreToWin;
	}

	/**
	 * Loads the level file of the current level. Sections are separated by
	 * "||": section 0 is the board row and column count, section 1 the
	 * block definitions separated by "!!", section 2 the object label,
	 * section 3 the color count, followed by the remaining level settings.
	 */
	private void initialiseLevelDefinition() {

		try {

			String levelStr = getFileNameToRead(gameScreen.getLevel());

			FileHandle fileHandler = Gdx.files.internal(levelStr);
			// A missing file is only reported, and every setting keeps its default.
			if (!fileHandler.exists()) {
				System.out.print("No File " + levelStr + " found at given location");
			} else {
				byte bytes[] = fileHandler.readBytes();
				String bytesString = new String(bytes);
				// Line breaks are removed, not replaced with spaces, so text on consecutive lines
				// joins directly; separators must sit on the same line as the values around them.
				bytesString = bytesString.replaceAll("\r\n", "");
				bytesString = bytesString.replaceAll("\n", "");
				StringBuffer sBuffer = new StringBuffer(bytesString.trim());
				// Each parse below trims its section, so this trailing newline does not reach the
				// numbers.
				sBuffer.append("\n");
				levelStr = sBuffer.toString();
				String[] values = null;

				// If the text has no "||", nothing below runs and every setting keeps its default.
				// The jelly and bomb number lists then stay null and the board pattern stays unbuilt.
				String[] levelStringParts = levelStr.split("\\|\\|");
				if (levelStr.indexOf("||") != -1) {

					try {
						// Board row and column
						String[] boardColRow = levelStringParts[0].trim().split(
								",");
						// Rows below 2 become 2 and columns below 1 become 1; for example, "1,0"
						// gives a 2 by 1 board.
						int temp = Integer.parseInt(boardColRow[0]);
						if (temp <= 2) {
							temp = 2;
						}
						Constants.row = temp;
						temp = Integer.parseInt(boardColRow[1]);
						if (temp <= 1) {
							temp = 1;
						}
						Constants.column = temp;
					} catch (Exception e) {
						// Any failure in this section resets both values to 8 rows and 6 columns,
						// even if the row count was already read.
						Constants.row = 8;
						Constants.column = 6;
						e.printStackTrace();
					}

					/**
					 * Board object this will contain objects block
					 */
					try {
						// Spaces are removed before splitting, so cells may be padded freely; each
						// cell reads "count,type,color".
						StringBuilder boardObject = new StringBuilder(
								(levelStringParts[1].replaceAll(" ", "")));
						String objects[] = boardObject.toString().split("!!");
						levelBlocksInfo = new BlockInfo[getRow()][getColumn()];
						for (int i = 0; i < getRow(); i++) {
							for (int j = 0; j < getColumn(); j++) {
								int bType = 0;
								int bColor = 0;
								int bCount = 0;
								try {
									// rows are stored top to bottom in the file
									int index = (getRow() - i - 1) * getColumn() + j;
									String blockString = objects[index];
									String[] cellValues = blockString.split(",");
									// Values are parsed in color, type and count order. A failure
									// keeps the values already parsed and zero for the rest, and
									// the cell is still created.
									bColor = Integer.parseInt(cellValues[2].trim());
									bType = Integer.parseInt(cellValues[1].trim());
									bCount = Integer.parseInt(cellValues[0].trim());

								} catch (Exception e) {
									e.printStackTrace();
								}
								levelBlocksInfo[i][j] = new BlockInfo(bColor,
										bType, bCount);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						// level label
						objectMessage = levelStringParts[2].trim();
					} catch (Exception e) {
						objectMessage = "";
						e.printStackTrace();
					}

					// color count
					try {
						colorCount = Integer.parseInt(levelStringParts[3]
								.trim());
					} catch (Exception e) {
						// no color string so set deafult
						colorCount = 7;
						e.printStackTrace();
					}

					// level moves count
					try {
						// A failure leaves the count at 0, so moves stay off.
						moveCount = Integer.parseInt(levelStringParts[4].trim());
						setMoveCount(moveCount);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// stone count and frequency
					try {
						
						// Expects "count,frequency1,frequency2,flag"; the numbers are read only
						// when the flag is 1.
						values = levelStringParts[5].trim().split(",");
						if (Integer.parseInt(values[3]) == 1) {
							setStoneEnable(true);
							stoneCount = Integer.parseInt(values[0]);
							stoneFr1 = Integer.parseInt(values[1]);
							stoneFr2 = Integer.parseInt(values[2]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// jelly count, frequency, number

					try {
						// Expects "count,frequency,number,flag"; when the flag is 1, the number at
						// a time is fixed to 1.
						values = levelStringParts[6].trim().split(",");
						if (Integer.parseInt(values[3]) == 1) {
							setJalleyEnabled(true, 1);
							setJalleyCount(Integer.parseInt(values[0]));
							jalleyFrequency = Integer.parseInt(values[1]);
							jalleyNumber = Integer.parseInt(values[2]);
							setCurrentJalleyCount(1);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// score to win
					try {
						values = levelStringParts[7].trim().split(",");
						// Only the flag at index 1 turns the target on, but the score at index 0
						// is stored even when the flag is not 1.
						if (Integer.parseInt(values[1]) == 1) {
							setScoreEnable(true);
						}
						// Loding Score to win along with the establishing the
						// boolean value
						scoreToWin = Integer.parseInt(values[0]);
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						// This reads index 9, and index 8 is not read anywhere in this method. A
						// value of 0 to 3 chooses the random mode: 1 makes the initial blocks
						// random, 2 the new blocks, and 3 both. Other values leave both off.
						int value = Integer.parseInt(levelStringParts[9].trim());

						switch (value) {
						case 0:
							setNewBlockTypeRandom(false, false);
							break;
						case 1:
							setNewBlockTypeRandom(true, false);
							break;
						case 2:
							setNewBlockTypeRandom(false, true);
							break;
						case 3:
							setNewBlockTypeRandom(true, true);
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// fruit
					try {
						// Expects "count,frequency,flag".
						values = levelStringParts[10].trim().split(",");
						if (Integer.parseInt(values[2]) == 1) {
							setFruitEnabled(true);
							setFruitCount(Integer.parseInt(values[0]));
							fruitFrequency = Integer.parseInt(values[1]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// NEW JELLY
					try {
						// The list is created before parsing, so a bad entry leaves the entries
						// read before it, and a missing section leaves it empty.
						newJellyArrayist = new ArrayList<Integer>();
						values = levelStringParts[11].trim().split(",");
						for (int i = 0; i < values.length; i++) {
							newJellyArrayist.add(Integer
									.parseInt((values[i])));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// NEW bomb
					try {
						// Expects "total,frequency,flag".
						values = levelStringParts[12].trim().split(",");
						if (Integer.parseInt(values[2]) == 1) {
							setBombEnabled(true);
							totalBomb = Integer.parseInt(values[0]);
							bombFrequency = Integer.parseInt(values[1]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						// Like the jelly list: partial on a bad entry, empty when the section is
						// missing.
						newBombNumberArrayist = new ArrayList<Integer>();
						values = levelStringParts[13].trim().split(",");
						for (int i = 0; i < values.length; i++) {
							newBombNumberArrayist.add(Integer.parseInt((values[i])));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						// This replaces the list made at declaration, so a missing section leaves
						// an empty list rather than null.
						newBombTimerArrayist = new ArrayList<Integer>();
						values = levelStringParts[14].trim().split(",");
						for (int i = 0; i < values.length; i++) {
							newBombTimerArrayist
									.add(Integer.parseInt((values[i])));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						// Any positive value turns the option on; zero or a negative value leaves
						// it at its default, false.
						if (Integer.parseInt(levelStringParts[15].trim()) > 0) {
							setLevelGetTen(true);
						}
					} catch (Exception e) {
						setLevelGetTen(false);
						e.printStackTrace();
					}

					try {
						values = levelStringParts[16].trim().split(",");
						// String.split never returns null, so the flag is set whenever section 16
						// exists. It is set before the numbers are parsed, so it also stays on
						// when they fail.
						if (values != null) {
							isFlyingEnabled = true;
							flyingMatchCount = Integer.parseInt(values[0]);
							// The total is the match count times the heart count; for example,
							// "3,4" gives 12.
							flyingMatchTotalCount = flyingMatchCount
									* Integer.parseInt(values[1]);
							flyingHeartCount = Integer.parseInt(values[1]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						values = levelStringParts[17].trim().split(",");
						// The flag is at index 3, but only the count at index 0 is read.
						if (Integer.parseInt(values[3]) == 1) {
							setIceEnable(true);
							iceCount = Integer.parseInt(values[0]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						// This section and the two after it each read "total,frequency,flag".
						values = levelStringParts[18].trim().split(",");
						if (Integer.parseInt(values[2]) == 1) {
							isMinusBlockEnable = true;
							totalMinusBlock = Integer.parseInt(values[0]);
							minusBlockFrequency = Integer.parseInt(values[1]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					try {
						values = levelStringParts[19].trim().split(",");
						if (Integer.parseInt(values[2]) == 1) {
							isPlusBlockEnable = true;
							totalPlusBlock = Integer.parseInt(values[0]);
							plusBlockFrequency = Integer.parseInt(values[1]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						values = levelStringParts[20].trim().split(",");
						if (Integer.parseInt(values[2]) == 1) {
							isStarBlockEnable = true;
							totalStarBlock = Integer.parseInt(values[0]);
							starBlockFrequency = Integer.parseInt(values[1]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					try {
						values = levelStringParts[21].trim().split(",");
						// Expects "limit,flag".
						if (Integer.parseInt(values[1]) == 1) {
							isTimerEnable = true;
							totalTimeLimit = Integer.parseInt(values[0]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			// Catches failures outside the per-section handlers, such as a failed file read; those
			// leave the defaults in place.
			e.printStackTrace();
		}
	}

	public ArrayList<Integer> getJellyArrayList() {
		return newJellyArrayist;
	}

	public ArrayList<Integer> getBombArrayList() {
		return newBombNumberArrayist;
	}

	public ArrayList<Integer> getBombTimerArrayList() {
		return newBombTimerArrayist;
	}

	/**
	 * Return the block info at the given row and column
	 */
	public BlockInfo getBlockInfo(int i, int j) {
		// Returns null when no board was built. Otherwise indices are not checked, so values
		// outside the board's rows and columns throw.
		if (levelBlocksInfo == null)
		{
			return null;
		}
		
		return levelBlocksInfo[i][j];
	}

	/**
	 * Holds one cell's values as read from the file. It is an inner class, so each instance keeps
	 * a reference to its LevelDefination.
	 */
	public class BlockInfo {
		private int color;
		private int type;
		private int count;

		public BlockInfo(int color, int type, int count) {
			this.color = color;
			this.type = type;
			this.count = count;
		}

		public int getColor() {
			return color;
		}

		public int getType() {
			return type;
		}

		public int getCount() {
			return count;
		}
	}

	/**
	 * Returns the color count
	 */
	public int getColorCount() {
		// Gives 7 unless section 3 was parsed.
		return colorCount;
	}
}
