/*
 * Combines two coroutine contexts: each element of the right context is added to the left one,
 * replacing any element there with the same key.
 */
package unnamed;

public final class ContextSupport {
    private ContextSupport() {}

    public static ContextChain plus(ContextChain left, ContextChain right) {
        if (right == NoContext.INSTANCE) {
            return left;
        }
        return (ContextChain) right.fold(left, (acc, item) -> {
            ContextElement element = (ContextElement) item;
            ContextChain rest = ((ContextChain) acc).minusKey(element.getKey());
            return rest == NoContext.INSTANCE ? element : new ContextPair(rest, element);
        });
    }
}
