/*
 * Builds the main-thread dispatcher once, in the static initializer when the class loads. It takes
 * the first dispatcher factory from a fixed one-element list and, if a main looper exists, creates
 * a dispatcher on a handler for that looper. A missing factory or looper is passed to
 * Failures.raise.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Holds the dispatcher for the main thread, created when a dispatcher factory is available.
 */
public abstract class MainDispatcherHolder {

    public static final MainHandlerDispatcher mainDispatcher;

    static {
        MainHandlerDispatcher dispatcher = null;
        Object factory = null;
        Iterator factories;
        try {
            factories = Arrays.asList(new AndroidDispatcherSource[]{new AndroidDispatcherSource()}).iterator();
        } catch (Throwable e) {
            // An error while building the factory list is rethrown as ServiceConfigurationError,
            // keeping the cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        Sequence sequence = SequencesKt.asSequence(factories);
        Iterator candidates = SequencesKt.toList(SequencesKt.constrainOnce(sequence)).iterator();
        // Only the first factory is used; the others are just consumed.
        if (candidates.hasNext()) {
            factory = candidates.next();
            while (candidates.hasNext()) {
                candidates.next();
            }
        }
        if (factory != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                dispatcher = new MainHandlerDispatcher(HandlerFactory.forLooper(mainLooper), false);
            } else {
                Failures.raise("The main looper is not available");
            }
        } else {
            Failures.raise("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        // If Failures.raise returns instead of throwing, this final field is left null.
        mainDispatcher = dispatcher;
    }
}
