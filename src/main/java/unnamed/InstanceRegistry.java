/*
 * Instances shared with Dart, by id: tracked weak references map to ids, ids map to weak and strong
 * instances. From construction a TaskRunnable case 0 sweep runs every cleanupIntervalMs on the main
 * looper, reporting collected instances through the finalization listener until stopped is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

public final class InstanceRegistry {
    public boolean stopped;
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable cleanupRunnable = new TaskRunnable(0, this);
    public final long cleanupIntervalMs;
    public final HashMap<TrackedReference, Long> referenceIds = new HashMap<>();
    public final HashMap<Long, TrackedReference> weakInstances = new HashMap<>();
    public final HashMap<Long, Object> strongInstances = new HashMap<>();
    public final FinalizationHandler finalizationListener;

    public InstanceRegistry(FinalizationHandler finalizationListener, long cleanupIntervalMs) {
        this.finalizationListener = finalizationListener;
        this.cleanupIntervalMs = cleanupIntervalMs;
        handler.postDelayed(cleanupRunnable, cleanupIntervalMs);
    }
}
