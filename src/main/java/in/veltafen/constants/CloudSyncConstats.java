/*
 * Holds shared string keys and integer thresholds as static fields, so callers use one spelling of
 * each key instead of repeating literals. The two prefix keys end in an underscore, so text
 * appended to them stays separated from the prefix.
 */
package in.veltafen.constants;

public class CloudSyncConstats {

	public static final String NOTIFICATION_ENABLED = "NotifEnabled";
	public static final String SOUND_ENABLED = "SoundEnabled";
	public static final String LEVEL_NUMBER_PREFIX = "LevelNumber_";
	public static final String STAR_PREFIX = "LevelMaxStar_";
	public static final String TOTAL_GAMEPLAY_SESSION = "GAMEPLAY_SESSION";
	public static final String PLAY_VIDEO = "PLAY_VIDEO";
	public static final int ADS_SHOW_GAMEPLAY = 3;
	public static final int VIDEO_SHOW_GAMEPLAY = 4;
	public static final String no_ads= "NO_ADS";
	public static final String MAX_LEVELS_REACHED = "MaxLevelReached";
	public static final int HEART_MIN_LEVEL = 56;
	public static final int HEART_MAX_LEVEL =76;
	public static final String LastDatePlayed ="LAST_DATE_PLAYED";
	/**
	 * FB_POST, DAILY_TIME and COME_FIRST are not final, so any code can reassign them at runtime
	 * and every later reader sees the new value.
	 */
	public static  String FB_POST = "FACEBOOK_POST";
	public static  String DAILY_TIME = "DAILY_TIME_WISE";
	public static final String NOTIFICATION_PERCENTAGE =  "NOTIFICATION_PERCENTAGE";
	public static  String COME_FIRST = "COME_FIRST";
}
