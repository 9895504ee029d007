/*
 * Key of a coroutine context element; keys are compared with equals.
 */
package unnamed;

public interface ContextKey {
}
