/*
 * Builds a button-like scene2d group from an optional background image, an optional bottom sub
 * image and labels in up to three font sizes; the constructor chosen decides which of these exist,
 * and the rest stay null. Each label sits alone in its own group, so scale and fade actions run on
 * that group rather than on the label. Sizes and positions are applied only in setBounds, so a
 * button needs its bounds set after construction. The setName methods change label text and, for
 * the 40 and 55 labels, can start a pulse or a single bump on the wrapping group.
 */
package in.veltafen.compulsive.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import in.veltafen.compulsive.Assets.GameScreenAssets;

public class GameButton extends Group {

	/**
	 * These are built once when the class loads, taking the fonts of three GameScreenAssets styles
	 * but forcing white, so those getters run before any button exists.
	 */
	private static Label.LabelStyle style30 = new Label.LabelStyle(
			GameScreenAssets.getScoreHeadLabelStyle().font, Color.WHITE);

	private static Label.LabelStyle style40 = new Label.LabelStyle(GameScreenAssets
			.getBlockLabelStyle().font, Color.WHITE);

	private static Label.LabelStyle style55 = new Label.LabelStyle(GameScreenAssets
			.getScoreLabelStyle().font, Color.WHITE);

	private Image image;

	private Image subImage;

	/**
	 * A null label field marks a part the chosen constructor did not build. Each constructor sets
	 * a label and its group together, and every method checks one of them before use.
	 */
	private Group label30Group;
	private Label label30;

	private Group label40Group;
	private Label label40;

	private Group label55Group;
	private Label label55;

	/**
	 * When button has only label with size 40.
	 * 
	 * @param normalRegion
	 * @param name
	 */
	public GameButton(TextureRegion normalRegion, String name) {
		// The background is added before the label, and scene2d draws children in the order they
		// were added, so it stays beneath the text.
		image = new Image(normalRegion);
		addActor(image);

		label40Group = new Group();
		label40 = new Label(name, style40);
		label40.setAlignment(Align.center);
		// Wrapping with centered alignment keeps long names inside the width that setBounds later
		// gives the label.
		label40.setWrap(true);
		label40Group.addActor(label40);
		addActor(label40Group);
	}

	/**
	 * Button with a background image, a label with size 30 and a sub image
	 * placed at the bottom.
	 * 
	 * @param normalRegion
	 * @param imageRegion
	 * @param imageWidth
	 * @param imageHeight
	 * @param name
	 */
	public GameButton(TextureRegion normalRegion, TextureRegion imageRegion,
			float imageWidth, float imageHeight, String name) {
		image = new Image(normalRegion);
		addActor(image);

		subImage = new Image(imageRegion);
		subImage.setSize(imageWidth, imageHeight);

		label30Group = new Group();
		label30 = new Label(name, style30);
		label30.setAlignment(Align.center);
		label30.setWrap(true);
		label30Group.addActor(label30);
		addActor(label30Group);

		// The sub image is added last, so it draws over both the background and the header label.
		addActor(subImage);
	}

	/**
	 * Button with a background image and two labels, a header label with
	 * size 30 above a label with size 55.
	 * 
	 * @param normalRegion
	 * @param headerName
	 * @param labelName
	 */
	public GameButton(TextureRegion normalRegion, String headerName,
			String labelName) {
		image = new Image(normalRegion);
		addActor(image);

		label30Group = new Group();
		label30 = new Label(headerName, style30);
		label30.setAlignment(Align.center);
		label30.setWrap(true);
		label30Group.addActor(label30);
		addActor(label30Group);

		label55Group = new Group();
		label55 = new Label(labelName, style55);
		label55.setAlignment(Align.center);
		label55.setWrap(true);
		label55Group.addActor(label55);
		addActor(label55Group);
	}

	/**
	 * Returns null for buttons not built with the header and label constructor.
	 */
	public Label getLabel55() {
		return label55;
	}

	/**
	 * only label size 40 with out image.
	 * 
	 * @param name
	 */
	public GameButton(String name) {
		label40Group = new Group();
		label40 = new Label(name, style40);
		label40.setAlignment(Align.center);
		label40.setWrap(true);
		label40Group.addActor(label40);
		addActor(label40Group);
	}

	@Override
	public void setBounds(float x, float y, float width, float height) {
		// Example with bounds of 200 by 100 and a sub image 60 wide: the sub image sits at x 70, y
		// 0. label55 covers y 0 to 80, label40 covers the full 100 and label30 covers y 70 to 100,
		// so label30 and label55 overlap by 10.
		super.setBounds(x, y, width, height);
		if (image != null)
			image.setSize(width, height);

		if (subImage != null)
			subImage.setPosition((getWidth() - subImage.getWidth()) * 0.5f, 0f);

		if (label55 != null) {
			label55.setBounds(0f, 0f, getWidth(), getHeight() * 0.8f);
			// label55 and label40 sit at their group's 0,0, so this origin is the label's center
			// and group scaling grows from the middle.
			label55Group.setOrigin(label55.getWidth() * 0.5f,
					label55.getHeight() * 0.5f);
		}
		if (label40 != null) {
			label40.setBounds(0f, 0f, getWidth(), getHeight());
			label40Group.setOrigin(label40.getWidth() * 0.5f,
					label40.getHeight() * 0.5f);
		}
		if (label30 != null) {
			label30.setBounds(0f, getHeight() * 0.7f, getWidth(),
					getHeight() * 0.3f);
			label30Group.setOrigin(label30.getWidth() * 0.5f,
					label30.getHeight() * 0.5f);
		}
	}

	@Override
	public void setName(String name) {
		// Unlike the other setters, this one also renames the actor itself. Buttons without
		// label30 only get the actor name.
		super.setName(name);
		if (label30 != null) {
			label30.setText(name);
		}
	}
	
	public void setName30(String name) {
		if (label30 != null) {
			label30.setText(name);
		}
	}
	
	public void setName40(String name) {
		if (label40 != null) {
			label40.setText(name);
		}
	}
	
	public void setName40(String name, int count,		int scoreMultiplier) {
setName(label40Group, label40, name, count, scoreMultiplier, true);
	}

	public void setName55(String name) {
		// The fixed count of 7 and multiplier of 5 give a threshold of 6. With animation off, only
		// the reset of running actions applies.
		setName(label55Group, label55, name, 7, 5, false);
	}

	public void setName55(String name, int count,
			int scoreMultiplier) {
setName(label55Group, label55, name, count, scoreMultiplier, true);
	}
	
	private void setName(Group labelGroup, Label label, String name, int count,
			int scoreMultiplier,boolean doAnimation) {
		if (labelGroup != null) {
			// A null group means this label was not built, and the label is null too, so checking
			// the group guards both.
			int threshold = scoreMultiplier + 1;
			label.setText(name);

			// Any running pulse is cleared and the group snaps back to scale 1 and full alpha. The
			// new animation then starts from a rest state, and forever loops never stack.
			if (labelGroup.getActions().size > 0) {
				labelGroup.clearActions();
				labelGroup.addAction(Actions.parallel(Actions.scaleTo(1f, 1f),
						Actions.fadeIn(0f)));
			}

			// pulse forever while within the threshold, otherwise a single bump
			if (count <= threshold && doAnimation) {
				// Duration grows linearly with count, up to four times the base. A multiplier of 4
				// gives a threshold of 5; count 2 gives 0.125 + (2 * 0.125 / 5) * 3 = 0.275 s, and
				// count 5 gives 0.5 s. The threshold check keeps a multiplier of -1 from dividing
				// by zero.
				float duration = 0.125f;
				if (threshold > 0)
					duration += ((count * duration) / threshold) * 3;
				// Scaling up and back takes twice the duration, and so does fading in then out, so
				// both halves of the parallel stay in step. The loop runs until the next setName
				// call clears it.
				labelGroup
						.addAction(Actions.forever(Actions.parallel(
								getCustomScaleAction(1.3f, duration),
								Actions.sequence(Actions.fadeIn(duration),
										Actions.fadeOut(duration)))));
			} else if (count > threshold && doAnimation) {
				// Past the threshold, the group bumps once to 1.4 and back, 0.2 s in total.
				labelGroup.addAction(getCustomScaleAction(1.4f, 0.1f));
			}
		}
	}

	/**
	 * Total time is twice the given duration: half to reach the scale and half to return to 1.
	 */
	private Action getCustomScaleAction(float scale, float duration) {
		return Actions.sequence(Actions.scaleTo(scale, scale, duration),
				Actions.scaleTo(1f, 1f, duration));
	}

	public void setSubImageRegion(final TextureRegion region) {
		if (subImage != null) {
			// Shrinks and fades out, swaps the drawable while the image is invisible, waits, then
			// grows and fades back in: three 0.25 s stages, 0.75 s in all. Buttons without a sub
			// image ignore the call.
			float duration = 0.25f;
			Action action = Actions.sequence(
					Actions.parallel(Actions.fadeOut(duration),
							Actions.scaleTo(0f, 0f, duration)), new Action() {
						@Override
						public boolean act(float delta) {
							// Returning true ends this action after its first run, so the swap
							// happens once.
							subImage.setDrawable(new TextureRegionDrawable(
									region));
							return true;
						}
					}, Actions.delay(duration),
					Actions.parallel(Actions.fadeIn(duration),
							Actions.scaleTo(1f, 1f, duration)));
			// Centering the origin makes the shrink and regrow collapse toward the image's middle
			// rather than its corner.
			subImage.setOrigin(subImage.getWidth() / 2, subImage.getHeight() / 2);
			subImage.addAction(action);
		}
	}
}
