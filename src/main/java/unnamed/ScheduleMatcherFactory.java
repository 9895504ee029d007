/*
 * Adapter factory tied to one type token: create builds a TreeTypeAdapter from the stored
 * deserializer, the Gson instance, the requested type and this factory when the request matches, and
 * returns null for any other type.
 */
package unnamed;

import com.dexterous.flutterlocalnotifications.models.ScheduleMode;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class ScheduleMatcherFactory implements TypeAdapterFactory {
    public final TypeToken<?> exactType;
    public final boolean matchRawType;
    public final JsonDeserializer<?> deserializer;

    public ScheduleMatcherFactory(ScheduleMode.a deserializer, TypeToken<?> exactType, boolean matchRawType) {
        this.deserializer = deserializer;
        this.exactType = exactType;
        this.matchRawType = matchRawType;
    }

    // Accepts the stored type itself, or, when the flag is set, a type whose raw type equals the stored type.
    @Override
    @SuppressWarnings("unchecked")
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (!exactType.equals(type) && (!matchRawType || exactType.getType() != type.getRawType())) {
            return null;
        } else {
            return new TreeTypeAdapter<>(null, (JsonDeserializer<T>) deserializer, gson, type, this, true);
        }
    }
}
