/*
 * Declares GameUtil as an empty class with no fields or methods.
 */
package in.veltafen.compulsive.util;

public class GameUtil {

}
