package server;

import app.json.JsonObject;
import app.model2.Checksum;
import game.response.messages.SettingsResponse;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import javax.imageio.ImageIO;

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
        return Color.HSBtoRGB((float) index / count, 1f, 1f);
    }

    /**
     * A size by size PNG of one shape in the given colour on a clear ground: a disc filling the
     * square, or a triangle standing on its lower edge.
     */
    public static byte[] png(int size, int rgb, boolean disc) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(rgb));
        if (disc) {
            graphics.fillOval(0, 0, size, size);
        } else {
            graphics.fillPolygon(new int[] {size / 2, size, 0}, new int[] {0, size, size}, 3);
        }
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }
}
