/*
 * Base of the immutable sets. construct builds one from the first n elements of an array,
 * dropping duplicates; it moves the distinct elements, in first-seen order, to the front of the
 * array so that a builder keeping the array keeps only them.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class FrozenSet extends AbstractSet<Object> {
    public static FrozenSet construct(int n, Object[] elements) {
        Set<Object> seen = new HashSet<>();
        int distinct = 0;
        for (int i = 0; i < n; i++) {
            if (seen.add(elements[i])) {
                elements[distinct++] = elements[i];
            }
        }
        return new ArrayItemSet(Arrays.copyOf(elements, distinct));
    }
}
