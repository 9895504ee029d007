/*
 * A checked failure raised while a player message is handled.
 */
package unnamed;

public class PlaybackFailure extends Exception {
}
