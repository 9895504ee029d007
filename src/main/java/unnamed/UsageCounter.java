/*
 * Counts current users; case 24 counts one down.
 */
package unnamed;

public final class UsageCounter {
    public int count;
}
