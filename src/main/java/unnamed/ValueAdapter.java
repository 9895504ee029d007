/*
 * Converts values of one type to and from JSON: read takes the next value from the input, write
 * puts a value on the output.
 */
package unnamed;

import java.io.IOException;

public abstract class ValueAdapter {
    public abstract Object read(JsonInput reader) throws JsonSyntaxError;

    public abstract void write(JsonOutput writer, Object value) throws IOException;
}
