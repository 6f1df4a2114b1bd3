package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.json.JsonObject;

@RunWith(RobolectricTestRunner.class)
public class CompressedPayloadTest {

    @Test
    public void encodedPayloadDecodesBack() {
        final JsonObject tokens = new JsonObject();
        tokens.values.put("user.id", "u-17");
        tokens.values.put("count", 3);
        String text = CompressedPayload.encode(new JsonObject.Convertible() {
            @Override
            public JsonObject toJsonObject() {
                return tokens;
            }
        });

        JsonObject read = CompressedPayload.decode(text).payload;
        assertEquals("u-17", read.values.get("user.id"));
        assertEquals(3, read.values.get("count"));
        assertNull(CompressedPayload.decode("%%% not base64 %%%"));
        assertNull(CompressedPayload.decode(null));
    }
}
