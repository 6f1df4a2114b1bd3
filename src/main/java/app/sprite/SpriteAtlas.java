/*
 * Sprite sheet read from JSON: an array of encoded images, the four day/night icon sets whose
 * frames point into that array by index, and two int arrays, identifiers and mappings.
 * identifierMap is rebuilt from identifiers in the constructor and is not written by toJsonObject.
 */
package app.sprite;

import app.json.JsonObject;
import app.util.IntArraySet;

public class SpriteAtlas implements JsonObject.Convertible {
    public final Sprite[] images;
    public final DayNightIcons icons;
    public final int[] identifiers;
    public final int[] mappings;
    public final transient IntArraySet identifierMap;

    public SpriteAtlas(final JsonObject json) {
        Object rawImages = json.entries.get("raw.images");

        JsonObject[] arr = (JsonObject[])rawImages;
        final int n = arr.length;
        Sprite[] arr2 = new Sprite[n];
        for(int i = 0;i < n;++i) {
            Sprite val = new Sprite(arr[i]);
            arr2[i] = val;
        }
        this.images=arr2;

        this.icons = new DayNightIcons((JsonObject)json.entries.get("icons"));
        this.identifiers = (int[])json.entries.get("identifiers");
        this.mappings = (int[])json.entries.get("mappings");
        this.identifierMap = new IntArraySet(this.identifiers);
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.put("raw.images", this.images);
        json.put("icons", this.icons);

        json.put("identifiers", this.identifiers);
        json.put("mappings", this.mappings);

        return json;
    }

    /**
     * First flag true chooses the day sets, second flag true the 2D variant.
     */
    public IconSet selectIconSet(boolean b1, boolean b2) {
        if (b1) {
            return b2 ? this.icons.day2d : this.icons.day3d;
        }
        else {
            return b2 ? this.icons.night2d : this.icons.night3d;
        }
    }
}
