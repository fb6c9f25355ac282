/*
 * Empty interface; it declares no members to implement.
 */
package in.veltafen.games;

public interface FBUtil {
}
