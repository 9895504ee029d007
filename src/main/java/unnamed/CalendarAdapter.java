/*
 * Converts a Calendar to and from a JSON object of six integer fields, year, month, dayOfMonth,
 * hourOfDay, minute and second, and maps null to JSON null and back.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

// Konverter zwischen Calendar und einem JSON-Objekt mit Einzelfeldern
public class CalendarAdapter extends TypeAdapter<Calendar> {

    @Override
    public final Calendar read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) { // Null-Wert
            reader.nextNull();
            return null;
        }

        // Missing fields stay 0; the calendar is lenient by default, so dayOfMonth 0 rolls back to
        // the last day of the previous month.
        int year = 0, month = 0, day = 0, hour = 0, minute = 0, second = 0;
        reader.beginObject();
        while (reader.peek() != JsonToken.END_OBJECT) { // Objekt-Ende
            String u = reader.nextName();
            // Every value is read as an int before its name is checked, so an unknown name is
            // passed over only when its value is an integer.
            int x = reader.nextInt();
            switch (u) {
                case "year" -> year = x;
                case "month" -> month = x;
                case "dayOfMonth" -> day = x;
                case "hourOfDay" -> hour = x;
                case "minute" -> minute = x;
                case "second" -> second = x;
                default -> { }
            }
        }

        reader.endObject();
        return new GregorianCalendar(year, month, day, hour, minute, second);
    }

    @Override
    public final void write(JsonWriter writer, Calendar calendar) throws IOException {
        if (calendar == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("year");
        writer.value(calendar.get(Calendar.YEAR));
        writer.name("month");
        // Month is written 0-based as Calendar stores it and fed back unchanged to the
        // constructor, so March round-trips as 2; milliseconds and time zone are not written.
        writer.value(calendar.get(Calendar.MONTH));
        writer.name("dayOfMonth");
        writer.value(calendar.get(Calendar.DAY_OF_MONTH));
        writer.name("hourOfDay");
        writer.value(calendar.get(Calendar.HOUR_OF_DAY));
        writer.name("minute");
        writer.value(calendar.get(Calendar.MINUTE));
        writer.name("second");
        writer.value(calendar.get(Calendar.SECOND));
        writer.endObject();
    }
}
