/*
 * Unit-checks small library pieces, each with hand-built input and an exact expected output or
 * exception. The pieces are a Gson adapter writing a Calendar as six named int fields, a
 * type-adapter factory that answers only matching types, and an empty coroutine context acting as
 * its own key. They also include a suspend body, an immutable set builder and a dispatcher that
 * posts to the main looper.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Looper;
import com.dexterous.flutterlocalnotifications.models.ScheduleMode;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.*;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    static JsonReader in(String s) {
        return new JsonReader(new StringReader(s));
    }

    static String write(Calendar v) throws Exception {
        StringWriter s = new StringWriter();
        new CalendarAdapter().write(new JsonWriter(s), v);
        return s.toString();
    }

    @Test
    public void calendarRoundTrip() throws Exception {
        Calendar c = new GregorianCalendar(2024, 2, 5, 7, 8, 9);
        String json = write(c);
        // Month is written as Calendar stores it, zero-based, matching the 2 passed to the
        // constructor.
        assertEquals("{\"year\":2024,\"month\":2,\"dayOfMonth\":5,\"hourOfDay\":7,\"minute\":8,\"second\":9}", json);
        assertEquals(c, new CalendarAdapter().read(in(json)));
        // A null calendar is written and read as the JSON literal null.
        assertEquals("null", write(null));
        assertNull(new CalendarAdapter().read(in("null")));
    }

    @Test
    public void calendarSkipsUnknownIntsAndRejectsBadInput() throws Exception {
        // The unknown int field is skipped and absent fields read as 0, matching the
        // GregorianCalendar built with day 0.
        assertEquals(new GregorianCalendar(2000, 1, 0, 0, 0, 0), new CalendarAdapter().read(in("{\"x\":1,\"year\":2000,\"month\":1}")));
        // Errors surface from JsonReader: a non-numeric string fails as an int, a non-int unknown
        // value fails, truncated input hits end of stream, and a top-level array is refused.
        assertThrows(NumberFormatException.class, () -> new CalendarAdapter().read(in("{\"year\":\"a\"}")));
        assertThrows(IllegalStateException.class, () -> new CalendarAdapter().read(in("{\"x\":true}")));
        assertThrows(java.io.EOFException.class, () -> new CalendarAdapter().read(in("{\"year\":1")));
        assertThrows(IllegalStateException.class, () -> new CalendarAdapter().read(in("[]")));
    }

    @Test
    public void scheduleFactoryMatchesItsType() throws Exception {
        TypeToken<?> mode = TypeToken.get(ScheduleMode.class);
        // The factory answers only for a matching type: String and List<String>[] give null. With
        // the flag true, the raw Enum token also accepts the Enum<ScheduleMode> supertype; with
        // false it does not.
        TypeAdapter<?> a = new ScheduleMatcherFactory(new ScheduleMode.a(), mode, false).create(null, mode);
        // The delegate reads the enum by name and passes JSON null through as null.
        assertEquals(ScheduleMode.exact, a.read(in("\"exact\"")));
        assertNull(a.read(in("null")));
        assertNull(new ScheduleMatcherFactory(null, mode, true).create(null, TypeToken.get(String.class)));
        assertNull(new ScheduleMatcherFactory(null, mode, true).create(null, new TypeToken<List<String>[]>() {}));
        TypeToken<?> enumOfMode = TypeToken.get(ScheduleMode.class.getGenericSuperclass());
        TypeToken<?> rawEnum = TypeToken.get(Enum.class);
        assertNotNull(new ScheduleMatcherFactory(null, rawEnum, true).create(null, enumOfMode));
        assertNull(new ScheduleMatcherFactory(null, rawEnum, false).create(null, enumOfMode));
    }

    @Test
    public void emptyContextIsItsOwnKey() {
        EmptyContext e = EmptyContext.INSTANCE;
        CoroutineContext.Key<CoroutineContext.Element> other = new CoroutineContext.Key<>() {};
        // EmptyContext is its own element and key: get returns itself, removing itself yields the
        // library's empty context, and adding the empty context or itself changes nothing.
        assertSame(e, e.get(e));
        assertNull(e.get(other));
        assertSame(EmptyCoroutineContext.INSTANCE, e.minusKey(e));
        assertSame(e, e.minusKey(other));
        assertSame(e, e.plus(EmptyCoroutineContext.INSTANCE));
        assertSame(e, e.plus(e));
        // fold applies the operation once, to the initial value and the context itself.
        assertEquals(List.of("i", e), e.fold("i", (acc, el) -> List.of(acc, el)));
        assertThrows(NullPointerException.class, () -> e.get(null));
    }

    @Test
    public void suspendBodyPassesValueAndRethrowsFailure() {
        SuspendBody b = new SuspendBody(null, EmptyCoroutineContext.INSTANCE);
        // A plain value returns unchanged; a Kotlin failure result rethrows the very exception it
        // wraps.
        assertEquals("v", b.invokeSuspend("v"));
        IllegalStateException x = new IllegalStateException();
        assertSame(x, assertThrows(IllegalStateException.class, () -> b.invokeSuspend(kotlin.ResultKt.createFailure(x))));
    }

    @Test
    public void setBuilderDropsDuplicatesAndRejectsNull() {
        // Nothing added builds the shared EMPTY set; later adds keep insertion order, ignore the
        // duplicate a, grow past capacity 0 and reject null.
        ImmutableSetBuilder b = new ImmutableSetBuilder(0);
        assertSame(ArrayItemSet.EMPTY, b.build());
        b.add("a");
        assertEquals(Set.of("a"), b.build());
        b.add("b").add("a");
        assertEquals(List.of("a", "b"), new ArrayList<>(b.build()));
        b.add("c");
        assertEquals(List.of("a", "b", "c"), new ArrayList<>(b.build()));
        assertThrows(NullPointerException.class, () -> b.add(null));
    }

    @Test
    public void mainDispatcherRunsOnMainLooper() {
        Looper[] ran = {null};
        // dispatch only posts: the block has not run until the main looper is idled, and then runs
        // on that looper.
        MainDispatcherHolder.mainDispatcher.dispatch(() -> ran[0] = Looper.myLooper());
        assertNull(ran[0]);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper(), ran[0]);
    }
}
