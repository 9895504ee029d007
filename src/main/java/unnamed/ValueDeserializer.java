/*
 * Turns a parsed JSON tree into a value of the given type.
 */
package unnamed;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public interface ValueDeserializer {
    Object deserialize(JsonElement json, Type type);
}
