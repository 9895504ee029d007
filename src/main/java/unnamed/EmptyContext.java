/*
 * Singleton context element that serves as its own key: lookup returns it only for itself,
 * removing its own key leaves NoContext.INSTANCE, and fold applies the operation once with this
 * element.
 */
package unnamed;

public final class EmptyContext implements ContextElement, ContextKey {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final Object fold(Object operation, BiOperation key) {
        return key.invoke(operation, this);
    }

    @Override
    public final ContextChain plus(ContextChain base) {
        return ContextSupport.plus(this, base);
    }

    @Override
    public final ContextKey getKey() {
        return this;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        // getClass throws NullPointerException for a null key before any comparison.
        key.getClass();
        if (TextMatch.areEqual(this, key)) {
            return this;
        }
        return null;
    }

    @Override
    public final ContextChain minusKey(ContextKey key) {
        key.getClass();
        return TextMatch.areEqual(this, key) ? NoContext.INSTANCE : this;
    }
}
