/*
 * Small collection and text helpers: a one-element list, and upper case independent of the locale.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class Helpers {
    private Helpers() {}

    public static List<Object> listOf(Object element) {
        return Collections.singletonList(element);
    }

    public static String toUpperInvariant(String text) {
        return text.toUpperCase(Locale.US);
    }
}
