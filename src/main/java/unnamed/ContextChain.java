/*
 * A coroutine context: a set of elements indexed by key. fold visits the elements in order, plus
 * combines two contexts (elements on the right replace those with the same key), get finds the
 * element for a key and minusKey removes it.
 */
package unnamed;

public interface ContextChain {
    Object fold(Object initial, BiOperation operation);

    ContextChain plus(ContextChain context);

    ContextElement get(ContextKey key);

    ContextChain minusKey(ContextKey key);
}
