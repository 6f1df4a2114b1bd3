package app.map.draw.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import app.json.JsonObject;
import app.model2.HashedDeviceWrapper;
import app.model2.RouteRegistry;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconLoaderTest {

    private static byte[] png(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static JsonObject sprite(byte[] png, int anchorX, int anchorY) {
        JsonObject json = new JsonObject();
        json.entries.put("raw.data", png);
        json.entries.put("anchor.x", anchorX);
        json.entries.put("anchor.y", anchorY);
        return json;
    }

    private static JsonObject frame(int width, int height, short... images) {
        JsonObject json = new JsonObject();
        json.entries.put("image.indices", images);
        json.entries.put("width", width);
        json.entries.put("height", height);
        json.entries.put("hot.point.x", 0);
        json.entries.put("hot.point.y", 0);
        return json;
    }

    // One 8x6 frame made of a red sprite at (1, 2) and a blue one at (5, 0); highlight and
    // selection draw nothing.
    private static JsonObject iconSet() {
        JsonObject json = new JsonObject();
        json.entries.put("icons", new JsonObject[]{frame(8, 6, (short) 0, (short) 1)});
        json.entries.put("highlight", frame(8, 6));
        json.entries.put("selection", frame(8, 6));
        return json;
    }

    private static HashedDeviceWrapper atlas() {
        JsonObject icons = new JsonObject();
        icons.entries.put("day.2d", iconSet());
        icons.entries.put("day.3d", iconSet());
        icons.entries.put("night.2d", iconSet());
        icons.entries.put("night.3d", iconSet());
        JsonObject atlas = new JsonObject();
        atlas.entries.put("raw.images", new JsonObject[]{
                sprite(png(Color.RED, 3, 3), 1, 2), sprite(png(Color.BLUE, 2, 2), 5, 0)});
        atlas.entries.put("icons", icons);
        atlas.entries.put("identifiers", new int[]{7});
        atlas.entries.put("mappings", new int[]{0});
        JsonObject hash = new JsonObject();
        hash.entries.put("sha1", new byte[]{1});
        JsonObject wrapper = new JsonObject();
        wrapper.entries.put("obj", atlas);
        wrapper.entries.put("hash", hash);
        return new HashedDeviceWrapper(wrapper);
    }

    @Test
    public void rendersAnIconsSpritesIntoOneBitmap() {
        IconLoader loader = new IconLoader(RuntimeEnvironment.getApplication().getResources(), 4);
        RouteRegistry registry = new RouteRegistry();
        registry.put(IconType.WARNING.resourceName, atlas());
        loader.loadIcons(registry, null);

        Bitmap icon = ((BitmapDrawable) loader.getDrawable(IconType.WARNING, 7)).getBitmap();

        assertEquals(8, icon.getWidth());
        assertEquals(6, icon.getHeight());
        assertEquals(Color.RED, icon.getPixel(2, 3));
        assertEquals(Color.BLUE, icon.getPixel(6, 1));
        assertEquals(Color.TRANSPARENT, icon.getPixel(0, 0));
        // An id the atlas does not list, and a set that was never loaded, give no drawable.
        assertNull(loader.getDrawable(IconType.WARNING, 8));
        assertNull(loader.getDrawable(IconType.COUPON, 7));
    }
}
