/*
 * Collects the results of segment loads in the order they are reported.
 */
package unnamed;

import java.util.ArrayList;

public final class LoadCallback {
    public final ArrayList<Object> results = new ArrayList<>();

    public synchronized void onResult(SegmentLoader loader, Object result) {
        results.add(result);
    }
}
