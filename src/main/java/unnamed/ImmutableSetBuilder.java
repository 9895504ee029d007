/*
 * Builds an immutable set from appended elements, choosing the result by count: zero gives the
 * shared ArrayItemSet.EMPTY, one gives a SingleItemSet, and more go through FrozenSet.construct.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableSetBuilder extends ArrayCollectionBuilder {
    public ImmutableSetBuilder(int i) {
        super(i);
    }

    public final FrozenSet build() {
        FrozenSet result;
        int i = this.size;
        if (i != 0) {
            Object[] elements = this.contents;
            if (i != 1) {
                FrozenSet set = FrozenSet.construct(i, elements);
                // After construct, the builder's size is taken from the built set rather than the
                // count appended.
                this.size = set.size();
                this.forceCopy = true;
                return set;
            }
            Object obj = elements[0];
            Objects.requireNonNull(obj);
            result = new SingleItemSet(obj);
        } else {
            result = ArrayItemSet.EMPTY;
        }
        return result;
    }

    @Override
    public final ArrayCollectionBuilder add(Object obj) {
        // A null element throws NullPointerException here, before it reaches append.
        Objects.requireNonNull(obj);
        append(obj);
        return this;
    }
}
