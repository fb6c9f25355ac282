/*
 * Per-board high score reading and posting, with an ascending posting variant.
 */
package in.veltafen.games;

public interface ScoreHandler {

    int getHighScore(String board);

    void postHighScore(String board, int score);

    void postHighScoreAscending(String board, int score);
}
