package server;

import app.json.JsonObject;
import app.model2.Checksum;
import game.response.messages.SettingsResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stands in for the navigation server's icon bundles (net.obderia.icons.IconNames.ICON_FILES), in
 * the form app.sprite.SpriteAtlas reads: of them this server holds the warning types' icons
 * ("icons.wrn", one frame per type of [warning.types], under the type's id) and the speed limits'
 * icons ("icons.lim", one frame per style of [speed.limits], under the style's id). Each icon is a
 * placeholder drawn here at the size the client asks for the bundle: one solid shape (a triangle
 * for a warning type, a disc for a speed limit) in a hue of its own, as a PNG, which the app's
 * decoder (BitmapFactory) reads.
 */
public final class IconBundles {

    /** Puts each bundle into the settings answer where the client sent another checksum for it. */
    public static SettingsResponse add(JsonObject params, SettingsResponse response) {
        add(params, response, "icons.wrn", DataSet.get().rows("warning.types"), false);
        add(params, response, "icons.lim", DataSet.get().rows("speed.limits"), true);
        return response;
    }

    /** rows: the data set's rows, each with its id first; the client sent the bundle's size and checksum under name. */
    public static void add(JsonObject params, SettingsResponse response, String name, List<String[]> rows, boolean disc) {
        JsonObject asked = params.getObject(name);
        Integer size = asked != null ? (Integer) asked.entries.get("size") : null;
        if (size == null) {
            return;
        }
        JsonObject[] images = new JsonObject[rows.size()];
        JsonObject[] frames = new JsonObject[rows.size()];
        int[] ids = new int[rows.size()];
        int[] mappings = new int[rows.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = Integer.parseInt(rows.get(i)[0].trim());
            mappings[i] = i;
            JsonObject image = new JsonObject();
            image.entries.put("raw.data", png(size, hue(i, ids.length), disc));
            image.entries.put("anchor.x", 0);
            image.entries.put("anchor.y", 0);
            images[i] = image;
            frames[i] = frame(size, (short) i);
        }
        // One look by day and night, flat and in 3D; selecting or highlighting an icon adds nothing.
        JsonObject set = new JsonObject();
        set.entries.put("icons", frames);
        set.entries.put("selection", frame(size));
        set.entries.put("highlight", frame(size));
        JsonObject looks = new JsonObject();
        for (String look : new String[] {"day.2d", "day.3d", "night.2d", "night.3d"}) {
            looks.entries.put(look, set);
        }
        final JsonObject atlas = new JsonObject();
        atlas.entries.put("raw.images", images);
        atlas.entries.put("icons", looks);
        atlas.entries.put("identifiers", ids);
        atlas.entries.put("mappings", mappings);
        Checksum hash = Checksum.digestOf(() -> atlas);
        JsonObject held = asked.getObject("hash");
        if (held != null && hash.equals(new Checksum(held))) {
            return;
        }
        JsonObject bundle = new JsonObject();
        bundle.entries.put("obj", atlas);
        bundle.putObject("hash", hash);
        response.attributes.add(name, bundle);
    }

    /** A square frame of the given sprites, its hot point in the middle. */
    public static JsonObject frame(int size, short... images) {
        JsonObject frame = new JsonObject();
        frame.entries.put("image.indices", images);
        frame.entries.put("width", size);
        frame.entries.put("height", size);
        frame.entries.put("hot.point.x", size / 2);
        frame.entries.put("hot.point.y", size / 2);
        return frame;
    }

    /** The index'th of count hues spread round the colour wheel, at full saturation, as RGB. */
    public static int hue(int index, int count) {
        float at = 6f * index / count;
        int sector = (int) at;
        int rising = Math.round(255 * (at - sector));
        int falling = 255 - rising;
        int[][] rgb = {{255, rising, 0}, {falling, 255, 0}, {0, 255, rising}, {0, falling, 255}, {rising, 0, 255}, {255, 0, falling}};
        return rgb[sector][0] << 16 | rgb[sector][1] << 8 | rgb[sector][2];
    }

    /**
     * A size by size PNG (8-bit RGBA, unfiltered rows) of one shape in the given colour on a clear
     * ground: a disc filling the square, or a triangle standing on its lower edge.
     */
    public static byte[] png(int size, int rgb, boolean disc) {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream rows = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                rows.write(0);
                for (int x = 0; x < size; x++) {
                    double dx = x + 0.5 - size / 2.0, dy = y + 0.5 - size / 2.0;
                    boolean inside = disc ? dx * dx + dy * dy <= size * size / 4.0 : y + 0.5 >= 2 * Math.abs(dx);
                    rows.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb, (byte) (inside ? 255 : 0)});
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 6).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    /** One PNG chunk: its length, type, data and the CRC of type and data. */
    public static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(name);
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
