/*
 * Stand-in for the Flutter engine's JNI bridge: with no native engine here, the font manager
 * prefetch is only recorded.
 */
package io.flutter.embedding.engine;

public final class FlutterJNI {
    public volatile boolean defaultFontManagerPrefetched;

    public void prefetchDefaultFontManager() {
        defaultFontManagerPrefetched = true;
    }
}
