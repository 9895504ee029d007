/*
 * A coroutine context of more than one element: the context on the left followed by one element
 * whose key the left side does not hold.
 */
package unnamed;

public final class ContextPair implements ContextChain {
    private final ContextChain left;
    private final ContextElement element;

    public ContextPair(ContextChain left, ContextElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public Object fold(Object initial, BiOperation operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public ContextChain plus(ContextChain context) {
        return ContextSupport.plus(this, context);
    }

    @Override
    public ContextElement get(ContextKey key) {
        ContextElement found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public ContextChain minusKey(ContextKey key) {
        if (element.get(key) != null) {
            return left;
        }
        ContextChain rest = left.minusKey(key);
        if (rest == left) {
            return this;
        }
        return rest == NoContext.INSTANCE ? element : new ContextPair(rest, element);
    }
}
