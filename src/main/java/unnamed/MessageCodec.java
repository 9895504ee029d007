/*
 * Encodes a channel message as a one-element JSON array in UTF-8 and decodes it back; null stays
 * null.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;

public final class MessageCodec {
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) return null;
        return ByteBuffer.wrap(new JSONArray().put(org.json.JSONObject.wrap(message)).toString()
                .getBytes(StandardCharsets.UTF_8));
    }

    public Object decodeMessage(ByteBuffer message) {
        if (message == null) return null;
        try {
            return new JSONArray(StandardCharsets.UTF_8.decode(message.duplicate()).toString()).opt(0);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
