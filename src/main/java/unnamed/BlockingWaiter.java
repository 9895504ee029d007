/*
 * A one-shot gate: await blocks, without giving up on interrupts, until release is called.
 */
package unnamed;

public final class BlockingWaiter {
    private boolean released;

    public synchronized void await() {
        boolean interrupted = false;
        while (!released) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) Thread.currentThread().interrupt();
    }

    public synchronized void release() {
        released = true;
        notifyAll();
    }
}
