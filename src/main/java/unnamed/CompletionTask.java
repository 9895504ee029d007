/*
 * Work that others wait for: complete releases everyone waiting on done.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class CompletionTask {
    public final CountDownLatch done = new CountDownLatch(1);

    public void complete() {
        done.countDown();
    }
}
