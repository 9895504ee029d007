/*
 * Base of the collection builders that collect elements in an array: append stores an element,
 * growing the array when full, and copies it first when forceCopy says a built collection may
 * share it.
 */
package unnamed;

import java.util.Arrays;

public abstract class ArrayCollectionBuilder {
    public Object[] contents;
    public int size;
    public boolean forceCopy;

    protected ArrayCollectionBuilder(int initialCapacity) {
        contents = new Object[initialCapacity];
    }

    public final void append(Object element) {
        if (size == contents.length) {
            contents = Arrays.copyOf(contents, size + (size >> 1) + 1);
        } else if (forceCopy) {
            contents = contents.clone();
        }
        forceCopy = false;
        contents[size++] = element;
    }

    public abstract ArrayCollectionBuilder add(Object obj);
}
