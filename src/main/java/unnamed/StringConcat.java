/*
 * Joins two strings.
 */
package unnamed;

public final class StringConcat {
    public static String concat(String first, String second) {
        return first + second;
    }
}
