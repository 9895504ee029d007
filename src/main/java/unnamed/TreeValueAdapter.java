/*
 * Adapter that reads a value by parsing the next JSON value into a Gson tree and handing it to a
 * deserializer; with nullSafe, JSON null reads as null without reaching the deserializer. It has
 * no serializer, so it cannot write.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;

public final class TreeValueAdapter extends ValueAdapter {
    private final ValueDeserializer deserializer;
    private final TypeDescriptor type;
    private final boolean nullSafe;

    public TreeValueAdapter(ValueDeserializer deserializer, JsonMapper mapper, TypeDescriptor type,
            AdapterFactory factory, boolean nullSafe) {
        this.deserializer = deserializer;
        this.type = type;
        this.nullSafe = nullSafe;
    }

    @Override
    public Object read(JsonInput reader) throws JsonSyntaxError {
        JsonElement tree;
        try {
            tree = JsonParser.parseReader(reader.reader);
        } catch (JsonParseException e) {
            throw new JsonSyntaxError(e);
        }
        if (nullSafe && tree.isJsonNull()) {
            return null;
        }
        return deserializer.deserialize(tree, type.type);
    }

    @Override
    public void write(JsonOutput writer, Object value) throws IOException {
        throw new UnsupportedOperationException("no serializer");
    }
}
