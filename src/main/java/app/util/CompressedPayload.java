/*
 * Turns a JSON object into a compact text string and back. encode writes the object's map through
 * a deflate stream at best compression and Base64-encodes the bytes. decode reverses those steps,
 * inflating the Base64-decoded bytes and parsing them into a JsonObject held by a new instance, so
 * a string made by encode is the input decode expects. asObject hands back the parsed object.
 */
package app.util;

import app.io.StreamUtils;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import app.json.BundleReader;
import app.json.JsonNode;
import app.json.JsonObject;
import app.json.PropertyWriter;

public class CompressedPayload implements JsonNode {
    public final JsonObject payload;

    public CompressedPayload(JsonObject payload) {
        this.payload = payload;
    }

    /**
     * Returns null for a null string and when parsing fails with an AppException or IOException,
     * so callers must check the result.
     */
    public static CompressedPayload decode(String payload) {
        if (payload != null) {
            InflaterInputStream in = null;
            try {
                in = new InflaterInputStream(new ByteArrayInputStream(Base64Codec.decode(payload)));
                BundleReader reader = new BundleReader(in, null);
                return new CompressedPayload(reader.parse());
            } catch (AppException e) {
            } catch (Exception e) {
                // BundleReader.parse passes its IOException on undeclared; anything else goes on.
                if (!(e instanceof IOException)) {
                    throw e;
                }
            } finally {
                StreamUtils.closeQuietly(in);
            }
        }
        return null;
    }

    public static String encode(JsonObject.Convertible convertible) {

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        DeflaterOutputStream outputStream = new DeflaterOutputStream(out, deflater);
        try {
            PropertyWriter entries = new PropertyWriter(outputStream);
            entries.writeMap(convertible.toJsonObject());

            // finish writes the end of the deflate stream into the byte buffer, so toByteArray
            // captures a complete stream that decode can inflate.
            outputStream.finish();
            outputStream.close();

            return Base64Codec.encode(out.toByteArray());
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // close does not end a deflater it was given, so its native memory is released here.
            deflater.end();
        }
    }

    @Override
    public JsonObject asObject() {
        return payload;
    }
}
