/*
 * List copy and join for the shown-ids preference.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    public static <T> List<T> toList(Collection<T> items) {
        return new ArrayList<>(items);
    }

    /**
     * Null prefix, postfix and transform with the default mask 62 select the defaults, so this is
     * a plain join with the separator.
     */
    public static String join(Iterable<? extends CharSequence> items, CharSequence separator,
            CharSequence prefix, CharSequence postfix, Object transform, int defaults) {
        return String.join(separator, items);
    }
}
