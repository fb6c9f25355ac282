/*
 * Draws and tracks one board tile as a scene2d group: a tinted base image with a centered number
 * label, plus overlays added on demand (a selection highlight, a type image, and counter or
 * bomb-timer labels). The color type picks the tint and the number. Runtime setters turn a normal
 * block into a stone, ice, jalley, fruit, bomb, plus, minus or star block by swapping the type
 * image and number font. The parent GameGridView drives play: touchUpOperation moves the block,
 * then asks the grid to swipe it or rejects the move. blast spawns particles for a selected block,
 * and setBlastStatus then decides by type whether it blasts, waits on a counter or stays.
 */
package in.veltafen.compulsive.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import in.veltafen.Assets.CommonAssets;
import in.veltafen.compulsive.Assets.GameScreenAssets;
import in.veltafen.compulsive.content.Constants;
import in.veltafen.compulsive.content.Constants.BlockColorType;
import in.veltafen.compulsive.util.ColorUtil;
import in.veltafen.compulsive.util.ParticleUtil;

public class Block extends Group {

	/**
	 * Set to NONE on construction; setBlastStatus moves it to BLAST, SKIP_BLAST or SHIFTED, and
	 * setBlocked moves it to BLOCKED, which makes swipeBlock reject the block.
	 */
	private Constants.Status status;
	private Constants.BlockColorType colorType;
	private Constants.BlockType blockType;
	private boolean isSelected;
	/**
	 * Scratch values with no logic of their own here: callers set them, and reset(boolean) puts
	 * both back to 0.
	 */
	private int tempId, matchCount;
	private Image typeImage;
	/**
	 * Filled once when the class is initialized, so the game screen assets must be loaded before
	 * Block is first used. Holds 20 entries indexed by ColorUtil.getColorType.
	 */
	private static TextureRegion[] regions;
	/**
	 * The base tile, tinted by setColorType. Field initializers run before the constructor body,
	 * so addActor(image) there always finds it; setBlocked removes it from the group.
	 */
	private Image image = new Image(GameScreenAssets.getWhite_Peace());
	/**
	 * Created by the first setColorType call; changeFontInSpecialBlock and resetFontInBlock
	 * replace it with a new label rather than restyling it, so an earlier reference no longer
	 * points at the drawn label.
	 */
	private Label numberText;
	private Image selectedImage;
	private Label specialNumberText;

	// Counter stone.
	private int stoneCounter;
	/**
	 * Shared by the counter stone and the ice block; stoneCounter and iceCounter hold the
	 * remaining hits that this label shows.
	 */
	private Label counterText;
	// Time Bomb.
	private int bombTimeCount;
	/**
	 * Shows bombTimeCount; created by setBomb and removed from the group when a bomb, jalley,
	 * minus, plus or star block blasts.
	 */
	private Label bomb_Timer_Text;
	// Ice 

	private int iceCounter;



	static { loadRegions(); }

	/**
	 * Order matters: setBounds runs first so the number label that setColorType creates is sized
	 * to the block. A new block always starts NORMAL with status NONE; ColorUtil turns the int
	 * type into a color type.
	 */
	public Block (int type, float positionX, float positionY, float blockWidth, float blockHeight) {
		addActor(image);
		setBounds(positionX, positionY, blockWidth, blockHeight);
		setColorType(ColorUtil.getColorType(type));
		setStatus(Constants.Status.NONE);
		setBlockType(Constants.BlockType.NORMAL);
	}

	/**
	 * colorType is assigned before resetFontInBlock so the rebuilt label reads the new color.
	 * Copying the shared label style means the font color set here affects only this label. On
	 * later calls the label is rebuilt in the normal font, even on a special block.
	 */
	public void setColorType(Constants.BlockColorType colorType) {
		this.colorType = colorType;
		if (numberText == null) {
			LabelStyle labelStyle = new LabelStyle(GameScreenAssets.getBlockLabelStyle());
			labelStyle.fontColor = ColorUtil.getNumberColor(colorType);
			numberText = new Label(String.valueOf(ColorUtil.getColorType(getColorType())), labelStyle);
			numberText.setSize(getWidth(), getHeight());
			numberText.setAlignment(Align.center);
			numberText.toFront();
			addActor(numberText);
		} else {
			resetFontInBlock();
		}
		image.setColor(ColorUtil.getcolor(colorType));

	}

	/**
	 * Every slot first gets the white piece, then ONE to TEN, WHITE, GRAY and JALLEY get their own
	 * region. The indices ColorUtil returns for these must be below 20, or the assignment throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void loadRegions() {
		regions = new TextureRegion[20];
		for (int i = 0; i < regions.length; i++) {
			regions[i] = GameScreenAssets.getWhite_Peace();
		}
		regions[ColorUtil.getColorType(BlockColorType.ONE)] = GameScreenAssets.getOne_Peace();
		regions[ColorUtil.getColorType(BlockColorType.TWO)] = GameScreenAssets.getTwo_Peace();
		regions[ColorUtil.getColorType(BlockColorType.THREE)] = GameScreenAssets.getThree_Peace();
		regions[ColorUtil.getColorType(BlockColorType.FOUR)] = GameScreenAssets.getFour_Peace();
		regions[ColorUtil.getColorType(BlockColorType.FIVE)] = GameScreenAssets.getFive_Peace();
		regions[ColorUtil.getColorType(BlockColorType.SIX)] = GameScreenAssets.getSix_Peace();
		regions[ColorUtil.getColorType(BlockColorType.SEVEN)] = GameScreenAssets.getSeven_Peace();
		regions[ColorUtil.getColorType(BlockColorType.EIGHT)] = GameScreenAssets.getEight_Peace();
		regions[ColorUtil.getColorType(BlockColorType.NINE)] = GameScreenAssets.getNine_Peace();
		regions[ColorUtil.getColorType(BlockColorType.TEN)] = GameScreenAssets.getTen_Peace();
		regions[ColorUtil.getColorType(BlockColorType.WHITE)] = GameScreenAssets.getWhite_Peace();
		regions[ColorUtil.getColorType(BlockColorType.GRAY)] = GameScreenAssets.getWhite_Peace();
		regions[ColorUtil.getColorType(BlockColorType.JALLEY)] = GameScreenAssets.getJalley_Peace();
	}

	/**
	 * Besides the group bounds, this resizes the base image and puts the origin at the center, so
	 * scale and rotate actions on the block pivot around its middle; labels and overlays are not
	 * resized here.
	 */
	@Override
	public void setBounds(float x, float y, float width, float height) {
		super.setBounds(x, y, width, height);
		image.setSize(width, height);
		super.setOrigin(width * .5f, height * .5f);
	}

	public Constants.BlockColorType getColorType() {
		return colorType;
	}

	/**
	 * The block is first placed at the drop point, then swipeBlock hands the same coordinates to
	 * the grid.
	 */
	public void touchUpOperation(float currentX, float currentY)  {
		checkPosition(currentX, currentY);
		swipeBlock(currentX, currentY);
	}

	private void checkPosition(float currentX, float currentY) {
		setPosition(currentX, currentY);
	}

	private void swipeBlock(float currentX, float currentY) {

		// Stone, fruit, bomb, ice and minus blocks, and any BLOCKED block, go to invalidMove;
		// normal, jalley, heart, plus and star blocks can be swiped. The else branch also casts
		// the parent, so the block must be inside a GameGridView.
		if (getParent() instanceof GameGridView && !getBlockType().equals(Constants.BlockType.CONUTER_STONE) && !getBlockType().equals(Constants.BlockType.FRUIT) 
				&& !getStatus().equals(Constants.Status.BLOCKED) && !getBlockType().equals(Constants.BlockType.BOMB) 
				&& !getBlockType().equals(Constants.BlockType.ICE) && !getBlockType().equals(Constants.BlockType.MINUS)) {
			((GameGridView)getParent()).swipeBlock(this, currentX, currentY);
		} else {
			((GameGridView)getParent()).invalidMove(this, currentX, currentY);
		}
	}

	public int getMatchCount() {
		return matchCount;
	}

	public void setMatchCount(int matchCount) {
		this.matchCount = matchCount;
	}

	/**
	 * The selection is only changed when it differs, because setSelected(true) restarts the
	 * fade-in from zero and setSelected(false) adds another fade-out even when nothing changed.
	 */
	public void reset(boolean isSelected) {
		matchCount = 0;
		tempId = 0;
		if (isSelected() != isSelected) {
			setSelected(isSelected);
		}
	}

	public int getTempId() {
		return tempId;
	}
	public void setTempId(int tempId) {
		this.tempId = tempId;
	}

	/**
	 * Returns false and does nothing for an unselected block. For a selected one, particles burst
	 * at the block center in the parent's particle group; e.g. a block at x 100, y 40 of size 80
	 * bursts at 140, 80. Jalley, stone, fruit and bomb blocks use their own particle colors, all
	 * others the block's color.
	 */
	public boolean blast(Action blastAction, GameGridView gameGridView) {
		boolean isBlast;
		if (isSelected()) {

			if(getBlockType().equals(Constants.BlockType.JALLEY)) {
				ParticleUtil.blockBlast(((GameGridView)getParent()).getParticleGroup(), getX() + getWidth() * .5f, getY() + getHeight() * .5f,
						BlockColorType.JALLEY);
			} else if (getBlockType().equals(Constants.BlockType.CONUTER_STONE)){
				ParticleUtil.blockBlast(((GameGridView)getParent()).getParticleGroup(), getX() + getWidth() * .5f, getY() + getHeight() * .5f,
						BlockColorType.STONE);
			} 
			else if (getBlockType().equals(Constants.BlockType.FRUIT)){
				ParticleUtil.blockBlast(((GameGridView)getParent()).getParticleGroup(), getX() + getWidth() * .5f, getY() + getHeight() * .5f,
						BlockColorType.FRUIT);
				// A fruit hides its number while it is a fruit; the number is shown again when it
				// blasts, and hidden again if it stays a fruit (setBlastStatus).
				if (numberText != null) {
					numberText.setVisible(true );
				}
			}  else if (getBlockType().equals(Constants.BlockType.BOMB)){
				ParticleUtil.blockBlast(((GameGridView)getParent()).getParticleGroup(), getX() + getWidth() * .5f, getY() + getHeight() * .5f,
						BlockColorType.BOMB);
			} else {
				ParticleUtil.blockBlast(((GameGridView)getParent()).getParticleGroup(), getX() + getWidth() * .5f, getY() + getHeight() * .5f,
						getColorType());
			}
			// Runs after the particles because it may turn the block NORMAL, which would change
			// the particle color chosen above.
			setBlastStatus(blastAction, gameGridView);
			isBlast = true;
		} else {
			isBlast = false;
		}
		return isBlast;
	}

	public boolean isSelected() {
		return isSelected;
	}
	/**
	 * The highlight is made once, sized to the base image, and inserted just above it so the
	 * number and overlays stay on top. Deselecting shrinks and fades it over 0.25 s, then takes it
	 * out of the group, keeping the image for the next selection. With no highlight yet,
	 * deselecting only clears the flag.
	 */
	public void setSelected(boolean isSelected) {
		if (isSelected) {
			if (selectedImage == null) {
				selectedImage = new Image(GameScreenAssets.getSelected_Peace());
				selectedImage.setSize(image.getWidth(), image.getHeight());
				selectedImage.setOrigin(image.getWidth() * .5f, image.getHeight() * .5f);
			}
			// A pending fade-out is dropped, and alpha and scale restart from zero each time, so a
			// fade-in never starts from a half-finished fade-out nor is detached by it.
			selectedImage.clearActions();
			selectedImage.getColor().a = 0.0f;
			selectedImage.setScale(0.0f);
			selectedImage.addAction(Actions.parallel(
					Actions.alpha(1.0f, .25f, Interpolation.pow5Out),
					Actions.scaleTo(1.0f, 1.0f, .25f, Interpolation.pow5Out)));
			addActorAfter(image, selectedImage);
		} else if (selectedImage != null) {
			selectedImage.addAction(Actions.parallel(
					Actions.scaleTo(0.0f, 0.0f, .25f, Interpolation.pow5Out),
					Actions.sequence(
							Actions.alpha(0.0f, .25f, Interpolation.pow5In),
							Actions.removeActor()
							)));
		}
		this.isSelected = isSelected; 
	}

	public Constants.Status getStatus() {
		return status;
	}
	public void setStatus(Constants.Status status) {
		this.status = status;
	}

	/**
	 * Actions go to the base image only, so overlays, labels and the block's own position are
	 * untouched.
	 */
	public void addAction2Image(Action action) {
		image.addAction(action);
	}



	//.......................................Special Blocks..................................


	public Constants.BlockType getBlockType() {
		return blockType;
	}

	/**
	 * Private: the type changes only through the set methods below and setBlastStatus.
	 */
	private void setBlockType(Constants.BlockType blockType ) {
		this.blockType = blockType;
	}

	//......................................Set Block Type at Runtime. ........................

	public void setCounterStone(int counter) {
		// stoneCounter is the number of blasts the stone absorbs. E.g. 3 gives SKIP_BLAST on the
		// first two hits and BLAST on the third, which also turns the block NORMAL.
		setBlockType(Constants.BlockType.CONUTER_STONE);
		stoneCounter = counter;
		if (counterText == null) {
			counterText = new Label(String.valueOf(counter), CommonAssets.popUp40);
			counterText.setAlignment(Align.center);
		} else {
			counterText.setText(String.valueOf(counter));
			counterText.setStyle(CommonAssets.popUp40);
		}

		if (typeImage == null) {
			typeImage = new Image(GameScreenAssets.getStone_Peace());
			typeImage.setSize(image.getWidth(), image.getHeight());
		} else  {
			typeImage.setDrawable(new TextureRegionDrawable(GameScreenAssets.getStone_Peace()));
		}
		addActor(typeImage);
		addActor(counterText);
		changeFontInSpecialBlock();
	}


	/**
	 * iceCounter counts blasts the same way. Starting at 2, the first blast drops it to 1, swaps
	 * in the single-ice image and skips; the second reaches 0 and blasts the block as NORMAL.
	 */
	public void setCounterIce( int counter) {
		setBlockType(Constants.BlockType.ICE);
		iceCounter = counter;
		// The counterText label is shared with the counter stone. It must exist here because the ice
		// blast path calls setText on it.
		if (counterText == null) {
			counterText = new Label (String.valueOf(counter), CommonAssets.popUp40);
			counterText.setAlignment(Align.center);
		} else {
			counterText.setText(String.valueOf(counter));
			counterText.setStyle(CommonAssets.popUp40);
		}

		if (typeImage == null) {
			typeImage = new Image(GameScreenAssets.ice_Double);
			typeImage.setSize(image.getWidth(), image.getHeight());
		} else {
			typeImage.setDrawable(new TextureRegionDrawable(GameScreenAssets.ice_Double));
		}
		addActor(typeImage);
		changeFontInSpecialBlock();
	}

	/**
	 * A jalley block blasts on its first hit and adds one to the grid's jalleyRemoveCounter.
	 */
	public void setJalley() {
		setBlockType(Constants.BlockType.JALLEY);
		if (typeImage == null) {
			typeImage = new Image(GameScreenAssets.getJalley_Peace());
			typeImage.setSize(image.getWidth(), image.getHeight());
		} else {
			typeImage.setDrawable(new TextureRegionDrawable(GameScreenAssets.getJalley_Peace()));
		}
		addActor(typeImage);
		changeFontInSpecialBlock();
	}

	/**
	 * Does nothing if no number label exists yet. Otherwise the label is replaced by one in the
	 * special-block style, white and 10% larger than the block (an 80-pixel block gets an 88-pixel
	 * label), and added last so it draws over the type image.
	 */
	private void changeFontInSpecialBlock() {
		if (numberText != null) { 
			removeActor(numberText);
			LabelStyle labelStyle = new LabelStyle(GameScreenAssets.getSpecialBlockLabelStyle());
			numberText = new Label(String.valueOf(ColorUtil.getColorType(getColorType())), labelStyle);
			numberText.setSize(getWidth() * 1.1f, getHeight() * 1.1f);
			numberText.setAlignment(Align.center);
			numberText.toFront();
			numberText.getStyle().fontColor = Color.WHITE;
			addActor(numberText);
		}
	}
	/**
	 * Rebuilds the label in the normal style at block size; the color that stays is ColorUtil's
	 * number color, set after the white. The new label is visible, so a number hidden by setFruit,
	 * setMinus, setPlus or setStarBlock shows again.
	 */
	private void resetFontInBlock() { 
		if (numberText != null) {
			removeActor(numberText);
			LabelStyle labelStyle = new LabelStyle(GameScreenAssets.getBlockLabelStyle());
			numberText = new Label(String.valueOf(ColorUtil.getColorType(getColorType())), labelStyle);
			numberText.setSize(getWidth(), getHeight());
			numberText.setAlignment(Align.center);
			numberText.toFront();
			numberText.getStyle().fontColor = Color.WHITE;
			numberText.setText(String.valueOf(ColorUtil.getColorType(getColorType())));
			numberText.getStyle().fontColor = ColorUtil.getNumberColor(colorType);
			numberText.toFront();
			addActor(numberText);
		}
	}

	// Fruit Code.

	public void setFruit() {
		// Hides the number instead of rebuilding it; a fruit block cannot be swiped, and
		// swipeBlock sends it to invalidMove.
		setBlockType(Constants.BlockType.FRUIT);
		if (typeImage == null) {
			typeImage = new Image(GameScreenAssets.getFruit_Peace());
			typeImage.setSize(image.getWidth(), image.getHeight());
		} else {
			typeImage.setDrawable(new TextureRegionDrawable(GameScreenAssets.getFruit_Peace()));
		}
		addActor(typeImage);
		if (numberText != null) {
			numberText.setVisible(false);
		}
	}

	// Minus Block

	public void setMinus() {

		// Follows setFruit: the number is hidden and a minus block cannot be swiped. When it
		// blasts it turns NORMAL, but its number is not made visible again.
		setBlockType(Constants.BlockType.MINUS);
		if (typeImage == null) {

			typeImage = new Image(GameScreenAssets.getMinus_Block());
			typeImage.setSize(image.getWidth(), image.getHeight());
		} else {
			typeImage.setDrawable(new TextureRegionDrawable(GameScreenAssets.getMinus_Block()));
		}
		addActor(typeImage);
		if (numberText != null) {
			numberText.setVisible(false);
		}
	}

	public void setPlus () {
		// Works like setMinus, except that a plus block can still be swiped.
		setBlockType(Constants.BlockType.PLUS);
		if (typeImage == null) {
			typeImage = new Image(GameScreenAssets.getPlus_Block());
			typeImage.setSize(image.getWidth(), image.getHeight());
		} else {
			typeImage.setDrawable(new TextureRegionDrawable(GameScreenAssets.getPlus_Block()));
		}
		addActor(typeImage);
		if (numberText != null) {
			numberText.setVisible(false);
		}
	}
	//setStar
	public void setStarBlock() {
		// The number is hidden as with plus and minus; a star block can be swiped and blasts on
		// its first hit.
		setBlockType(Constants.BlockType.STAR);
		if(typeImage == null) {
			typeImage = new Image (GameScreenAssets.getStar_Block());
			typeImage.setSize(image.getWidth(), image.getHeight());
		} else {
			typeImage.setDrawable(new TextureRegionDrawable(GameScreenAssets.getStar_Block()));
		}
		addActor(typeImage);
		if (numberText != null) {
			numberText.setVisible(false);
		}
	}





	// Bomb Block.

	public void setBomb() {
		// The count must be set with setBombNumber or setBombTimer before this call, because
		// setBombValue here already counts down once: setBombTimer(10) then setBomb() shows 9.
		// That call overwrites the label's first text, and the label ends up left-aligned.
		setBlockType(Constants.BlockType.BOMB);
		if (typeImage == null) {
			typeImage = new Image(GameScreenAssets.getBomb_Peace());
			typeImage.setSize(image.getWidth(), image.getHeight());
		} else {
			typeImage.setDrawable(new TextureRegionDrawable(GameScreenAssets.getBomb_Peace()));
		}
		if (bomb_Timer_Text == null) {
			bomb_Timer_Text = new Label(String.valueOf(stoneCounter), CommonAssets.popUp14);
			bomb_Timer_Text.setWidth(getWidth());
			bomb_Timer_Text.setAlignment(Align.right);
		} else {
			bomb_Timer_Text.setText("1");
			bomb_Timer_Text.setStyle(CommonAssets.popUp14);
		}
		setBombValue();
		addActor(typeImage);
		addActor(bomb_Timer_Text);
		changeFontInSpecialBlock();
	}

	/**
	 * Same effect as setBombTimer: both set the count without touching the label; showBombValue or
	 * setBombValue updates the display.
	 */
	public void setBombNumber(int bombCount) {
		bombTimeCount = bombCount;
	}

	public void setBombTimer(int bombCount) {
		bombTimeCount = bombCount;
	}

	/**
	 * Counts down by one and shows the result, but only once setBomb has made the label; before
	 * that the count is left alone. The count is not clamped, so from 0 it shows -1.
	 */
	public void setBombValue() {
		if (bomb_Timer_Text != null) {
			bombTimeCount--;
			bomb_Timer_Text.setText("" + getBombValue());
			bomb_Timer_Text.setAlignment(Align.left);
			bomb_Timer_Text.toFront();
		}
	}

	/**
	 * Refreshes the label without changing the count.
	 */
	public void showBombValue() {
		if (bomb_Timer_Text != null) {
			bomb_Timer_Text.setText("" + getBombValue());
			bomb_Timer_Text.setAlignment(Align.left);
			bomb_Timer_Text.toFront();
		}
	}

	public int getBombValue() {
		return bombTimeCount;
	}


	/*.....................................Block Blasting operations............................................
	 * 
	 */

	private void setBlastStatus(Action blastAction, GameGridView gameGridView) {
		// toFront raises the whole block above its siblings so its blast draws over its neighbors.
		// Only a block that was already NORMAL receives blastAction; a special block that turns
		// NORMAL here is only marked BLAST. A HEART block falls to default and keeps its status.
		System.out.println("Blast Block : " + getBlockType());
		toFront();
		switch (getBlockType()) {

		case NORMAL:
			setStatus(Constants.Status.BLAST);

			if(blastAction != null)
				addAction(blastAction);
			break;

		case CONUTER_STONE:
			stoneCounter--;
			if (stoneCounter <= 0) {
				setStatus(Constants.Status.BLAST);
				setBlockType(Constants.BlockType.NORMAL);
				removeActor(counterText);
				removeActor(typeImage);
			} else {
				setStatus(Constants.Status.SKIP_BLAST);
				counterText.setText(String.valueOf(stoneCounter));
			}
			break;

		case ICE:
			iceCounter--;
			// Checked before the zero test, so a counter of 2 shows the single-ice image after the
			// first hit; numberText is then brought back in front of the new image.
			if (iceCounter == 1 ) {
				removeActor(typeImage);
				typeImage = new Image (GameScreenAssets.ice_Single);
				typeImage.setSize(image.getWidth(), image.getHeight());
				addActor(typeImage);
				numberText.toFront();
			}
			if (iceCounter <= 0) {
				setStatus(Constants.Status.BLAST);
				setBlockType(Constants.BlockType.NORMAL);
				removeActor(typeImage);
			} else {
				setStatus(Constants.Status.SKIP_BLAST);
				counterText.setText(String.valueOf(iceCounter));
			}
			break;

		case BOMB :
			setStatus(Constants.Status.BLAST);
			setBlockType(Constants.BlockType.NORMAL);
			removeActor(typeImage);
			removeActor(bomb_Timer_Text);
			break;

		case JALLEY :
			setStatus(Constants.Status.BLAST);
			setBlockType(Constants.BlockType.NORMAL);
			removeActor(typeImage);
			gameGridView.jalleyRemoveCounter++;
			removeActor(bomb_Timer_Text);
			break;

		case MINUS:
			setStatus(Constants.Status.BLAST);
			setBlockType(Constants.BlockType.NORMAL);
			removeActor(typeImage);
			removeActor(bomb_Timer_Text);
			break;

		case PLUS:
			setStatus(Constants.Status.BLAST);
			setBlockType(Constants.BlockType.NORMAL);
			removeActor(typeImage);
			removeActor(bomb_Timer_Text);
			break;

		case STAR :
			setStatus(Constants.Status.BLAST);
			setBlockType(Constants.BlockType.NORMAL);
			removeActor(typeImage);
			removeActor(bomb_Timer_Text);
			break;

		case FRUIT :
			System.out.println("Fruit Case Run");
			// A fruit only clears in the bottom row, with y within 10% of the block height
			// allowing for float drift. Elsewhere it is marked SHIFTED and stays, its number hidden
			// again.
			if (getY() <= getHeight() * .1f) {
				System.out.println("Fruit in Last Row ");
				setStatus(Constants.Status.BLAST);
				setBlockType(Constants.BlockType.NORMAL);
				removeActor(typeImage);
				gameGridView.fruitRemoveCounter++;
				break;
			} else {
				setStatus(Constants.Status.SHIFTED);
				numberText.setVisible(false);
				break;
			}
		default :
			break;
		}

	}

	/*
	 * ..............................................Blocked.................................
	 */

	public void setBlocked() {
		// Status BLOCKED makes swipeBlock reject the block. The base image and number are taken
		// out of the group, while overlays and labels added by the special setters stay.
		setStatus(Constants.Status.BLOCKED);
		if (image != null) {
			removeActor(image);
		}
		if (numberText != null) {
			numberText.remove();
		}
	}
}
