/*
 * A data source that keeps the bytes of each loaded resource, keyed by URL.
 */
package unnamed;

import java.util.HashMap;

public final class DataSourceHandle {
    public final HashMap<String, byte[]> cache = new HashMap<>();
}
