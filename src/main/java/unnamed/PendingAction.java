/*
 * Work that may run only when its readiness check passes.
 */
package unnamed;

import java.util.function.BooleanSupplier;

public final class PendingAction {
    private final BooleanSupplier readiness;
    private final Runnable work;

    public PendingAction(BooleanSupplier readiness, Runnable work) {
        this.readiness = readiness;
        this.work = work;
    }

    public final boolean isReady() {
        return readiness.getAsBoolean();
    }

    public final void execute() {
        work.run();
    }
}
