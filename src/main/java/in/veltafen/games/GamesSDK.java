/*
 * Entry point giving the property store, the score handler and the current user.
 */
package in.veltafen.games;

public interface GamesSDK {

    GamesUtil getGamesUtil();

    ScoreHandler getScoreHandler();

    GameUser getCurrentGameUser();
}
