/*
 * One queued operation of an OperationQueue.
 */
package unnamed;

public final class PendingOp {
    public final Runnable action;

    public PendingOp(Runnable action) {
        this.action = action;
    }
}
