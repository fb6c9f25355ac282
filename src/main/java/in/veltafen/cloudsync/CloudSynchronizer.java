/*
 * Stores game progress and settings under string keys, preferring the games SDK reached through
 * the SpiceGame given to initialize and mirroring values into local MyStorage. initialize must run
 * before any other call, because every read and write dereferences the static game. Reads try the
 * SDK first and cache a non-default result locally; a zero or null from the SDK falls back to the
 * local copy. Level progress and stars are kept as numeric strings that only move upward, high
 * scores go through the SDK score handler when present, and the win count lives only in local
 * storage.
 */
package in.veltafen.cloudsync;

import in.veltafen.game.SpiceGame;
import in.veltafen.games.GamesSDK;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.cloudsync.MyStorage;
import in.veltafen.utils.SpiceStringUtils;

public class CloudSynchronizer {

    private static CloudSynchronizer instance;
    private static SpiceGame game;

    private CloudSynchronizer() {
    }

    public static void initialize(SpiceGame game_) {
        game = game_;
    }

    public static CloudSynchronizer getInstance() {
        if (instance == null) {
            instance = new CloudSynchronizer();
        }
        return instance;
    }

    /**
     * Writes to the SDK when it exists; if the SDK object exists without a games SDK, the write is
     * only logged, and only when a logger store is set. The local write below runs in every case,
     * so local storage always holds the latest pushed value.
     */
    public void pushInt(String key, int value) {
        if(game.getSdkObject() != null){
            if (game.getSdkObject().getGamesSDK() != null) {
                game.getSdkObject().getGamesSDK().getGamesUtil().setPropertyInt(key, value);

            } else if (SpiceLoggerAgent.store != null) {
                SpiceLoggerAgent.logCustomEvent("SetPropertyWithoutSdk", "Key=" + key + "Vaue=" + value);
            }
        }
        MyStorage.getInstance().setInteger(key, value);
    }

    public void push(String key, String value) {
        if(game.getSdkObject() != null){
            if (game.getSdkObject().getGamesSDK() != null) {
                game.getSdkObject().getGamesSDK().getGamesUtil().setPropertyString(key, value);
            } else if (SpiceLoggerAgent.store != null) {
                SpiceLoggerAgent.logCustomEvent("SetPropertyWithoutSdk", "Key=" + key + "Vaue=" + value);
            }

        }
        MyStorage.getInstance().setString(key, value);
    }

    /**
     * Zero doubles as the "no value" signal, so a 0 from the SDK cannot override local data: SDK 0
     * and local 5 returns 5, while SDK 7 is cached locally and returned.
     */
    public int fetchInt(String key) {

        int value = 0;
        if(game.getSdkObject() != null){
            GamesSDK gamesSDK = game.getSdkObject().getGamesSDK();
            if(gamesSDK!= null)
                value = game.getSdkObject().getGamesSDK().getGamesUtil().getPropertyInt(key);

            if (value != 0)
                MyStorage.getInstance().setInteger(key, value);

        }
        if (value == 0) {
            if (MyStorage.getInstance() != null) {
                value = MyStorage.getInstance().getInteger(key, 0);
            }
        }
        return value;


    }

    /**
     * Same pattern as fetchInt with null as the "no value" signal; a non-null SDK value overwrites
     * the local copy before it is returned.
     */
    public String fetch(String key) {
        String value = null;
        if(game.getSdkObject() != null){
            GamesSDK gamesSDK = game.getSdkObject().getGamesSDK();
            if(gamesSDK!= null)
                value = game.getSdkObject().getGamesSDK().getGamesUtil().getPropertyString(key);
            if (value != null)
                MyStorage.getInstance().setString(key, value);
        }
        if (value == null) {
            if (MyStorage.getInstance() != null)
                value = MyStorage.getInstance().getString(key, null);
        }

        return value;
    }


    /**
     * Returns true only when a stored level exists and the new level exceeds it, within
     * getTotalLevels. For example, with "3" stored, level 5 pushes getNStringForInt(5, 4) and
     * returns true, while level 2 changes nothing. A first write stores the plain number and still
     * returns false. Unparsable stored text blocks updates.
     */
    public boolean setLevelReached(int level) {

        if (level <= game.getTotalLevels()) {

            String storedLevel = fetch("MaxLevelReached");
            if (storedLevel != null) {
                try {
                    int data = Integer.parseInt(storedLevel);
                    if (level > data) {
                        String paddedLevel = SpiceStringUtils.getNStringForInt(level, 4);

                        push("MaxLevelReached", paddedLevel);
                        return true;
                    }
                } catch (NumberFormatException e) {

                }
            } else {
                push("MaxLevelReached", Integer.toString(level));
            }

        }
        return false;
    }

    /**
     * Returns -1 when nothing is stored or the text is not a number, so callers can tell "no
     * progress" apart from level 0.
     */
    public int getLevelReached() {
        int data;
        String storedLevel = fetch("MaxLevelReached");
        if (storedLevel != null) {
            try {
                data = Integer.parseInt(storedLevel);
                return data;
            } catch (NumberFormatException e) {
            }
        }

        return -1;
    }


    /**
     * Non-positive scores are ignored. With the SDK, the score is posted in the game's order, and
     * the handler's high score then replaces the local copy. Without it, descending games keep the
     * larger value: 120 stored and a score of 150 stores 150.
     */
    public void setHighScore(int levelNumber, int score) {
        if (score > 0) {
            int highScore = MyStorage.getInstance().getInteger("LevelNumber_" + levelNumber, 0);
            if(game.getSdkObject() != null && game.getSdkObject().getGamesSDK() != null){
                if(!game.isScoringAscending()){
                    game.getSdkObject().getGamesSDK().getScoreHandler().postHighScore("LevelNumber_" + levelNumber, score);
                }else{
                    game.getSdkObject().getGamesSDK().getScoreHandler().postHighScoreAscending("LevelNumber_" + levelNumber, score);
                }
                // update highscore
                highScore = game.getSdkObject().getGamesSDK().getScoreHandler().getHighScore("LevelNumber_" + levelNumber);
                MyStorage.getInstance().setInteger("LevelNumber_" + levelNumber, highScore);
            }else if (score > highScore && !game.isScoringAscending()){
                MyStorage.getInstance().setInteger("LevelNumber_" + levelNumber, score);
            }else{
                 /*
                    Without the SDK and in ascending order, a score lower than the stored high score
                    (or the first one) is kept locally. With the SDK, the high score is taken from
                    the score handler.
                 */
                if ((score < highScore || highScore == 0) && score > 0 && game.isScoringAscending()) {
                    MyStorage.getInstance().setInteger("LevelNumber_" + levelNumber, score);
                }
            }
        }

    }

    /**
     * With the SDK, its value is returned even when it is 0, and only positive values are cached.
     * Without the SDK, the local copy is returned, or 0 when it is absent.
     */
    public int getHighScore(int levelNumber) {
        int score = 0;

        if(game.getSdkObject() != null && game.getSdkObject().getGamesSDK() != null){
            score = game.getSdkObject().getGamesSDK().getScoreHandler().getHighScore("LevelNumber_" + levelNumber);
            if (score > 0) {
                MyStorage.getInstance().setInteger("LevelNumber_" + levelNumber, score);
            }
        }else {
            score = MyStorage.getInstance().getInteger("LevelNumber_" + levelNumber, score);
        }
        return score;
    }

    /**
     * Stars only increase: with 2 stored, star 3 pushes "3" and star 1 leaves 2. With nothing
     * stored, any value is pushed, including 0. Unparsable stored text blocks updates.
     */
    public void setStar(int levelNumber, int star) {
        int data;
        String storedStar = fetch("LevelMaxStar_" + levelNumber);
        if (storedStar != null) {
            try {
                data = Integer.parseInt(storedStar);
                if (star > data) {
                    push("LevelMaxStar_" + levelNumber, Integer.toString(star));
                }
            } catch (NumberFormatException e) {
            }
        } else {
            push("LevelMaxStar_" + levelNumber, Integer.toString(star));
        }
    }

    /**
     * Returns 0 for a missing or unparsable value.
     */
    public int getStar(int levelNumber) {
        int data;
        String storedStar = fetch("LevelMaxStar_" + levelNumber);
        if (storedStar != null) {
            try {
                data = Integer.parseInt(storedStar);
                return data;
            } catch (NumberFormatException e) {
            }
        }

        return 0;
    }

    /**
     * Persists the flag, then forwards it to the game's listener if one is set; MainActivity's
     * listener keeps its own SharedPreferences copy in step.
     */
    public void setNotificationEnabled(boolean enabled) {
        push("NotifEnabled", String.valueOf(enabled));

        if (game != null && game.getNotificationStatusListener() != null) {
            game.getNotificationStatusListener().setNotificationStatus(enabled);
        }
    }

    // default true always. return false iff some where explicitly set false.
    public boolean isNotificationEnabled() {

        String data = fetch("NotifEnabled");
        if (data != null) {
            // Any text other than "true", ignoring case, parses as false.
            return Boolean.parseBoolean(data);
        }
        return true;
    }

    public void setSoundEnabled(boolean enabled) {
        push("SoundEnabled", Boolean.toString(enabled));

    }

    public boolean isSoundEnabled() {
        boolean ret;
        String data = fetch("SoundEnabled");
        if (data != null) {
            ret = Boolean.parseBoolean(data);
        } else {
            // Unlike isNotificationEnabled, a missing value is written back, so the first read
            // also pushes "true" to the SDK and to local storage.
            push("SoundEnabled", "true");
            ret = true;
        }
        return ret;
    }

    /**
     * Returns the raw fetched string for whatever key is passed, or null.
     */
    public String NotificationEnabled(String value) {
        String data;
        data = fetch(value);

        return data;

    }

    /**
     * Local only, never sent to the SDK: it reads with default 0, adds one and flushes, so the
     * first win stores 1.
     */
    public void incrementWinCount() {
        int count = getWinCount();
        count++;
        MyStorage.getInstance().setInteger("WinCount", count);
    }

    public int getWinCount() {
        int count = MyStorage.getInstance().getInteger("WinCount", 0);
        return count;
    }

    /**
     * The date string is pushed as given, with no parsing or checks.
     */
    public void SetLastDatePlayed(String date) {
        push("LAST_DATE_PLAYED", date);
    }
}
