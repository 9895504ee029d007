/*
 * The player as these tasks see it: its analytics dispatcher, its state, and whether it plays when
 * ready, with the reason of the last change (3: audio becoming noisy).
 */
package unnamed;

public final class PlayerShell {
    public final EventDispatcher analytics;
    public final PlayerState state = new PlayerState();
    public boolean playWhenReady;
    public int playWhenReadyReason;

    public PlayerShell(EventDispatcher analytics) {
        this.analytics = analytics;
    }

    public final void updatePlayState(int reason, boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        this.playWhenReadyReason = reason;
    }
}
