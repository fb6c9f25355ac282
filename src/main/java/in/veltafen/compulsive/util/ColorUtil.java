/*
 * Maps block color types to integer indexes and back, and to two color palettes: getcolor gives
 * one and getNumberColor gives the other. Indexes 11 to 20 reuse the colors of 1 to 10 in both
 * palettes. The two index maps are not exact inverses: JALLEY maps to 12 and WHITE to 11, while 12
 * maps back to TWELVE, 21 to JALLEY and any other unlisted index to WHITE. Most cases fill a fresh
 * Color, but some return shared Color constants, which callers must not change.
 */
package in.veltafen.compulsive.util;

import com.badlogic.gdx.graphics.Color;

import in.veltafen.compulsive.content.Constants;

public class ColorUtil {

	/**
	 * @param colorType
	 * @return colorIndex, or -1 for types without an index
	 */
	public static int getColorType(Constants.BlockColorType colorType) {
		// The starting 11 is always replaced, because every branch, including the default,
		// assigns. Types with no case, such as FRUIT, BOMB and STONE, get -1.
		int colorIndex = 11;
		// A null colorType throws NullPointerException here, as with any switch on an enum.
		switch (colorType) {
		case GRAY:
			colorIndex = 0;
			break;
		case ONE:
			colorIndex = 1;
			break;
		case TWO:
			colorIndex = 2;
			break;
		case THREE:
			colorIndex = 3;
			break;
		case FOUR:
			colorIndex = 4;
			break;
		case FIVE:
			colorIndex = 5;
			break;
		case SIX:
			colorIndex = 6;
			break;
		case SEVEN:
			colorIndex = 7;
			break;
		case EIGHT:
			colorIndex = 8;
			break;
		case NINE:
			colorIndex = 9;
			break;
		case TEN:
			colorIndex = 10;
			break;
		case ELEVEN:
			colorIndex = 11;
			break;
		case TWELVE:
			colorIndex = 12;
			break;
		case THIRTEEN:
			colorIndex = 13;
			break;
		case FOURTEEN:
			colorIndex = 14;
			break;
		case FIFTEEN:
			colorIndex = 15;
			break;
		case SIXTEEN:
			colorIndex = 16;
			break;
		case SEVENTEEN:
			colorIndex = 17;
			break;
		case EIGHTEEN:
			colorIndex = 18;
			break;
		case NINETEEN:
			colorIndex = 19;
			break;
		case TWENTY:
			colorIndex = 20;
			break;
		case JALLEY:
			colorIndex = 12;
			break;
		case WHITE:
			colorIndex = 11;
			break;
		default:
			colorIndex = -1;
			break;
		}
		return colorIndex;
	}

	public static Constants.BlockColorType getColorType(int type) {
		Constants.BlockColorType blockColorType;
		// Indexes above 21 or below 0 fall to WHITE, so -1 yields WHITE. The 12 produced for
		// JALLEY comes back as TWELVE.
		switch (type) {
		case 0:
			blockColorType = Constants.BlockColorType.GRAY;
			break;
		case 1:
			blockColorType = Constants.BlockColorType.ONE;
			break;
		case 2:
			blockColorType = Constants.BlockColorType.TWO;
			break;
		case 3:
			blockColorType = Constants.BlockColorType.THREE;
			break;
		case 4:
			blockColorType = Constants.BlockColorType.FOUR;
			break;
		case 5:
			blockColorType = Constants.BlockColorType.FIVE;
			break;
		case 6:
			blockColorType = Constants.BlockColorType.SIX;
			break;
		case 7:
			blockColorType = Constants.BlockColorType.SEVEN;
			break;
		case 8:
			blockColorType = Constants.BlockColorType.EIGHT;
			break;
		case 9:
			blockColorType = Constants.BlockColorType.NINE;
			break;
		case 10:
			blockColorType = Constants.BlockColorType.TEN;
			break;
		case 11:
			blockColorType = Constants.BlockColorType.ELEVEN;
			break;
		case 12:
			blockColorType = Constants.BlockColorType.TWELVE;
			break;
		case 13:
			blockColorType = Constants.BlockColorType.THIRTEEN;
			break;
		case 14:
			blockColorType = Constants.BlockColorType.FOURTEEN;
			break;
		case 15:
			blockColorType = Constants.BlockColorType.FIFTEEN;
			break;
		case 16:
			blockColorType = Constants.BlockColorType.SIXTEEN;
			break;
		case 17:
			blockColorType = Constants.BlockColorType.SEVENTEEN;
			break;
		case 18:
			blockColorType = Constants.BlockColorType.EIGHTEEN;
			break;
		case 19:
			blockColorType = Constants.BlockColorType.NINETEEN;
			break;
		case 20:
			blockColorType = Constants.BlockColorType.TWENTY;
			break;
		case 21:
			blockColorType = Constants.BlockColorType.JALLEY;
			break;
		default:
			blockColorType = Constants.BlockColorType.WHITE;
			break;
		}
		return blockColorType;
	}
	
	/**
	 * 
	 * @param colorType
	 *            its a number defines what color particular number belongs to
	 *            acc to in game color convention
	 * @return
	 */
	public static Color getcolor(int colorType) {
		// Goes through the enum, so an index of -1 or 22 gives the shared Color.WHITE and 21 gives
		// JALLEY's block color.
		return getcolor(getColorType(colorType));
	}
	
/**
 * Types with no case here, such as FRUIT, BOMB and STONE, return the new Color as constructed.
 */
public static Color getNumberColor(Constants.BlockColorType colorType) {
		
		Color color = new Color();
		
		switch (colorType) {
		case GRAY:
			// Returns the shared Color.GRAY constant, not the fresh Color, so changing the result
			// would change GRAY everywhere.
			color = Color.GRAY;
			break;
		case ONE:
			color.set(0.47450980392156865f, 0.5098039215686274f, 0.615686274509804f, 1f);
			break;
		case TWO:
			color.set(0.00392156862745098f, 0.5176470588235295f, 0.8117647058823529f, 1f);
			break;
		case THREE:
			color.set(0.7411764705882353f, 0.5490196078431373f, 0.1725490196078431f, 1f);
			break;
		case FOUR:
			color = color.set(0.8117647058823529f, 0.24313725490196078f, 0.13725490196078433f,1f);
			break;
		case FIVE:
			color.set(0.48627450980392156f, 0.9058823529411765f, 0.5843137254901961f, 1f);
			break;
		case SIX:
			color.set(0.8156862745098039f, 0.7294117647058823f, 1f, 1f);
			break;
		case SEVEN:
			color.set(0.9686274509803922f, 0.8313725490196079f, 0.9254901960784314f, 1f);
			break;
		case EIGHT:
			color.set(0.9607843137254902f, 0.5490196078431373f, 0.6078431372549019f, 1f);
			break;
		case NINE:
			color.set(0.5137254901960784f, 0.26666666666666666f, 0.027450980392156862f, 1f);
			break;
		case TEN:
			color.set(1f,1f,1f,1f);
			break;

		// ELEVEN to TWENTY repeat the values of ONE to TEN in order.
		case ELEVEN:
			color.set(0.47450980392156865f, 0.5098039215686274f, 0.615686274509804f, 1f);
			break;
		case TWELVE:
			color.set(0.00392156862745098f, 0.5176470588235295f, 0.8117647058823529f, 1f);
			break;
		case THIRTEEN:
			color.set(0.7411764705882353f, 0.5490196078431373f, 0.1725490196078431f, 1f);
			break;
		case FOURTEEN:
			color = color.set(0.8117647058823529f, 0.24313725490196078f, 0.13725490196078433f,1f);
			break;
		case FIFTEEN:
			color.set(0.48627450980392156f, 0.9058823529411765f, 0.5843137254901961f, 1f);
			break;
		case SIXTEEN:
			color.set(0.8156862745098039f, 0.7294117647058823f, 1f, 1f);
			break;
		case SEVENTEEN:
			color.set(0.9686274509803922f, 0.8313725490196079f, 0.9254901960784314f, 1f);
			break;
		case EIGHTEEN:
			color.set(0.9607843137254902f, 0.5490196078431373f, 0.6078431372549019f, 1f);
			break;
		case NINETEEN:
			color.set(0.5137254901960784f, 0.26666666666666666f, 0.027450980392156862f, 1f);
			break;
		case TWENTY:
			color.set(1f,1f,1f,1f);
			break;
		case WHITE:
			// color.WHITE is the static Color.WHITE reached through the instance, so WHITE and
			// JALLEY also return a shared constant.
			color = color.WHITE;
			break;
		case JALLEY:
			color = color.WHITE;
			break;
		}
		return color;
	}

	/**
	 * Follows the same pattern as getNumberColor with its own values, a separate JALLEY color and
	 * added cases for FRUIT, BOMB and STONE. GRAY and WHITE again return shared constants.
	 */
	public static Color getcolor(Constants.BlockColorType colorType) {

		Color color = new Color();

		switch (colorType) {
		case GRAY:
			color = Color.GRAY;
			break;
		case ONE:
			color = color.set(0.7568627450980392f, 0.8156862745098039f,
					0.984313725490196f, 1f);
			break;
		case TWO:
			color = color.set(0.34117647058823530f, 0.70980392156862750f,
					0.98431372549019600f, 1f);
			break;
		case THREE:
			color = color.set(0.9450980392156863f, 0.7411764705882353f,
					0.34901960784313724f, 1f);
			break;
		case FOUR:
			color = color.set(1f, 0.44313725490196076f, 0.33725490196078434f,
					1f);
			break;
		case FIVE:
			color = color.set(0.011764705882352941f, 0.611764705882353f,
					0.5372549019607844f, 1f);
			break;
		case SIX:
			color = color.set(0.4666666666666667f, 0.38823529411764707f,
					0.984313725490196f, 1f);
			break;
		case SEVEN:
			color = color.set(0.9647058823529412f, 0.34117647058823530f,
					0.37254901960784315f, 1f);
			break;
		case EIGHT:
			color = color.set(0.8705882352941177f, 0.11372549019607843f,
					0.21960784313725490f, 1f);
			break;
		case NINE:
			color = color.set(0.8784313725490196f, 0.49411764705882355f,
					0.12156862745098039f, 1f);
			break;
		case TEN:
			color = color.set(1f, 0.8470588235294118f, 0f, 1f);
			break;
		// ELEVEN to TWENTY repeat ONE to TEN in order, so the two index ranges share one look.
		case ELEVEN:
			color = color.set(0.7568627450980392f, 0.8156862745098039f,
					0.984313725490196f, 1f);
			break;
		case TWELVE:
			color = color.set(0.34117647058823530f, 0.70980392156862750f,
					0.98431372549019600f, 1f);
			break;
		case THIRTEEN:
			color = color.set(0.9450980392156863f, 0.7411764705882353f,
					0.34901960784313724f, 1f);
			break;
		case FOURTEEN:
			color = color.set(1f, 0.44313725490196076f, 0.3372549019607843f,
					1f);
			break;
		case FIFTEEN:
			color = color.set(0.011764705882352941f, 0.611764705882353f,
					0.5372549019607844f, 1f);
			break;
		case SIXTEEN:
			color = color.set(0.4666666666666667f, 0.38823529411764707f,
					0.984313725490196f, 1f);
			break;
		case SEVENTEEN:
			color = color.set(0.9647058823529412f, 0.34117647058823530f,
					0.37254901960784315f, 1f);
			break;
		case EIGHTEEN:
			color = color.set(0.8705882352941177f, 0.11372549019607843f,
					0.21960784313725490f, 1f);
			break;
		case NINETEEN:
			color = color.set(0.8784313725490196f, 0.49411764705882355f,
					0.12156862745098039f, 1f);
			break;
		case TWENTY:
			color = color.set(1f, 0.8470588235294118f, 0f, 1f);
			break;
		case WHITE:
			color = color.WHITE;
			break;
		case JALLEY:
			color = color.set(0.29019607843137255f, 1f, 1f, 1f);
			break;
		case FRUIT:
			color = color.set(0.7803921568627451f, 0.20784313725490197f, 0.42352941176470588235f, 1f);
			break;
		case BOMB:
			color = color.set(0.29411764705882354f, 0.36470588235294116f, 0.40392156862745094f, 1f);
			break;
		case STONE:
			color = color.set(0.43529411764705883f, 0.35686274509803939f, 0.31764705882352939f, 1f);
			break;
		}
		// Any enum type not listed returns the fresh Color unchanged.
		return color;
	}
}
