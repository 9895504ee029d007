/*
 * A coroutine context element: a context holding just itself, under its key.
 */
package unnamed;

public interface ContextElement extends ContextChain {
    ContextKey getKey();
}
