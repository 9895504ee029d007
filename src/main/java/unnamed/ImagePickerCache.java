/*
 * The image picker's saved state; its context opens the shared preferences that keep the pending
 * capture's URI across a restart.
 */
package unnamed;

import android.content.Context;

public final class ImagePickerCache {
    public final Context context;

    public ImagePickerCache(Context context) {
        this.context = context;
    }
}
