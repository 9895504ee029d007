/*
 * Small numeric helpers for media code: floor search in a sorted array, clamping, and addition
 * that saturates instead of overflowing.
 */
package unnamed;

import java.util.Arrays;

public final class MediaUtil {
  private MediaUtil() {}

  /**
   * Returns the index of the last element of the ascending array at or below value. If there is
   * none, returns 0 when stayInBounds is set and -1 otherwise.
   */
  public static int floorIndex(long[] array, long value, boolean stayInBounds) {
    int index = Arrays.binarySearch(array, value);
    if (index < 0) {
      index = -index - 2;
    }
    return stayInBounds ? Math.max(0, index) : index;
  }

  public static long clamp(long value, long min, long max) {
    return Math.max(min, Math.min(value, max));
  }

  /** Returns x + y, or Long.MAX_VALUE or Long.MIN_VALUE where the sum would overflow. */
  public static long saturatedAdd(long x, long y) {
    long result = x + y;
    if (((x ^ result) & (y ^ result)) < 0) {
      return x < 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
    }
    return result;
  }
}
