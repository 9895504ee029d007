/*
 * Logs the codec code's errors.
 */
package unnamed;

import android.util.Log;

public final class CodecLog {
  private CodecLog() {}

  public static void error(String message) {
    Log.e("CodecLog", message);
  }
}
