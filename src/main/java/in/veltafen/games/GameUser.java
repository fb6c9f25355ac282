/*
 * Player account view; it reports only whether Facebook is connected.
 */
package in.veltafen.games;

public interface GameUser {

    boolean isUserFbConnected();
}
