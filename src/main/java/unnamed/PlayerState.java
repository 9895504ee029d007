/*
 * Player state flag set by the playback watchdog when the player should refresh.
 */
package unnamed;

public final class PlayerState {
    public boolean needsRefresh;
}
