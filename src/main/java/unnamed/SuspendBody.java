/*
 * Suspend block whose body passes its argument to kotlin.a.a and then returns that same argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendBody extends SuspendBlock {
    public SuspendBody(Continuation continuation, ContextChain context) {
        super(continuation, context);
    }

    @Override
    public final Object invokeBody(Object obj) {
        kotlin.a.a(obj);
        return obj;
    }
}
