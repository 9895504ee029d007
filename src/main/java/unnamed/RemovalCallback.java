/*
 * Answer to a removeStrongReference message: no answer, or an error list of code, message and
 * details, is logged as a failure for the identifier.
 */
package unnamed;

import android.util.Log;

import org.json.JSONArray;

public final class RemovalCallback {
    public final long identifier;

    public RemovalCallback(long identifier) {
        this.identifier = identifier;
    }

    public final void onReply(Object reply) {
        if (!(reply instanceof JSONArray) || ((JSONArray) reply).length() > 1) {
            Log.e("PigeonInstanceManager", "Failed to remove Dart strong reference with identifier: " + identifier);
        }
    }
}
