/*
 * The rectangle a window occupies, compared, hashed and printed by that rectangle.
 */
package unnamed;

import android.graphics.Rect;

public final class WindowBounds {
    public final Rect rect;

    public WindowBounds(Rect rect) {
        this.rect = rect;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WindowBounds b && rect.equals(b.rect);
    }

    @Override
    public int hashCode() {
        return rect.hashCode();
    }

    @Override
    public String toString() {
        return rect.toString();
    }
}
