/*
 * Immutable set of exactly one element.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

/**
 * Presents one held element as a set whose iteration yields that element exactly once and whose
 * size is always 1.
 */
public final class SingleItemSet extends FrozenSet {
    private final Object element;

    public SingleItemSet(Object element) {
        this.element = element;
    }

    @Override
    public Iterator<Object> iterator() {
        return Collections.singleton(element).iterator();
    }

    @Override
    public int size() {
        return 1;
    }
}
