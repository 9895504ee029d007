/*
 * Immutable value that pairs window bounds with insets, and is compared, hashed and printed using
 * both fields.
 */
package unnamed;

import java.util.Objects;

/**
 * The bounds of a window together with the insets applied to it.
 */
public final class WindowMetricsSnapshot {
    public final WindowBounds bounds;

    public final WindowInsetsWrapper windowInsetsCompat;

    public WindowMetricsSnapshot(WindowBounds bounds, WindowInsetsWrapper windowInsetsCompat) {
        this.bounds = bounds;
        this.windowInsetsCompat = windowInsetsCompat;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        Class<?> clazz = other != null ? other.getClass() : null;
        // Requires an exact class match, so null or any other type gives false.
        if (!WindowMetricsSnapshot.class.equals(clazz))
            return false;
        WindowMetricsSnapshot other2 = (WindowMetricsSnapshot)other;
        if (!Objects.equals(this.bounds, other2.bounds))
            return false;
        if (!Objects.equals(this.windowInsetsCompat, other2.windowInsetsCompat))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the bounds hash plus the insets hash, the usual way of combining
        // two fields.
        int result = this.bounds.hashCode() * 31;
        return this.windowInsetsCompat.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "WindowMetrics( bounds=" + this.bounds + ", windowInsetsCompat=" + this.windowInsetsCompat + ")";
    }
}
