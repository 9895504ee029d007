/*
 * This library's insets type bits and their mapping to the platform's WindowInsets.Type bits.
 */
package unnamed;

import android.view.WindowInsets;

/**
 * Maps this library's insets type bits, one per power of two from 1 to 128, to the platform's
 * WindowInsets.Type bits by testing each bit of a mask and OR-ing in the matching platform type.
 */
public final class InsetsTypes {
    public static final int STATUS_BARS = 1;
    public static final int NAVIGATION_BARS = 1 << 1;
    public static final int CAPTION_BAR = 1 << 2;
    public static final int IME = 1 << 3;
    public static final int SYSTEM_GESTURES = 1 << 4;
    public static final int MANDATORY_SYSTEM_GESTURES = 1 << 5;
    public static final int TAPPABLE_ELEMENT = 1 << 6;
    public static final int DISPLAY_CUTOUT = 1 << 7;

    private InsetsTypes() {}

    /** Converts a mask of this library's type bits into the platform's type mask. */
    public static int toPlatformType(int typeMask) {
        // A mask of 0 sets no bit, so the result stays 0.
        int result = 0;
        // The loop visits each of the eight single bits in turn; bits above DISPLAY_CUTOUT are
        // ignored. For example, mask 9 (STATUS_BARS and IME) yields statusBars() | ime().
        for (int i = STATUS_BARS; i <= DISPLAY_CUTOUT; i <<= 1) {
            if ((typeMask & i) != 0) {
                result |= switch (i) {
                    case STATUS_BARS -> WindowInsets.Type.statusBars();
                    case NAVIGATION_BARS -> WindowInsets.Type.navigationBars();
                    case CAPTION_BAR -> WindowInsets.Type.captionBar();
                    case IME -> WindowInsets.Type.ime();
                    case SYSTEM_GESTURES -> WindowInsets.Type.systemGestures();
                    case MANDATORY_SYSTEM_GESTURES -> WindowInsets.Type.mandatorySystemGestures();
                    case TAPPABLE_ELEMENT -> WindowInsets.Type.tappableElement();
                    // Within the loop, DISPLAY_CUTOUT is the only bit left over after the seven
                    // named cases.
                    default -> WindowInsets.Type.displayCutout();
                };
            }
        }
        return result;
    }
}
