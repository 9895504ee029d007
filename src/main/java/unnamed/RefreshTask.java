/*
 * A refresh that can be run again whenever the data behind it changes: refresh runs its action.
 */
package unnamed;

public final class RefreshTask {
    public final Runnable action;

    public RefreshTask(Runnable action) {
        this.action = action;
    }

    public void refresh() {
        action.run();
    }
}
