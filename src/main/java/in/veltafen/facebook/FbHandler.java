package in.veltafen.facebook;

import in.veltafen.game.SpiceGame;

/**
 * Facebook login and logout through the game's FacebookHelper. No callback is passed: the
 * helper's result needs no follow-up here.
 */
public class FbHandler {

    public static void loginWithfb(SpiceGame game, int requestCode) {
        game.getFaceBookHelper().login(null);
    }

    public static void doFBLogout(SpiceGame game) {
        game.getFaceBookHelper().logout(null);
    }
}
