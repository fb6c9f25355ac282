/*
 * Runs the playing grid of a number-merging puzzle as a scene2d Group. It builds a rows-by-columns
 * array of Block actors from the level definition, takes swipes, finds connected groups of equal
 * numbers, merges each group into one block whose number rises, refills the gaps from above and
 * checks the win and lose goals. A swipe enters through swipeBlock, whose snap-back action calls
 * checkForMatches; that method tags a group on a first pass and, on a later pass once the block
 * reads as selected, calls blastBlocks, then fillBlastBlock, then the goal checks, each step
 * chained through delayed scene2d actions. Match state lives on the blocks (match count, temp id,
 * status) and is reset between scans. The later tutorial steps reuse the overlay, hand and glow
 * images made by showPowerUpsTutorials, so that method has to run first.
 */
package in.veltafen.compulsive.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.compulsive.Assets.GameScreenAssets;
import in.veltafen.compulsive.content.Constants;
import in.veltafen.compulsive.screens.GameScreen;
import in.veltafen.compulsive.util.ColorUtil;
import in.veltafen.compulsive.util.CustomClickListener;
import in.veltafen.compulsive.util.LevelDefination;
import in.veltafen.compulsive.util.SoundUtils;
import in.veltafen.screens.HomeScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class GameGridView extends Group
{

    /**
     * Fruit blocks placed so far, from the pattern and from refills; refills stop making fruit
     * once this reaches the level's total fruit to clear.
     */
    private int totalFruitAdded;
    /**
     * Index of the next entry in the level's bomb colour and timer lists, shared by pattern setup
     * and refills, so each entry is used once.
     */
    private int totalBombAdded;
    /**
     * Minus blocks made by refills so far, capped by the level's total minus blocks.
     */
    private int totalMinusBlockAdded;
    /**
     * Hearts launched by matchColor; compared with the level's flying heart count for the win and
     * passed to onUpdateScore. gameComplete sets it back to 0.
     */
    public int heartFlyCounter;

    /**
     * Raised by one at the start of each blastBlocks call, including the calls made for fruit in
     * the bottom row; checkForLevelLose compares it with the level's move limit.
     */
    public int moveCount;
    private Group gridGroup;
    /**
     * Tutorial overlay and pointer, made by showPowerUpsTutorials and reused by the second and
     * third tutorial steps.
     */
    Image blackImage, handImage;
    /**
     * Four highlight images, each 1.4 block sizes square, that the tutorial steps move over the
     * cells to be used.
     */
    Image glowFirst, glowSecond, glowThird, glowFourth;

    /**
     * Grid indexed [row][column]. Row 0 sits at y 0, the bottom of the grid, since scene2d's y
     * axis points up. Entries are swapped as blocks move, so an index names a cell, not a fixed
     * actor.
     */
    private Block[][] blocks;
    private GameScreen gameScreen;
    /**
     * Bag of numbers 1 to the colour count for non-random draws in getBlockType; it carries over
     * from setup into refills.
     */
    private ArrayList<Integer> list;
    private Random random;
    /**
     * Jelly still to place: starts at the level's jelly count when jelly is enabled and drops by
     * one in each setJalley call.
     */
    private int jalleyCounter;
    /**
     * Starting stone count from the level; only logged.
     */
    private int stoneCounter;
    private int iceCounter;
    /**
     * Read for the jelly and fruit goals and passed to onUpdateScore; this class does not change
     * them.
     */
    public int fruitRemoveCounter, jalleyRemoveCounter;
    /**
     * Counts stone blocks merged away in blastBlocks; only logged by checkStoneToCompleted.
     */
    private int stoneRemoveCounter;

    /**
     * Set by checkForMatches when no group of two was found; the skipBlast callback reads it to
     * end the chain and turn touch back on.
     */
    private boolean noMatchFound;
    /**
     * Raised by swipeBlock and cleared by matchColor when a heart launches.
     */
    private boolean needToFly;
    /**
     * Hearts launched; only logged, and cleared by gameComplete.
     */
    private int flyCount;
    public boolean timerThreadRun;
    /**
     * Running count of blocks created by refills; each refill rule fires when this is a multiple
     * of its frequency.
     */
    private int totalNewBlocks;
    /**
     * Reason text handed to win or lose. The move, grid-full and get-ten checks set it; other
     * outcomes pass whatever it last held.
     */
    private String gameCompleteResion;

    /**
     * Index into the level's jelly colour list for refilled jelly blocks.
     */
    private int totalJellyAdded;
    private boolean isStarBlockBlast;
    /**
     * Star and plus blocks made by refills so far, each capped by the level's total for that kind.
     */
    private int totalStarBlockAdded;
    private int totalPlusBlockAdded;
    private boolean isPlusBlockBlast;
    private boolean isMinusBlockBlast;
    /**
     * Layer for particle effects, created on first use by getParticleGroup.
     */
    private Group particleGroup;


    /**
     * Needs the screen's level definition ready, since initializeGrid reads it at once.
     */
    public GameGridView(GameScreen gameScreen)
    {
        this.gameScreen = gameScreen;
        random = new Random();
        list = new ArrayList<Integer>();

        // Centres the grid inside the board area. Example: board width 600 with 5 columns of 100
        // leaves 100 spare, so x is the x offset plus 50; y and height follow the same rule with
        // rows.
        setBounds(Constants.getxOffSet() + (Constants.getBordWidth() - (Constants.getColumn() * Constants.getBlockSize())) * 0.5f,
                Constants.getyOffSet() + (Constants.getBordHeight() - (Constants.getRow() * Constants.getBlockSize())) * 0.5f,
                (Constants.getColumn() * Constants.getBlockSize()),
                (Constants.getRow() * Constants.getBlockSize()));

        gridGroup = new Group();
        initializeGrid(gridGroup);
        heartFlyCounter = 0;

    }

    /**
     * Must run after the grid exists, as it reads cell positions. The overlay is added after the
     * blocks and the four highlighted blocks then move in front of it, so only they, the glows and
     * the hand show above the dark layer.
     */
    public void showPowerUpsTutorials()
    {
        blackImage = new Image(CommonAssets.popUpBlackBgTexture);

        // The negative offsets are in this group's coordinates, so the overlay reaches out past
        // the grid and, sized to the screen plus a tenth of its height, covers most of the screen.
        blackImage.setBounds(-Constants.getxOffSet(), -(Constants.getyOffSet() + (AppSettings.SCREEN_H * 0.2f)), AppSettings.SCREEN_W, (AppSettings.SCREEN_H + ((AppSettings.SCREEN_H * 0.1f))));
        addActor(blackImage);

        handImage = new Image(GameScreenAssets.handImage);
        handImage.setBounds(blocks[1][1].getX(), blocks[1][1].getY(), Constants.getBlockSize(), Constants.getBlockSize());
        addActor(handImage);

        // Both targets are fixed from the start position, so the hand bobs between 1.25% of screen
        // height below and above it, 0.5 s each way, until clearActions stops it.
        handImage.addAction(sequence(forever(sequence(
                moveTo(handImage.getX(), handImage.getY() - (AppSettings.SCREEN_H * 0.0125f), 0.5f, Interpolation.pow2),
                moveTo(handImage.getX(), handImage.getY() + (AppSettings.SCREEN_H * 0.0125f), 0.5f, Interpolation.pow2)))));

        glowFirst = new Image(GameScreenAssets.glowImage);
        // Offset by 0.2 block size on each side and 1.4 block sizes square so the glow is centred
        // on the cell. Example: block size 100 gives a 140 square starting 20 below and left of
        // the block.
        glowFirst.setBounds(blocks[4][0].getX() - (Constants.getBlockSize() * 0.2f), blocks[4][0].getY() - (Constants.getBlockSize() * 0.2f), Constants.getBlockSize() + (Constants.getBlockSize() * 0.4f), Constants.getBlockSize() + (Constants.getBlockSize() * 0.4f));
        addActor(glowFirst);

        glowSecond = new Image(GameScreenAssets.glowImage);
        glowSecond.setBounds(blocks[3][0].getX() - (Constants.getBlockSize() * 0.2f), blocks[3][0].getY() - (Constants.getBlockSize() * 0.2f), Constants.getBlockSize() + (Constants.getBlockSize() * 0.4f), Constants.getBlockSize() + (Constants.getBlockSize() * 0.4f));
        addActor(glowSecond);

        glowThird = new Image(GameScreenAssets.glowImage);
        glowThird.setBounds(blocks[2][0].getX() - (Constants.getBlockSize() * 0.2f), blocks[2][0].getY() - (Constants.getBlockSize() * 0.2f), Constants.getBlockSize() + (Constants.getBlockSize() * 0.4f), Constants.getBlockSize() + (Constants.getBlockSize() * 0.4f));
        addActor(glowThird);

        glowFourth = new Image(GameScreenAssets.glowImage);
        glowFourth.setBounds(blocks[2][1].getX() - (Constants.getBlockSize() * 0.2f), blocks[2][1].getY() - (Constants.getBlockSize() * 0.2f), Constants.getBlockSize() + (Constants.getBlockSize() * 0.4f), Constants.getBlockSize() + (Constants.getBlockSize() * 0.4f));
        addActor(glowFourth);

        // Brought forward after the overlay and glows were added, so these cells draw above them.
        blocks[4][0].toFront();
        blocks[3][0].toFront();
        blocks[2][0].toFront();
        blocks[2][1].toFront();

        handImage.toFront();
    }

    /**
     * Relies on showPowerUpsTutorials having made the overlay, hand and glows; the null checks
     * cover only the hide step, while the delayed action uses them directly.
     */
    public void showPowerUpsTutorialsSecondTimes()
    {
        if (blackImage != null)
        {
            blackImage.setVisible(false);
        }
        if (handImage != null)
        {
            handImage.clearActions();
            handImage.setVisible(false);
        }

        // The 0.5 s pause keeps the overlay and hand hidden briefly before they reappear over the
        // next cells.
        addAction(sequence(delay(0.5f), new Action()
        {
            @Override
            public boolean act(float delta)
            {
                blackImage.setVisible(true);
                handImage.setVisible(true);
                handImage.setPosition(blocks[1][3].getX(), blocks[1][3].getY());
                handImage.addAction(sequence(forever(sequence(
                        moveTo(handImage.getX(), handImage.getY() - (AppSettings.SCREEN_H * 0.0125f), 0.5f, Interpolation.pow2),
                        moveTo(handImage.getX(), handImage.getY() + (AppSettings.SCREEN_H * 0.0125f), 0.5f, Interpolation.pow2)))));

                // The previous step's highlighted blocks were brought to the front; sending every
                // block back first puts them behind the overlay again before the new four come
                // forward.
                BackBlock();
                glowFirst.setPosition(blocks[4][3].getX() - (Constants.getBlockSize() * 0.2f), blocks[4][3].getY() - (Constants.getBlockSize() * 0.2f));
                glowSecond.setPosition(blocks[3][2].getX() - (Constants.getBlockSize() * 0.2f), blocks[3][2].getY() - (Constants.getBlockSize() * 0.2f));
                glowThird.setPosition(blocks[3][3].getX() - (Constants.getBlockSize() * 0.2f), blocks[3][3].getY() - (Constants.getBlockSize() * 0.2f));
                glowFourth.setPosition(blocks[2][3].getX() - (Constants.getBlockSize() * 0.2f), blocks[2][3].getY() - (Constants.getBlockSize() * 0.2f));
                blocks[4][3].toFront();
                blocks[3][2].toFront();
                blocks[3][3].toFront();
                blocks[2][3].toFront();
                handImage.toFront();
                return true;
            }
        }));
    }

    /**
     * Sends each block behind this group's other children, so overlay, glows and hand draw above
     * them.
     */
    private void BackBlock()
    {
        for (int i = 0; i < Constants.getRow(); i++)
        {
            for (int j = 0; j < Constants.getColumn(); j++)
            {
                blocks[i][j].toBack();
            }
        }
    }

    /**
     * Same pattern as the second step: hide at once, then after 0.5 s show the overlay and hand
     * again over a new set of four cells.
     */
    public void showPowerUpsTutorialsThirdTimes()
    {
        if (blackImage != null)
        {
            blackImage.setVisible(false);
        }
        if (handImage != null)
        {
            handImage.clearActions();
            handImage.setVisible(false);
        }

        addAction(sequence(delay(0.5f), new Action()
        {
            @Override
            public boolean act(float delta)
            {
                blackImage.setVisible(true);
                handImage.setVisible(true);
                // The hand sits one block below the bottom-row cell, pointing up at it.
                handImage.setPosition(blocks[0][2].getX(), blocks[0][2].getY() - Constants.getBlockSize());
                handImage.addAction(sequence(forever(sequence(
                        moveTo(handImage.getX(), handImage.getY() - (AppSettings.SCREEN_H * 0.0125f), 0.5f, Interpolation.pow2),
                        moveTo(handImage.getX(), handImage.getY() + (AppSettings.SCREEN_H * 0.0125f), 0.5f, Interpolation.pow2)))));

                BackBlock();
                glowFirst.setPosition(blocks[0][1].getX() - (Constants.getBlockSize() * 0.2f), blocks[0][1].getY() - (Constants.getBlockSize() * 0.2f));
                glowSecond.setPosition(blocks[0][2].getX() - (Constants.getBlockSize() * 0.2f), blocks[0][2].getY() - (Constants.getBlockSize() * 0.2f));
                glowThird.setPosition(blocks[0][3].getX() - (Constants.getBlockSize() * 0.2f), blocks[0][3].getY() - (Constants.getBlockSize() * 0.2f));
                glowFourth.setPosition(blocks[1][2].getX() - (Constants.getBlockSize() * 0.2f), blocks[1][2].getY() - (Constants.getBlockSize() * 0.2f));
                blocks[0][1].toFront();
                blocks[0][2].toFront();
                blocks[0][3].toFront();
                blocks[1][2].toFront();
                handImage.toFront();

                return true;
            }
        }));
    }

    /**
     * Ends the tutorial. The glows must exist, so showPowerUpsTutorials has to have run. In
     * classic mode the level-start banner slides in and the classic timer starts only now.
     */
    public void removeTutorialsImage()
    {
        if (blackImage != null)
        {
            blackImage.remove();
        }
        if (handImage != null)
        {
            handImage.remove();
        }

        if (HomeScreen.getGameMode() == HomeScreen.GameMode.CLASSIC)
        {

            // Each phase lasts 1 s: slide to 40% of the screen height, hold, slide below the
            // screen, then the group removes itself.
            float duration = .5f * 2;
            Group group = new Group();

            Image image = new Image(GameScreenAssets.levelStarted);

            image.setWidth(AppSettings.SCREEN_W * 0.826388f);
            image.setHeight(AppSettings.SCREEN_H * 0.154f);
            image.setX((AppSettings.SCREEN_W - image.getWidth()) / 2);

            group.addActor(image);
            group.setY(AppSettings.SCREEN_H);

            group.addAction(sequence(
                    moveTo(0, AppSettings.SCREEN_H * 0.4f, duration, Interpolation.swingOut),
                    delay(duration),
                    moveTo(0, -AppSettings.SCREEN_H * 0.1f, duration, Interpolation.swingIn),
                    Actions.removeActor()));

            gameScreen.getMainGroup().addActor(group);

            gameScreen.classicTimeThread();
        }

        glowFirst.remove();
        glowSecond.remove();
        glowThird.remove();
        glowFourth.remove();

        gameScreen.tutorialShow = false;
    }

    /**
     * initialize the blocks
     */
    private void initializeGrid(Group group)
    {

        // Counters are set only for enabled features and stay 0 otherwise.
        if (gameScreen.getLevelDefination().isJalleyEnabled())
        {
            jalleyCounter = gameScreen.getLevelDefination().getJalleyCount();
        }
        if (gameScreen.getLevelDefination().isStoneEnable())
        {
            stoneCounter = gameScreen.getLevelDefination().getStoneCount();
        }
        if (gameScreen.getLevelDefination().isIceEnable())
        {
            iceCounter = gameScreen.getLevelDefination().getIceCount();
        }
        // A block at [row][column] starts at x = column times the block size and y = row times the
        // block size, and is added to this view directly.
        blocks = new Block[Constants.getRow()][Constants.getColumn()];

        for (int row = 0; row < Constants.getRow(); row++)
        {
            for (int column = 0; column < Constants.getColumn(); column++)
            {
                // The number comes from the pattern when it gives a positive colour, otherwise
                // from the bag or a random draw, depending on the level's initial-random setting.
                Block block = new Block(getBlockType(true, gameScreen.getLevelDefination().isInitialBlockTypeRandom(), row, column), column * Constants.getBlockSize(), row * Constants.getBlockSize(), Constants.getBlockSize(), Constants.getBlockSize());
                addActor(block);
                blocks[row][column] = block;

                setType(block, row, column);

            }
        }
        // Bomb blocks show their value once the whole grid is built.
        showBombValue();

    }

    /**
     * Gives a cell its special role from the level pattern. Each role applies only when its
     * feature is enabled; a pattern role for a disabled feature leaves a plain block.
     */
    private void setType(Block block, int row, int column)
    {
        LevelDefination.BlockInfo blockInfo = gameScreen.getLevelDefination().getBlockInfo(row, column);

        if (blockInfo != null)
        {
            if (blockInfo.getType() == Constants.BLOCKED)
            {
                block.setBlocked();
            }
            else if (gameScreen.getLevelDefination().isFruitEnable() && blockInfo.getType() == Constants.FRUIT)
            {
                block.setFruit();
                totalFruitAdded++;
            }
            else if (gameScreen.getLevelDefination().isBombEnable() && blockInfo.getType() == Constants.BOMB && totalBombAdded < gameScreen.getLevelDefination().getBombArrayList().size())
            {
                // Bomb colour and timer lists are read at the same index, so the timer list needs
                // at least as many entries as the bomb list uses. Pattern bombs beyond the list's
                // size stay plain.
                block.setColorType(ColorUtil.getColorType(gameScreen.getLevelDefination().getBombArrayList().get(totalBombAdded)));
                block.setBombTimer(gameScreen.getLevelDefination().getBombTimerArrayList().get(totalBombAdded));
                block.setBomb();
                totalBombAdded++;
            }
            else if (gameScreen.getLevelDefination().isJalleyEnabled() && blockInfo.getType() == Constants.JALLEY)
            {
                setJalley(true, block);
            }
            else if (gameScreen.getLevelDefination().isStoneEnable() && blockInfo.getType() == Constants.STONE)
            {
                // A count of 0 or less in the pattern picks a random count from 3 to 5, since
                // nextInt(3) gives 0, 1 or 2.
                block.setCounterStone(blockInfo.getCount() > 0 ? blockInfo.getCount() : random.nextInt(3) + 3);
            }
            else if (gameScreen.getLevelDefination().isIceEnable() && blockInfo.getType() == Constants.ICE)
            {
                block.setCounterIce(blockInfo.getCount() > 0 ? blockInfo.getCount() : random.nextInt(3) + 3);
            }
        }
    }

    /**
     * Returns a number from 1 to the colour count. A positive pattern colour wins when fromPattern
     * is set; otherwise the shared bag gives each number once per round, or random picks
     * uniformly.
     */
    private int getBlockType(boolean fromPattern, boolean isRandom, int row, int column)
    {
        int blockType;
        // at most four colors are used
        int colorCount = Math.min(gameScreen.getLevelDefination().getColorCount(), 4);

        if (fromPattern)
        {
            LevelDefination.BlockInfo blockInfo = gameScreen.getLevelDefination().getBlockInfo(row, column);
            if (blockInfo != null)
            {
                if (blockInfo.getColor() > 0)
                {
                    return blockInfo.getColor();
                }
            }
        }

        if (!isRandom)
        {
            // Refills and shuffles the bag when it is empty. Example: colour count 3 may give [2,
            // 3, 1], drawn from the end as 1, 3, 2, then a new shuffle.
            if (list.size() == 0)
            {
                for (int i = 1; i <= colorCount; i++)
                {
                    list.add(i);
                }
                Collections.shuffle(list);
            }
            blockType = list.remove(list.size() - 1);

        }
        else
        {
            // A colour count of 0 makes nextInt throw IllegalArgumentException; on the bag path it
            // makes remove(-1) throw IndexOutOfBoundsException.
            blockType = random.nextInt(colorCount) + 1;
        }

        return blockType;
    }

    /**
     * Called after a drag with the block's current position and its start position. Returns true
     * only when the two blocks were swapped in the array. Touch is disabled here and stays off
     * until the match chain turns it back on.
     */
    public boolean swipeBlock(final Block block, float oldX, float oldY)
    {
        CustomClickListener.touchDisable();

        // needToFly is raised for each swipe so the group this swipe forms may launch a heart.
        if (!needToFly)
        {
            needToFly = true;
        }
        boolean status = false;
        // Adding a tenth of a block before dividing lets a block that stopped slightly short still
        // land in its cell. Example: size 100, y 195 gives 205 / 100, row 2; y 185 gives 1.95, row
        // 1.
        int targetRow = (int) ((block.getY() + Constants.getBlockSize() * 0.1f) / Constants.getBlockSize());
        int targetColumn = (int) ((block.getX() + Constants.getBlockSize() * 0.1f) / Constants.getBlockSize());

        int oldRow = (int) ((oldY + Constants.getBlockSize() * 0.1f) / Constants.getBlockSize());
        int oldColumn = (int) ((oldX + Constants.getBlockSize() * 0.1f) / Constants.getBlockSize());

        if (targetRow < Constants.getRow() && targetRow >= 0 && targetColumn < Constants.getColumn() && targetColumn >= 0)
        {
            if (oldRow < Constants.getRow() && oldRow >= 0 && oldColumn < Constants.getColumn() && oldColumn >= 0)
            {
                // One action serves every outcome: a 0.05 s move to the start position, then
                // checkForMatches on the dragged block.
                Action action = Actions.moveTo(oldX, oldY, 0.05f, Interpolation.pow5Out);
                action = sequence(action, new Action()
                {
                    @Override
                    public boolean act(float delta)
                    {
                        checkForMatches(block);
                        return true;
                    }
                });

                // The swap is allowed when the dragged number would touch its own number at the
                // target, or the target's number would touch its own at the start cell; a special
                // neighbour also counts.
                if (checkNearestColorToSwipe(block.getColorType(), targetRow, targetColumn) || checkNearestColorToSwipe(blocks[targetRow][targetColumn].getColorType(), oldRow, oldColumn))
                {
                    // A jelly, stone or ice block on either side stops the swap; the dragged block
                    // only returns to its start and is checked there.
                    if (block.getBlockType() == Constants.BlockType.JALLEY || blocks[targetRow][targetColumn].getBlockType() == Constants.BlockType.JALLEY)
                    {
                        block.addAction(action);
                    }
                    else if (block.getBlockType() == Constants.BlockType.CONUTER_STONE || blocks[targetRow][targetColumn].getBlockType() == Constants.BlockType.CONUTER_STONE)
                    {
                        block.addAction(action);
                    }
                    else if (block.getBlockType() == Constants.BlockType.ICE || blocks[targetRow][targetColumn].getBlockType() == Constants.BlockType.ICE)
                    {
                        block.addAction(action);
                    }
                    else
                    {
                        System.out.println("MOves Counter Increase : " + moveCount);
                        // Swaps the cells. The dragged block already sits at the target, so only
                        // the other block is animated to the start position, in front of the rest,
                        // and its action checks the dragged block.
                        blocks[oldRow][oldColumn] = blocks[targetRow][targetColumn];
                        blocks[targetRow][targetColumn] = block;

                        blocks[oldRow][oldColumn].toFront();

                        blocks[oldRow][oldColumn].addAction(action);
                        status = true;
                    }
                }
                else
                {
                    // No neighbour would match: the block slides back and is checked where it
                    // started.
                    block.addAction(action);
                }

            }
        }
        return status;
    }

    /**
     * One step of the match chain. An unselected block has its group tagged and a second call
     * queued 0.1 s later; a selected block has its group merged, the grid refilled and the win and
     * lose checks run. The return value reports a blast only on the selected path.
     */
    private boolean checkForMatches(final Block block)
    {
        boolean isBlast = false;
        noMatchFound = false;

        // Flags raised by checks that merged nothing (swipe checks, the lose check's scan) are
        // dropped; matchColor raises them again for this group's special blocks.
        isStarBlockBlast = isPlusBlockBlast = isMinusBlockBlast = false;
        ArrayList<Integer> ids = matchColor(block, 2);

        // No group of two: shake the grid. noMatchFound true here means the chain ends and touch is
        // re-enabled.
        if (ids.size() == 0)
        {
            // The shake also runs on the selected path, where blastBlocks is still called with the
            // empty list and may blast only special blocks.
            invalidMove(block, 0, 0);
            noMatchFound = true;
        }

        // On this path nothing merges yet; skipBlast passes reset(true) to the group's blocks, and
        // the callback's second call takes the other branch once the block reads as selected.
        if (!block.isSelected())
        {

            skipBlast(ids, block, new Action()
            {

                @Override
                public boolean act(float delta)
                {
                    SoundUtils.getInstance().touchDownSound();
                    // Touch stays off while the queued second call is pending.
                    CustomClickListener.touchDisable();

                    if (!noMatchFound)
                    {

                        gameScreen.getMainGroup().addAction(sequence(delay(0.1f), new Action()
                        {
                            @Override
                            public boolean act(float delta)
                            {
                                checkForMatches(block);

                                return true;
                            }
                        }));

                    }
                    else
                    {
                        CustomClickListener.touchEnable();
                    }

                    return true;
                }
            });
        }
        else
        {

            // The merge takes 0.5 s; the refill is queued after the same delay on the main group
            // so it starts as the merge animation ends.
            isBlast = blastBlocks(ids, block, .5f);

            // Effectively final copy for the anonymous action. When nothing blasted, touch comes
            // back without a refill.
            boolean blasted = isBlast;
            gameScreen.getMainGroup().addAction(sequence(delay(0.5f), new Action()
            {

                @Override
                public boolean act(float delta)
                {
                    if (blasted)
                    {
                        // Drops run for 0.25 s; the callback then updates bombs, score and goals.
                        fillBlastBlock(new Action()
                        {
                            @Override
                            public boolean act(float delta)
                            {
                                showBombValue();

                                // Fruit in the bottom row starts another checkForMatches on that
                                // fruit, which blasts it and reaches this callback again, so score
                                // and goal checks wait until no fruit is left there.
                                if (!checkForFruitInLastRow())
                                {
                                    gameScreen.onUpdateScore(jalleyRemoveCounter, 0, fruitRemoveCounter, moveCount, heartFlyCounter);
                                    // A win is checked before a loss, so a move that meets the
                                    // goal with the last allowed move wins.
                                    if (checkForLevelCompletion())
                                    {
                                        System.out.println("Remove Stone Target Achieved and level Completed ");
                                        gameComplete(true, gameCompleteResion);
                                    }
                                    else if (checkForLevelLose())
                                    {

                                        gameComplete(false, gameCompleteResion);
                                    }
                                    else
                                    {
                                        // Only a move that neither wins nor loses turns touch back
                                        // on here; wins and losses go through gameComplete.
                                        CustomClickListener.touchEnable();
                                    }
                                }
                                return true;
                            }
                        }, 0.25f);

                    }
                    else
                    {
                        CustomClickListener.touchEnable();
                    }
                    return true;
                }
            }));
        }
        return isBlast;
    }

    /**
     * Marks every fruit in row 0 as selected and calls checkForMatches on the last one found, the
     * rightmost; that call goes straight to the blast path, where blastBlocks hands fruit blocks
     * to blast. Returns whether any fruit was found.
     */
    private boolean checkForFruitInLastRow()
    {
        boolean isFruitFound = false;
        Block block = null;
        for (int i = 0; i < Constants.getColumn(); i++)
        {
            if (blocks[0][i].getBlockType() == Constants.BlockType.FRUIT)
            {
                isFruitFound = true;
                blocks[0][i].setSelected(true);
                block = blocks[0][i];
            }
        }

        if (isFruitFound)
        {
            checkForMatches(block);
        }
        return isFruitFound;
    }

    /**
     * check whether the level is lost
     */
    private boolean checkForLevelLose()
    {

        // A bomb whose value has reached 0 loses at once, with gameCompleteResion left as it was.
        if (gameScreen.getLevelDefination().isBombEnable())
        {
            for (int i = 0; i < Constants.getRow(); i++)
            {
                for (int j = 0; j < Constants.getColumn(); j++)
                {
                    if (blocks[i][j].getBombValue() == 0 && blocks[i][j].getBlockType().equals(Constants.BlockType.BOMB))
                    {
                        return true;
                    }
                }
            }
        }

        boolean status = false;

        if (gameScreen.getLevelDefination().isIsmovesEnable())
        {
            // Lost once the move count has reached the limit. Example: limit 20 with moveCount 20
            // gives true.
            status = gameScreen.getLevelDefination().getMoveCount() <= moveCount;
        }
        if (status)
        {
            gameCompleteResion = "Moves Ended!";
        }
        // Otherwise the level is lost when no group of two or more exists anywhere. The scan
        // tags blocks, so the else branch clears every tag again.
        if (!status && matchColor(null, 2).size() == 0)
        {
            status = true;
            gameCompleteResion = "Grid filled!";
        }
        else
        {
            for (int row = 0; row < Constants.getRow(); row++)
            {
                for (int column = 0; column < Constants.getColumn(); column++)
                {
                    blocks[row][column].reset(false);
                }
            }
        }
        return status;
    }


    /**
     * Public entry for ending the level as lost, with the reason "lose".
     */
    public void onLevelLose()
    {
        gameComplete(false, "lose");
    }

    /**
     * game complete event
     */
    private void gameComplete(final boolean status, String reason)
    {
        // Particles for a win start at once; win or lose itself runs only when the banner's
        // actions finish, about 3 s later.
        if (status)
        {
            gameScreen.winParticleEffect();
        }
        // The timer stops and the heart counters clear before the banner starts.
        gameScreen.stopTimerThread();
        flyCount = 0;
        heartFlyCounter = 0;
        showMessage(status, new Action()
        {
            @Override
            public boolean act(float delta)
            {
                if (status)
                {
                    gameScreen.win(reason);
                }
                else
                {
                    gameScreen.lose(reason);
                }
                return true;
            }
        });

    }

    /**
     * show the level result
     */
    private void showMessage(boolean status, Action callBackAction)
    {
        // The banner slides from above the screen to 40% of its height in 1 s, holds 1 s, slides
        // off below in 1 s, then runs the callback and removes itself.
        float duration = 1;
        Group group = new Group();

        Image image;
        if (status)
        {
            // Win and lose differ only in image and sound; the layout is shared.
            image = new Image(GameScreenAssets.getWinImage());
            SoundUtils.getInstance().winSound();
        }
        else
        {
            image = new Image(GameScreenAssets.getLoseImage());
            SoundUtils.getInstance().loseSound();
        }
        image.setWidth(AppSettings.SCREEN_W * 0.826388f);
        image.setHeight(AppSettings.SCREEN_H * 0.114f);
        image.setX((AppSettings.SCREEN_W - image.getWidth()) / 2);

        group.addActor(image);
        group.setY(AppSettings.SCREEN_H);

        group.addAction(sequence(
                moveTo(0, AppSettings.SCREEN_H * 0.4f, duration, Interpolation.swingOut),
                delay(duration),
                moveTo(0, -AppSettings.SCREEN_H * 0.1f, duration, Interpolation.swingIn),
                callBackAction,
                Actions.removeActor()));

        gameScreen.getMainGroup().addActor(group);

    }

    /**
     * Finds a group through nearestColorMatch and returns a one-element list with its tag id, or
     * an empty list. With a block it floods only from that block, if still untagged; with null it
     * floods each untagged block in row-major order and stops at the first group of at least
     * matchNumber. Tags stay on the blocks, so callers reset them.
     */
    private ArrayList<Integer> matchColor(Block block, int matchNumber)
    {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        int count = 0;
        int id = 0;
        for (int i = 0; i < Constants.getRow(); i++)
        {
            for (int j = 0; j < Constants.getColumn(); j++)
            {

                Block current = blocks[i][j];

                // A non-zero match count means the block already belongs to a group flooded in
                // this scan.
                if (current.getMatchCount() == 0)
                {

                    if (block == null || block.equals(current))
                    {

                        // Ids start at 1 in each call, so they are unique only within one scan.
                        id++;

                        int groupSize = nearestColorMatch(current.getColorType(), i, j, 1, id);

                        if (groupSize >= matchNumber)
                        {
                            // The size is kept only to compare with the level's flying match
                            // count; both branches return the same one-element list.
                            count = groupSize;

                            // A group of exactly the flying match count launches one heart, and
                            // only while needToFly is set and the group is a tapped block's, not
                            // the lose check's scan. needToFly is raised once per swipe, so a swipe
                            // launches at most one heart.
                            if (count == gameScreen.getLevelDefination().getFlyingMatchCount())
                            {
                                ids.add(id);
                                if (needToFly && block != null)
                                {
                                    CustomClickListener.touchDisable();
                                    heartGoToUp(current);
                                    needToFly = false;
                                    flyCount++;
                                    System.out.println("count value::::" + flyCount);

                                }
                                return ids;
                            }

                            ids.add(id);
                            return ids;
                        }
                    }
                }
            }
        }
        return ids;
    }

    /**
     * The heart is added as a child of the block, moves over 4 s toward the top and removes
     * itself. The counter rises at launch, not on arrival.
     */
    private void heartGoToUp(Group block)
    {
        Image image = new Image(CommonAssets.heartTexture);
        block.addActor(image);
        image.addAction(sequence(moveTo((AppSettings.SCREEN_W - image.getWidth()) / 2, AppSettings.SCREEN_H, 4), Actions.removeActor()));
        heartFlyCounter++;
    }

    /**
     * reset the match state of all blocks, marking the ones in the given ids,
     * and run the callback on the first block
     */
    private void skipBlast(ArrayList<Integer> list, Block block, Action callBackAction)
    {
        // Blocks whose temp id is in the list get reset(true), all others reset(false), so tags
        // left by the scan are cleared.
        for (int i = 0; i < Constants.getRow(); i++)
        {
            for (int j = 0; j < Constants.getColumn(); j++)
            {
                if (list.contains(blocks[i][j].getTempId()))
                {
                    blocks[i][j].reset(true);
                }
                else
                {
                    blocks[i][j].reset(false);
                }

                // The callback goes only on the first block visited, blocks[0][0], so it runs
                // once.
                if (callBackAction != null)
                {
                    blocks[i][j].addAction(callBackAction);
                    callBackAction = null;
                }

            }
        }
    }

    /**
     * blast the matched blocks into the given block and raise its number
     */
    private boolean blastBlocks(ArrayList<Integer> list, Block block, float duration)
    {

        // Each call counts as one move, even when nothing ends up blasted.
        moveCount++;
        int value = 0;
        int lastValue = 0;
        boolean status = false;

        for (int i = 0; i < Constants.getRow(); i++)
        {
            for (int j = 0; j < Constants.getColumn(); j++)
            {
                // Group members other than the target slide into the target over 0.4 of the
                // duration and shrink away over 0.1.
                if (list.contains(blocks[i][j].getTempId()) && !block.equals(blocks[i][j]))
                {
                    Action action = sequence(moveTo(block.getX(), block.getY(), 0.4f * duration), scaleTo(0, 0, 0.1f * duration));

                    blocks[i][j].blast(action, this);

                    // ColorUtil maps the colour type to its number, which feeds the score.
                    value += ColorUtil.getColorType(blocks[i][j].getColorType());
                    lastValue = ColorUtil.getColorType(blocks[i][j].getColorType());

                    if (status == false)
                        status = true;

                    // Stones merged into the group raise the logged stone counter; a merged bomb
                    // gets timer -1.
                    if (blocks[i][j].getBlockType() == Constants.BlockType.CONUTER_STONE)
                    {
                        stoneRemoveCounter++;
                    }

                    if (blocks[i][j].getBlockType() == Constants.BlockType.BOMB)
                    {
                        blocks[i][j].setBombTimer(-1);
                    }
                }
                else
                {

                    // Outside the group, each jelly, fruit, minus, plus or star block of an
                    // enabled feature, including the target itself, is handed to blast with no
                    // action, and the call counts as a blast.
                    if (gameScreen.getLevelDefination().isJalleyEnabled() && blocks[i][j].getBlockType() == Constants.BlockType.JALLEY)
                    {
                        blocks[i][j].blast(null, this);

                        if (status == false)
                            status = true;
                    }
                    else if (gameScreen.getLevelDefination().isFruitEnable() && blocks[i][j].getBlockType() == Constants.BlockType.FRUIT)
                    {
                        blocks[i][j].blast(null, this);

                        if (status == false)
                            status = true;
                    }
                    else if (gameScreen.getLevelDefination().isMinusBlockEnable() && blocks[i][j].getBlockType() == Constants.BlockType.MINUS)
                    {
                        blocks[i][j].blast(null, this);

                        if (status == false)
                            status = true;
                    }
                    else if (gameScreen.getLevelDefination().isPlusBlockEnable() && blocks[i][j].getBlockType() == Constants.BlockType.PLUS)
                    {
                        blocks[i][j].blast(null, this);

                        if (status == false)
                            status = true;
                    }
                    else if (gameScreen.getLevelDefination().isStarBlockEnable() && blocks[i][j].getBlockType() == Constants.BlockType.STAR)
                    {
                        blocks[i][j].blast(null, this);

                        if (status == false)
                            status = true;
                    }
                }

                // Every tag is cleared after the pass, merged or not.
                blocks[i][j].reset(false);
            }
        }

        if (status)
        {
            // Bomb values update only when something blasted.
            setBombValue();
            // value sums the numbers of the merged blocks and lastValue is the last one's number.
            // Example: two blocks of 3 merged into a third gives (6 + 3) * 10 = 90 points.
            gameScreen.addScore((value + lastValue) * 10);

            block.toFront();

            // The target shrinks over half the duration, changes its number while invisible, then
            // grows back over the other half.
            block.addAction(sequence(scaleTo(0, 0, 0.5f * duration, Interpolation.swingIn), new Action()
            {
                @Override
                public boolean act(float delta)
                {
                    // Number changes stack in this order: minus takes 2 off (a 1 goes to 0), plus
                    // adds 1, then every path adds 1. Example: a 3 with minus ends at 2, a 3 with
                    // plus at 5, a 1 with minus at 1.
                    if (gameScreen.getLevelDefination().isMinusBlockEnable() && isMinusBlockBlast)
                    {
                        isMinusBlockBlast = false;
                        if (ColorUtil.getColorType(block.getColorType()) == 1)
                        {
                            block.setColorType(ColorUtil.getColorType(ColorUtil.getColorType(block.getColorType()) - 1));
                        }
                        else
                            block.setColorType(ColorUtil.getColorType(ColorUtil.getColorType(block.getColorType()) - 2));
                    }

                    if (gameScreen.getLevelDefination().isPlusBlockEnable() && isPlusBlockBlast)
                    {
                        isPlusBlockBlast = false;
                        block.setColorType(ColorUtil.getColorType(ColorUtil.getColorType(block.getColorType()) + 1));
                    }

                    if (gameScreen.getLevelDefination().isStarBlockEnable() && isStarBlockBlast)
                    {
                        isStarBlockBlast = false;
                        // With a star, the number before the raise is kept and every other block
                        // showing it is raised too. Example: the target 3 becomes 4, and each
                        // other 3 on the grid also becomes 4; the target is not raised twice since
                        // it already shows 4.
                        Constants.BlockColorType colorNumber = block.getColorType();
                        block.setColorType(ColorUtil.getColorType(ColorUtil.getColorType(block.getColorType()) + 1));
                        replaceAllNumber(ColorUtil.getColorType(colorNumber));
                    }
                    else
                    {
                        block.setColorType(ColorUtil.getColorType(ColorUtil.getColorType(block.getColorType()) + 1));
                    }

                    return true;

                }
            }, scaleTo(1, 1, 0.5f * duration, Interpolation.swingOut)));
        }

        return status;
    }

    /**
     * Raises by one each block whose number equals the given one; a raised block no longer equals
     * it, so none is raised twice.
     */
    private void replaceAllNumber(int number)
    {
        for (int i = 0; i < Constants.getRow(); i++)
        {
            for (int j = 0; j < Constants.getColumn(); j++)
            {
                Block block = blocks[i][j];

                if (ColorUtil.getColorType(block.getColorType()) == number)
                {
                    block.setColorType(ColorUtil.getColorType(ColorUtil.getColorType(block.getColorType()) + 1));
                }
            }
        }
    }


    /**
     * recursively count the connected blocks of the same color, tagging them with the given id
     */
    private int nearestColorMatch(Constants.BlockColorType colcorType, int row, int column, int matchCount, int id)
    {
        Constants.Side side[] = {Constants.Side.NONE, Constants.Side.NONE, Constants.Side.NONE, Constants.Side.NONE};

        // A null colour tags nothing and returns matchCount unchanged, so the block stays
        // untagged.
        if (colcorType != null)
        {

            ///TOP
            if (row < Constants.getRow() - 1 && row >= 0)
            {
                // A neighbour joins if it shows the group's colour or is a star, plus or minus
                // block, and is still untagged; the search goes on from it with the original
                // colour. When the colour differs, getSpecialBlockMatch runs and may raise a flag
                // even for a tagged neighbour.
                if (blocks[row + 1][column].getColorType().equals(colcorType) || getSpecialBlockMatch(row + 1, column))
                {
                    if (blocks[row + 1][column].getMatchCount() == 0)
                    {
                        side[0] = Constants.Side.TOP;
                        matchCount++;
                        // The current block gets a non-zero count before recursing, so the
                        // neighbour's search cannot walk back into it.
                        blocks[row][column].setMatchCount(matchCount);
                        // The returned count includes everything the neighbour reached, and the
                        // next direction builds on it. Example: three equal blocks in a row
                        // flooded from the left end: the count goes 1, 2 at the middle, 3 at the
                        // right end, and 3 comes back as the size.
                        matchCount = nearestColorMatch(colcorType, row + 1, column, matchCount, id);
                    }
                }
            }

            ///RIGHT
            if (column < Constants.getColumn() - 1 && column >= 0)
            {
                if (blocks[row][column + 1].getColorType().equals(colcorType) || getSpecialBlockMatch(row, column + 1))
                {
                    if (blocks[row][column + 1].getMatchCount() == 0)
                    {
                        side[1] = Constants.Side.RIGHT;
                        matchCount++;
                        blocks[row][column].setMatchCount(matchCount);
                        matchCount = nearestColorMatch(colcorType, row, column + 1, matchCount, id);
                    }
                }
            }

            ///BOTTOM
            if (row < Constants.getRow() && row > 0)
            {
                if (blocks[row - 1][column].getColorType().equals(colcorType) || getSpecialBlockMatch(row - 1, column))
                {
                    if (blocks[row - 1][column].getMatchCount() == 0)
                    {
                        side[2] = Constants.Side.BOTTOM;
                        matchCount++;
                        blocks[row][column].setMatchCount(matchCount);
                        matchCount = nearestColorMatch(colcorType, row - 1, column, matchCount, id);
                    }
                }
            }

            ///LEFT
            if (column < Constants.getColumn() && column > 0)
            {
                if (blocks[row][column - 1].getColorType().equals(colcorType) || getSpecialBlockMatch(row, column - 1))
                {
                    if (blocks[row][column - 1].getMatchCount() == 0)
                    {
                        side[3] = Constants.Side.LEFT;
                        matchCount++;
                        blocks[row][column].setMatchCount(matchCount);
                        matchCount = nearestColorMatch(colcorType, row, column - 1, matchCount, id);
                    }
                }
            }

            // Every member ends with a non-zero count and the group's id, which skipBlast and
            // blastBlocks look up.
            blocks[row][column].setMatchCount(matchCount);
            blocks[row][column].setTempId(id);
        }
        return matchCount;
    }

    /**
     * Called after each merge that blasted something; each bomb updates its own value.
     */
    public void setBombValue()
    {
        for (int i = 0; i < Constants.getRow(); i++)

        {
            for (int j = 0; j < Constants.getColumn(); j++)
            {
                if (blocks[i][j].getBlockType() == Constants.BlockType.BOMB)
                {
                    blocks[i][j].setBombValue();
                }
            }
        }
    }

    /**
     * Has a side effect: finding a star, plus or minus block sets the matching flag, which
     * blastBlocks reads when the merge animation finishes. Plain neighbour checks in
     * checkNearestColorToSwipe raise these flags too; checkForMatches drops them before each
     * match.
     */
    public boolean getSpecialBlockMatch(int row, int column)
    {
        boolean status = false;

        if (blocks[row][column].getBlockType() == Constants.BlockType.STAR)
        {
            status = true;
            isStarBlockBlast = true;
        }
        else if (blocks[row][column].getBlockType() == Constants.BlockType.PLUS)
        {
            status = true;
            isPlusBlockBlast = true;
        }
        else if (blocks[row][column].getBlockType() == Constants.BlockType.MINUS)
        {
            status = true;
            isMinusBlockBlast = true;
        }

        return status;
    }

    /**
     * Refreshes the shown value of every bomb, after setup and after each refill.
     */
    public void showBombValue()
    {
        for (int i = 0; i < Constants.getRow(); i++)

        {
            for (int j = 0; j < Constants.getColumn(); j++)
            {
                if (blocks[i][j].getBlockType() == Constants.BlockType.BOMB)
                {
                    blocks[i][j].showBombValue();
                }
            }
        }
    }

    /**
     * Returns true when any of the four neighbours of (row, column) shows the given colour or is a
     * special block; the cell itself is not checked.
     */
    private boolean checkNearestColorToSwipe(Constants.BlockColorType selectedColorNumber, int row, int column)
    {
        if (row < Constants.getRow() - 1 && row >= 0)
        {
            if (blocks[row + 1][column].getColorType().equals(selectedColorNumber) || getSpecialBlockMatch(row + 1, column))
            {
                return true;
            }
        }
        if (row < Constants.getRow() && row > 0)
        {
            if (blocks[row - 1][column].getColorType().equals(selectedColorNumber) || getSpecialBlockMatch(row - 1, column))
            {
                return true;
            }
        }

        ///RIGHT
        if (column < Constants.getColumn() - 1 && column >= 0)
        {
            if (blocks[row][column + 1].getColorType().equals(selectedColorNumber) || getSpecialBlockMatch(row, column + 1))
            {
                return true;
            }
        }

        ///LEFT
        if (column < Constants.getColumn() && column > 0)
        {
            if (blocks[row][column - 1].getColorType().equals(selectedColorNumber) || getSpecialBlockMatch(row, column - 1))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Created once in the main group at this grid's position, so effects placed in grid
     * coordinates line up; later calls bring it above other actors.
     */
    public Group getParticleGroup()
    {
        if (particleGroup == null)
        {
            particleGroup = new Group();
            particleGroup.setPosition(getX(), getY());
            gameScreen.getMainGroup().addActor(particleGroup);
        }
        else
        {
            particleGroup.toFront();
        }
        return particleGroup;
    }

    /**
     * Compacts each column so blasted blocks rise to the top, then turns those into new blocks
     * above the screen and drops every moved block into its cell. The callback rides on the first
     * moved block in bottom-to-top, left-to-right order; as every drop starts in this call with
     * the same duration, it runs 0.1 s after the drops end.
     */
    private void fillBlastBlock(Action callbackAction, float duration)
    {
        int i, j = 0;
        // swipe remain blocks
        for (i = 0; i < Constants.getColumn(); i++)
        {
            for (j = 0; j < Constants.getRow(); j++)
            {
                // Only the lowest blasted cell of each column is passed on; swipeColumn walks
                // upward from it.
                if (isNeedToRemove(j, i))
                {
                    swipeColumn(j, i);
                    break;
                }
            }
        }
        // generate new block
        for (j = 0; j < Constants.getRow(); j++)
        {
            for (i = 0; i < Constants.getColumn(); i++)
            {
                Block block = blocks[j][i];
                // A blasted block is reused as the new one: moved above the screen, scaled back to
                // full size at once and marked READY so it is animated in.
                if (isNeedToRemove(block))
                {
                    totalNewBlocks++;
                    block.setY(AppSettings.SCREEN_H);
                    block.addAction(scaleTo(1, 1));
                    block.setStatus(Constants.Status.READY);

                    // Refill rules are tried in the order jelly, bomb, fruit, minus, plus, star,
                    // and the first that fits wins. Each fires when totalNewBlocks is a multiple
                    // of its frequency and its budget is not spent. Example: jelly every 4, bomb
                    // every 6: new block 12 becomes jelly, 6 and 18 become bombs. An enabled
                    // feature with frequency 0 makes % throw ArithmeticException.
                    if (gameScreen.getLevelDefination().isJalleyEnabled() && totalNewBlocks % gameScreen.getLevelDefination().getJalleyFrequency() == 0 && totalJellyAdded < gameScreen.getLevelDefination().getJellyArrayList().size())
                    {
                        block.setColorType(ColorUtil.getColorType(gameScreen.getLevelDefination().getJellyArrayList().get(totalJellyAdded)));
                        setJalley(false, block);
                        totalJellyAdded++;

                    }
                    else if (gameScreen.getLevelDefination().isBombEnable() && totalNewBlocks % gameScreen.getLevelDefination().getBombFrequency() == 0 && totalBombAdded < gameScreen.getLevelDefination().getBombArrayList().size())
                    {
                        block.setColorType(ColorUtil.getColorType(gameScreen.getLevelDefination().getBombArrayList().get(totalBombAdded)));
                        block.setBombTimer(gameScreen.getLevelDefination().getBombTimerArrayList().get(totalBombAdded));
                        block.setBomb();
                        totalBombAdded++;

                    }
                    else if (gameScreen.getLevelDefination().isFruitEnable() && totalNewBlocks % gameScreen.getLevelDefination().getFruitFrequency() == 0 && totalFruitAdded < gameScreen.getLevelDefination().getTotalFrutiClear())
                    {
                        block.setColorType(ColorUtil.getColorType(Constants.FRUIT_NUMBER));
                        block.setFruit();
                        totalFruitAdded++;

                    }
                    else if (gameScreen.getLevelDefination().isMinusBlockEnable() && totalNewBlocks % gameScreen.getLevelDefination().getMinusBlockComesFrequency() == 0 && totalMinusBlockAdded < gameScreen.getLevelDefination().getTotalMinusBlock())
                    {
                        // Minus, plus and star blocks take the same colour as fruit,
                        // Constants.FRUIT_NUMBER.
                        block.setColorType(ColorUtil.getColorType(Constants.FRUIT_NUMBER));
                        block.setMinus();
                        totalMinusBlockAdded++;

                    }
                    else if (gameScreen.getLevelDefination().isPlusBlockEnable() && totalNewBlocks % gameScreen.getLevelDefination().getPlusBlockComesFrequency() == 0 && totalPlusBlockAdded < gameScreen.getLevelDefination().getTotalPlusBlock())
                    {
                        block.setColorType(ColorUtil.getColorType(Constants.FRUIT_NUMBER));
                        block.setPlus();
                        totalPlusBlockAdded++;
                    }
                    else if (gameScreen.getLevelDefination().isStarBlockEnable() && totalNewBlocks % gameScreen.getLevelDefination().getStarBlockComesFrequency() == 0 && totalStarBlockAdded < gameScreen.getLevelDefination().getTotalStarBlock())
                    {
                        block.setColorType(ColorUtil.getColorType(Constants.FRUIT_NUMBER));
                        block.setStarBlock();
                        totalStarBlockAdded++;
                    }

                    else
                    {
                        // Plain new blocks draw with fromPattern false, so the level pattern is
                        // not consulted, and use the level's new-block random setting.
                        block.setColorType(ColorUtil.getColorType(getBlockType(false, gameScreen.getLevelDefination().isNewBlockTypeRandom(), j, i)));

                    }


                }

                // SKIP_BLAST blocks are animated too; after the move every animated block goes
                // back to NONE.
                if (isMoved(block))
                {
                    // X is set at once, so moving blocks only travel vertically.
                    block.setX(i * Constants.getBlockSize());
                    Action action = moveTo(i * Constants.getBlockSize(), j * Constants.getBlockSize(), duration, Interpolation.pow5Out);
                    if (callbackAction != null)
                    {
                        action = sequence(action, delay(0.1f), callbackAction);
                        callbackAction = null;
                    }

                    block.addAction(action);
                    block.setStatus(Constants.Status.NONE);
                }
            }
        }
    }

    /**
     * Turns the block into jelly and lowers jalleyCounter. The random test for refills is only
     * logged, since the flag is then set to true, so every call converts the block, for pattern
     * setup and refills alike.
     */
    private void setJalley(boolean fromLevelDef, Block block)
    {
        if (!fromLevelDef)
        {
            if (jalleyCounter > 0 && random.nextBoolean() && random.nextBoolean() && gameScreen.getLevelDefination().getAtATimeJalleyCount() > (gameScreen.getLevelDefination().getJalleyCount() - jalleyCounter - jalleyRemoveCounter))
                fromLevelDef = true;
            else {
                fromLevelDef = false;
            }
        }
        System.out.println("Jelly Value fromLevelDef : " + fromLevelDef);
        fromLevelDef = true;
        if (fromLevelDef)
        {
            jalleyCounter--;
            block.setJalley();
        }
    }

    // move the next remaining block of the column down into each blasted slot
    private int swipeColumn(int j, int i)
    {
        Block block;
        // Example, rows 0 to 4 from the bottom as kept, blasted, kept, blasted, kept: row 1 takes
        // row 2's block, then row 2 takes row 4's, and both blasted blocks end in rows 3 and 4.
        while (j < Constants.getRow())
        {
            block = blocks[j][i];

            if (isNeedToRemove(block))
            {
                for (int k = j + 1; k < Constants.getRow(); k++)
                {
                    // Blasted blocks are passed over, so the next kept block above is taken.
                    if (isReadyToSwipe(k, i))
                    {
                        blocks[j][i] = blocks[k][i];
                        blocks[k][i] = block;
                        // SHIFTED makes fillBlastBlock animate this block to its new cell.
                        blocks[j][i].setStatus(Constants.Status.SHIFTED);
                        break;
                    }
                    if (k >= Constants.getRow())
                    {
                        return k;
                    }
                }
            }
            j++;
        }
        return j;
    }

    private boolean isReadyToSwipe(int i, int j)
    {
        return isReadyToSwipe(blocks[i][j]);
    }

    /**
     * Untouched or skipped blocks may move down into a blasted cell.
     */
    private boolean isReadyToSwipe(final Block block)
    {
        return block.getStatus() == Constants.Status.NONE || block.getStatus() == Constants.Status.SKIP_BLAST;
    }

    /**
     * Statuses that fillBlastBlock animates into place.
     */
    private boolean isMoved(final Block block)
    {
        return block.getStatus() == Constants.Status.SHIFTED || block.getStatus() == Constants.Status.READY || block.getStatus() == Constants.Status.SKIP_BLAST;
    }

    private boolean isNeedToRemove(int i, int j)
    {
        return isNeedToRemove(blocks[i][j]);
    }

    private boolean isNeedToRemove(final Block block)
    {
        return block.getStatus() == Constants.Status.BLAST;
    }

    /**
     * Shakes the whole grid: four 0.0125 s steps trace a small square, with x and y of the same
     * sign chosen at random, repeated 3 times for 0.15 s in all, ending where it started.
     */
    public void invalidMove(Block block, float oldX, float oldY)
    {
        float moveX, moveY;

        if (random.nextBoolean())
        {
            moveX = AppSettings.SCREEN_W * 0.01f;
        }
        else
        {
            moveX = -AppSettings.SCREEN_W * 0.01f;
        }

        if (moveX > 0)
        {
            moveY = AppSettings.SCREEN_H * 0.01f;
        }
        else
        {
            moveY = -AppSettings.SCREEN_H * 0.01f;
        }

        Action action = sequence(Actions.moveBy(0, moveY, .025f * 0.5f), Actions.moveBy(moveX, 0, .025f * 0.5f), Actions.moveBy(0, -moveY, .025f * 0.5f), Actions.moveBy(-moveX, 0, .025f * 0.5f));
        action = repeat(3, action);
        this.addAction(action);
    }

    /**
     * The first enabled goal among jelly, stone, ice, fruit and score decides alone. Only when
     * none of these is enabled do the get-ten and flying heart goals apply, and each enabled one
     * must hold; with no goal enabled the result is true.
     */
    private boolean checkForLevelCompletion()
    {
        boolean status = true;

        if (status)
        {
            if (gameScreen.getLevelDefination().isJalleyEnabled())
            {
                // Example: 5 jelly in the level and jalleyRemoveCounter at 5 gives a win.
                status = jalleyRemoveCounter >= gameScreen.getLevelDefination().getJalleyCount();
            }
            else if (status)
            {
                if (gameScreen.getLevelDefination().isStoneEnable())
                {
                    status = checkStoneToCompleted();
                }
                else if (status)
                {
                    if (gameScreen.getLevelDefination().isIceEnable())
                    {
                        // Ice levels use the same all-normal scan as stone levels.
                        status = checkStoneToCompleted();
                    }
                    else if (status)
                    {
                        if (gameScreen.getLevelDefination().isFruitEnable())
                        {
                            status = fruitRemoveCounter >= gameScreen.getLevelDefination().getTotalFrutiClear();
                        }
                        else if (status)
                        {
                            if (gameScreen.getLevelDefination().isScoreToWinEnable())
                            {
                                // Reaching the target exactly counts: score 1000 with target 1000
                                // wins.
                                status = !(gameScreen.getTotalScore() < gameScreen.getLevelDefination().getScoreToWin());
                            }
                            else if (status)
                            {
                                if (gameScreen.getLevelDefination().isLevelGetTen())
                                {
                                    System.out.println("Check Just Get Ten");
                                    status = checkTenAchivement();
                                    if (status)
                                    {
                                        gameCompleteResion = "Target Archived";
                                    }
                                }
                                if (status)
                                {
                                    if (gameScreen.getLevelDefination().isFlyingEnabled())
                                    {
                                        status = heartFlyCounter >= gameScreen.getLevelDefination().getFlyingHeartCount();
                                    }
                                    else if (status)
                                    {
                                        if (gameScreen.getLevelDefination().isIceEnable())
                                        {
                                            status = checkStoneToCompleted();

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return status;
    }


    /**
     * True as soon as any block shows the colour for Constants.ACHIVEMENT_COLOR_CODE.
     */
    private boolean checkTenAchivement()
    {
        for (int i = 0; i < Constants.getRow(); i++)
        {
            for (int j = 0; j < Constants.getColumn(); j++)
            {
                if (blocks[i][j].getColorType().equals(ColorUtil.getColorType(Constants.ACHIVEMENT_COLOR_CODE)))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when every block is NORMAL, so any block of another type left on the grid keeps
     * the level going.
     */
    private boolean checkStoneToCompleted()
    {

        System.out.println("stoneCounter " + stoneCounter + " stoneRemoveCounter " + stoneRemoveCounter);
        for (int i = 0; i < Constants.getRow(); i++)
        {
            for (int j = 0; j < Constants.getColumn(); j++)
            {
                Block block = blocks[i][j];
                if (block.getBlockType() != Constants.BlockType.NORMAL)
                {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Rows start later as they go up: duration starts at 0.25 and grows by 0.15 before each row,
     * so row 0 uses 0.4 and row 1 0.55. A tile waits that duration plus up to 19% of it, pops and
     * jiggles for 0.2 of it, then tilts 45 degrees and falls off the bottom over 0.6 of it.
     */
    public void gameEndAnimation(Action callBackAction)
    {
        int rot;
        float pos_x, shiftX, shiftY;
        float duration = 0.25F;
        for (int i = 0; i < Constants.getRow(); i++)
        {
            duration += 0.15f;
            for (int j = 0; j < Constants.getColumn(); j++)
            {
                Block tile = blocks[i][j];

                if (random.nextBoolean())
                {
                    rot = 45;
                }
                else
                {
                    rot = -45;
                }

                if (random.nextBoolean())
                {
                    // The tile lands one block to the left or right of where it stands.
                    pos_x = tile.getX() - Constants.getBlockSize();
                }
                else
                {
                    pos_x = tile.getX() + Constants.getBlockSize();
                }

                Action action;

                // Rotation takes 0.1 of the duration and the fall 0.6; the custom action runs as
                // long as the fall, keeping the tile in front throughout.
                action = parallel(Actions.rotateBy(rot, 0.1f * duration),
                        moveTo(pos_x, -(Constants.getyOffSet() + (Constants.getBlockSize() * 2)), 0.6f * duration),
                        getCustiomAction(0.6f * duration));

                if (random.nextBoolean())
                {
                    shiftX = Constants.getBlockSize() * 0.25F;
                }
                else
                {
                    shiftX = -Constants.getBlockSize() * 0.25F;
                }

                if (random.nextBoolean())
                {
                    shiftY = Constants.getBlockSize() * 0.25F;
                }
                else
                {
                    shiftY = -Constants.getBlockSize() * 0.25F;
                }

                action = sequence(
                        parallel(
                                Actions.scaleBy(0.25f, 0.25f, 0.2f * duration),
                                sequence(Actions.moveBy(shiftX, shiftY, 0.1f * duration), Actions.moveBy(-shiftX, -shiftY, 0.1f * duration))
                        ), action);

                // nextInt(20) gives 0 to 19, so the extra wait is 0% to 19% of the row's duration.
                float delay = random.nextInt(20) * duration / 100;
                action = sequence(delay(duration + delay), action);

                tile.addAction(action);
            }

        }
        // The callback waits twice the last row's duration. A tile ends by 1.19 + 0.2 + 0.6 = 1.99
        // of its row's duration, so every tile has landed first. Example with 8 rows: duration
        // 1.45, callback at 2.9 s.
        gameScreen.getMainGroup().addAction(sequence(delay(duration * 2), callBackAction));
    }


    /**
     * Only waits 0.5 s and runs the callback; a null callback does nothing.
     */
    public void gameWinEndAnimation(Action callBackAction)
    {
        float duration = 0.5f;
        if (callBackAction != null)
        {
            addAction(sequence(delay(duration), callBackAction));
        }
    }

    /**
     * Finishes once the summed frame deltas pass duration, bringing its actor to the front every
     * frame so a falling tile draws over tiles still in place.
     */
    private Action getCustiomAction(float duration)
    {
        return new Action()
        {
            float deltaTime;

            @Override
            public boolean act(float delta)
            {
                boolean finished = false;
                if (actor != null)
                {
                    actor.toFront();
                }
                if (deltaTime > duration)
                {
                    finished = true;
                }
                else
                {
                    deltaTime += delta;
                }
                return finished;
            }
        };
    }
}
