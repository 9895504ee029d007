/*
 * Singleton context element that serves as its own key: lookup returns it only for itself,
 * removing its own key leaves EmptyCoroutineContext.INSTANCE, and fold applies the operation once with this
 * element.
 */
package unnamed;

import java.util.Objects;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class EmptyContext implements CoroutineContext.Element, CoroutineContext.Key {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext base) {
        return CoroutineContext.DefaultImpls.plus(this, base);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return this;
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        // A null key throws NullPointerException before any comparison.
        Objects.requireNonNull(key);
        if (Objects.equals(this, key)) {
            return this;
        }
        return null;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        Objects.requireNonNull(key);
        return Objects.equals(this, key) ? EmptyCoroutineContext.INSTANCE : this;
    }
}
