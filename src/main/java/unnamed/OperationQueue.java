/*
 * Operations waiting to run in order (TaskRunnable case 8); a recorded error halts them.
 */
package unnamed;

import java.util.ArrayList;

public final class OperationQueue {
    public final ArrayList<PendingOp> pendingOps = new ArrayList<>();
    public Throwable error;
}
