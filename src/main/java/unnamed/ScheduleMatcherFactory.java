/*
 * Adapter factory tied to one type descriptor: create builds a TreeValueAdapter from the stored
 * deserializer, the mapper, the requested type and this factory when the request matches, and
 * returns null for any other type.
 */
package unnamed;

import com.dexterous.flutterlocalnotifications.models.ScheduleMode;

public final class ScheduleMatcherFactory implements AdapterFactory {
    public final TypeDescriptor spec;
    public final boolean strict;
    public final ValueDeserializer mode;

    public ScheduleMatcherFactory(ScheduleMode.a date, TypeDescriptor spec, boolean strict) {
        this.mode = date;
        this.spec = spec;
        this.strict = strict;
    }

    // Accepts the stored type itself, or, when the flag is set, a type whose raw type equals the stored type.
    @Override
    public final ValueAdapter create(JsonMapper max, TypeDescriptor array) {
        if (!spec.equals(array) && (!strict || spec.type != array.rawType)) {
            return null;
        } else {
            return new TreeValueAdapter(mode, max, array, this, true);
        }
    }
}
