/*
 * State of one image pick: the host activity, the saved state, the URI of a camera capture in
 * progress, and the callback that receives the pick's result.
 */
package unnamed;

import android.net.Uri;
import java.util.function.Consumer;

public final class PickerDelegate {
    public final ActivityHost host;
    public final ImagePickerCache cache;
    public final Consumer<Object> resultCallback;
    public Uri pendingCameraUri;

    public PickerDelegate(ActivityHost host, ImagePickerCache cache, Consumer<Object> resultCallback) {
        this.host = host;
        this.cache = cache;
        this.resultCallback = resultCallback;
    }

    /** Ends the pick, handing the result (a path, or null for none) to the waiting callback. */
    public void finish(Object result) {
        resultCallback.accept(result);
    }
}
