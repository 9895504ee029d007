/*
 * The activity the image picker works in, giving the context for platform calls.
 */
package unnamed;

import android.content.Context;

public final class ActivityHost {
    public final Context context;

    public ActivityHost(Context context) {
        this.context = context;
    }
}
