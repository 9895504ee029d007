/*
 * Links the noisy-audio receiver to the player it pauses.
 */
package unnamed;

public final class PlayerListener {
    public final PlayerShell player;

    public PlayerListener(PlayerShell player) {
        this.player = player;
    }
}
