/*
 * JSON reader over Gson's streaming JsonReader. Tokens are numbered as Gson's JsonToken ordinal
 * plus one (4 is the end of an object, 9 a null value); every failure of the reader, I/O, a token
 * of the wrong kind or a number that does not fit, is raised as JsonSyntaxError.
 */
package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public final class JsonInput {
    public final JsonReader reader;

    public JsonInput(JsonReader reader) {
        this.reader = reader;
    }

    private interface Step {
        Object run() throws IOException;
    }

    private static Object call(Step step) throws JsonSyntaxError {
        try {
            return step.run();
        } catch (IOException | IllegalStateException | NumberFormatException e) {
            throw new JsonSyntaxError(e);
        }
    }

    public int peekToken() throws JsonSyntaxError {
        return (int) call(() -> reader.peek().ordinal() + 1);
    }

    public void nextNull() throws JsonSyntaxError {
        call(() -> {
            reader.nextNull();
            return null;
        });
    }

    public void beginObject() throws JsonSyntaxError {
        call(() -> {
            reader.beginObject();
            return null;
        });
    }

    public String nextName() throws JsonSyntaxError {
        return (String) call(reader::nextName);
    }

    public int nextInt() throws JsonSyntaxError {
        return (int) call(reader::nextInt);
    }

    public void endObject() throws JsonSyntaxError {
        call(() -> {
            reader.endObject();
            return null;
        });
    }
}
