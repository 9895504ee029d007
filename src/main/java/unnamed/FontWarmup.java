/*
 * Holds the Flutter engine whose default font manager case 16 prefetches.
 */
package unnamed;

import io.flutter.embedding.engine.FlutterEngine;

public final class FontWarmup {
    public final FlutterEngine engine;

    public FontWarmup(FlutterEngine engine) {
        this.engine = engine;
    }
}
