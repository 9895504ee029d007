/*
 * Stand-in for the Flutter engine, which no registry here serves: it only holds the JNI bridge and
 * the Dart executor that the app's code reaches through it.
 */
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public final class FlutterEngine {
    public final FlutterJNI jni = new FlutterJNI();
    public final DartExecutor dartExecutor = new DartExecutor();
}
