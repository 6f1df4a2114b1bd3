/*
 * A group of icon frames: an indexed frames array plus separate highlight and selection frames,
 * each built from its own JSON object and written back under the same keys.
 */
package app.sprite;

import app.json.JsonObject;

public class IconSet implements JsonObject.Convertible {
    
    public final SpriteFrame highlight;
    
    public final SpriteFrame[] frames;
    
    public final SpriteFrame selection;
    
    public IconSet(final JsonObject json) {
        Object arr = json.entries.get("icons");

        // "icons" must hold a JsonObject array for this cast to succeed.
        JsonObject[] arr2 = (JsonObject[])arr;

        int n = arr2.length;
        SpriteFrame[] arr3 = new SpriteFrame[n];

        for (int i = 0; i < n; ++i) {
            SpriteFrame ff = new SpriteFrame(arr2[i]);
            arr3[i] = ff;
        }
        frames=arr3;
        this.selection = new SpriteFrame((JsonObject)json.entries.get("selection"));
        this.highlight = new SpriteFrame((JsonObject)json.entries.get("highlight"));
    }
    
    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.put("icons",this.frames);

        json.put("selection", this.selection);
        json.put("highlight", this.highlight);
        return json;
    }
    public SpriteFrame getFrame(int n) {
        // An index outside frames throws ArrayIndexOutOfBoundsException.
        return this.frames[n];
    }
}
