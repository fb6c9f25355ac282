// Stand-in for the game's server SDK: properties and high scores kept in memory; the current user
// is Facebook-connected while a Facebook access token is current.
package in.veltafen.games;

import com.facebook.AccessToken;

import java.util.HashMap;
import java.util.Map;

public class LocalGamesSDK implements GamesSDK, GamesUtil, ScoreHandler, GameUser {

    private final Map<String, Integer> intProperties = new HashMap<String, Integer>();
    private final Map<String, String> stringProperties = new HashMap<String, String>();
    private final Map<String, Integer> highScores = new HashMap<String, Integer>();

    @Override
    public GamesUtil getGamesUtil() {
        return this;
    }

    @Override
    public ScoreHandler getScoreHandler() {
        return this;
    }

    @Override
    public GameUser getCurrentGameUser() {
        return this;
    }

    @Override
    public int getPropertyInt(String key) {
        Integer value = intProperties.get(key);
        return value == null ? 0 : value;
    }

    @Override
    public String getPropertyString(String key) {
        return stringProperties.get(key);
    }

    @Override
    public void setPropertyInt(String key, int value) {
        intProperties.put(key, value);
    }

    @Override
    public void setPropertyString(String key, String value) {
        stringProperties.put(key, value);
    }

    @Override
    public int getHighScore(String board) {
        Integer score = highScores.get(board);
        return score == null ? 0 : score;
    }

    @Override
    public void postHighScore(String board, int score) {
        Integer best = highScores.get(board);
        if (best == null || score > best)
            highScores.put(board, score);
    }

    @Override
    public void postHighScoreAscending(String board, int score) {
        Integer best = highScores.get(board);
        if (best == null || score < best)
            highScores.put(board, score);
    }

    @Override
    public boolean isUserFbConnected() {
        return AccessToken.getCurrentAccessToken() != null;
    }
}
