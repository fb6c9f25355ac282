/*
 * Empty marker interface; it declares no members to implement.
 */
package in.veltafen.audio;

public interface SoundName {
}
