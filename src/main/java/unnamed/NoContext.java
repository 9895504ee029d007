/*
 * The empty coroutine context: it holds no element, so fold returns its start value, plus returns
 * the other context, get returns null and minusKey leaves it unchanged.
 */
package unnamed;

public final class NoContext implements ContextChain {
    public static final NoContext INSTANCE = new NoContext();

    private NoContext() {}

    @Override
    public Object fold(Object initial, BiOperation operation) {
        return initial;
    }

    @Override
    public ContextChain plus(ContextChain context) {
        return context;
    }

    @Override
    public ContextElement get(ContextKey key) {
        return null;
    }

    @Override
    public ContextChain minusKey(ContextKey key) {
        return this;
    }
}
