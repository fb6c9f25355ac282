package in.veltafen.game;

/**
 * Leaderboards of the game. Built in the SpiceGame constructor, before libGDX runs, so it only
 * keeps the game.
 */
public class LeaderBoards {

    private final SpiceGame game;

    public LeaderBoards(SpiceGame game) {
        this.game = game;
    }
}
