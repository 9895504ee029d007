/*
 * Base of the insets builders: holds the platform builder, started empty or from existing insets.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class InsetsBase {
    public final WindowInsets.Builder platformBuilder;

    public InsetsBase() {
        platformBuilder = new WindowInsets.Builder();
    }

    public InsetsBase(WindowInsetsWrapper insets) {
        platformBuilder = new WindowInsets.Builder(insets.insets);
    }

    /** Sets the insets for the given types of this library. */
    public abstract void setInsets(int typeMask, InsetsValues insets);
}
