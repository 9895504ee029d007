/*
 * JSON writer that hands each call on to Gson's streaming JsonWriter.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class JsonOutput {
    private final JsonWriter writer;

    public JsonOutput(JsonWriter writer) {
        this.writer = writer;
    }

    public void nullValue() throws IOException {
        writer.nullValue();
    }

    public void beginObject() throws IOException {
        writer.beginObject();
    }

    public void name(String name) throws IOException {
        writer.name(name);
    }

    public void value(int value) throws IOException {
        writer.value(value);
    }

    public void endObject() throws IOException {
        writer.endObject();
    }
}
