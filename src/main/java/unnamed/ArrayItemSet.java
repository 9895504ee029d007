/*
 * Immutable set over an array of distinct elements; EMPTY is the shared empty set.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public final class ArrayItemSet extends FrozenSet {
    public static final ArrayItemSet EMPTY = new ArrayItemSet(new Object[0]);

    private final Object[] elements;

    public ArrayItemSet(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public Iterator<Object> iterator() {
        return Arrays.asList(elements).iterator();
    }

    @Override
    public int size() {
        return elements.length;
    }
}
