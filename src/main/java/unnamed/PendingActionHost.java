/*
 * Holds the action that TaskRunnable case 4 runs once it is ready.
 */
package unnamed;

public final class PendingActionHost {
    public final PendingAction action;

    public PendingActionHost(PendingAction action) {
        this.action = action;
    }
}
