/*
 * Weak reference to a shared instance, registered with the registry's queue so the sweep finds it
 * once the instance is collected.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class TrackedReference extends WeakReference<Object> {
    public TrackedReference(Object instance, ReferenceQueue<Object> queue) {
        super(instance, queue);
    }
}
