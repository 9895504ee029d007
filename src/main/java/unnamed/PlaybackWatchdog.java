/*
 * Counts how long the player has gone without a refresh: update adds the time since the last
 * update to idleMs, and TaskRunnable case 10 flags the owner's state for refresh after 300000 ms.
 */
package unnamed;

import android.os.SystemClock;

public final class PlaybackWatchdog {
    public final PlayerShell owner;
    public long idleMs;
    private long lastUpdateMs = SystemClock.elapsedRealtime();

    public PlaybackWatchdog(PlayerShell owner) {
        this.owner = owner;
    }

    public final void update() {
        long nowMs = SystemClock.elapsedRealtime();
        idleMs += nowMs - lastUpdateMs;
        lastUpdateMs = nowMs;
    }
}
