/*
 * Base of a suspend block: it keeps the continuation to resume with the outcome and the context
 * it runs in; subclasses give the body that turns the resumed value into the outcome.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class SuspendBlock {
    public final Continuation completion;
    public final ContextChain context;

    protected SuspendBlock(Continuation completion, ContextChain context) {
        this.completion = completion;
        this.context = context;
    }

    public abstract Object invokeBody(Object obj);
}
