/*
 * Robolectric supplies the Android WindowInsets and Lifecycle classes, so these tests run on the
 * JVM. They check how InsetsApplier writes insets for a bit mask of types into a platform
 * WindowInsets.Builder. They also check that WindowMetricsSnapshot's equality, hash and text cover
 * both bounds and insets, and which state BoundedDelegate holds while it forwards lifecycle
 * events.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Insets;
import androidx.lifecycle.Lifecycle;
import android.graphics.Rect;
import android.view.WindowInsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowPartsTest {
    @Test
    public void applierSetsInsetsOfTheGivenTypes() {
        InsetsApplier a = new InsetsApplier();
        // Mask 1 | 8 sets the status bar and IME insets, as the asserts show. Navigation bars are
        // not in the mask and stay at Insets.NONE.
        a.setInsets(1 | 8, new InsetsValues(1, 2, 3, 4));
        WindowInsets w = a.platformBuilder.build();
        assertEquals(Insets.of(1, 2, 3, 4), w.getInsets(WindowInsets.Type.statusBars()));
        assertEquals(Insets.of(1, 2, 3, 4), w.getInsets(WindowInsets.Type.ime()));
        assertEquals(Insets.NONE, w.getInsets(WindowInsets.Type.navigationBars()));
        // Seeded from w, the builder keeps the status bar insets while mask 128 adds display
        // cutout insets.
        InsetsApplier b = new InsetsApplier(new WindowInsetsWrapper(w));
        b.setInsets(128, new InsetsValues(0, 5, 0, 0));
        w = b.platformBuilder.build();
        assertEquals(Insets.of(0, 5, 0, 0), w.getInsets(WindowInsets.Type.displayCutout()));
        assertEquals(Insets.of(1, 2, 3, 4), w.getInsets(WindowInsets.Type.statusBars()));
    }

    @Test
    public void snapshotComparesBoundsAndInsets() {
        WindowInsets i = new WindowInsets.Builder().build();
        WindowMetricsSnapshot s = new WindowMetricsSnapshot(new WindowBounds(new Rect(0, 0, 10, 20)), new WindowInsetsWrapper(i));
        WindowMetricsSnapshot same = new WindowMetricsSnapshot(new WindowBounds(new Rect(0, 0, 10, 20)), new WindowInsetsWrapper(i));
        assertEquals(s, same);
        assertEquals(s.hashCode(), same.hashCode());
        assertTrue(s.toString().startsWith("WindowMetrics( bounds=Rect(0, 0 - 10, 20), windowInsetsCompat="));
        assertNotEquals(s, new WindowMetricsSnapshot(new WindowBounds(new Rect(0, 0, 10, 21)), new WindowInsetsWrapper(i)));
        WindowInsets.Builder o = new WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 9));
        // The same bounds with IME insets of 9 at the bottom make the snapshots unequal, so insets
        // count in equals.
        assertNotEquals(s, new WindowMetricsSnapshot(s.bounds, new WindowInsetsWrapper(o.build())));
        assertNotEquals(s, null);
    }

    @Test
    public void delegateHoldsLowerStateDuringDispatch() {
        BoundedDelegate d = new BoundedDelegate();
        List<String> seen = new ArrayList<>();
        // The delegate logs each event with the bound state seen at that moment. During ON_RESUME
        // it sees CREATED, and the state rises to RESUMED only afterwards. During ON_PAUSE it sees
        // STARTED, because the state was lowered first. So the lower of the two states holds while
        // an event is dispatched.
        d.delegate = (src, e) -> seen.add(e + ":" + d.bound);
        d.bound = Lifecycle.State.CREATED;
        d.dispatchEvent(null, Lifecycle.Event.ON_RESUME);
        assertEquals(Lifecycle.State.RESUMED, d.bound);
        d.dispatchEvent(null, Lifecycle.Event.ON_PAUSE);
        d.dispatchEvent(null, Lifecycle.Event.ON_DESTROY);
        assertEquals(List.of("ON_RESUME:CREATED", "ON_PAUSE:STARTED", "ON_DESTROY:DESTROYED"), seen);
        assertEquals(Lifecycle.State.DESTROYED, d.bound);
    }
}
