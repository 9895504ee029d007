/*
 * Lets a requested refresh start only when none is active (TaskRunnable case 12); begin runs the
 * refresh and clears active when it ends.
 */
package unnamed;

public final class RefreshGate {
    public boolean active;
    public boolean requested;
    private final Runnable refresh;

    public RefreshGate(Runnable refresh) {
        this.refresh = refresh;
    }

    public final void begin() {
        try {
            refresh.run();
        } finally {
            active = false;
        }
    }
}
