/*
 * Tile request of type 65546 built on BaseRequest, holding tile codes, a tile level and a simple
 * flag.
 */
package app.server.request;

import app.json.JsonObject;

public class TileRequest extends BaseRequest {

    public TileRequest() {
        super(65546);
    }

    /**
     * Returns the simple entry as stored, or null when it is absent; a value that is not a Boolean
     * throws ClassCastException.
     */
    public Boolean isSimple() {
        return (Boolean) getDefaultAttribute().entries.get("simple");
    }

    public TileRequest(int[] tileCode, byte tileLevel, Boolean simple) {
        super(65546);
        JsonObject defaultAttribute = getDefaultAttribute();
        defaultAttribute.put2("tile.codes", tileCode);
        // Put directly into entries, so the byte is autoboxed: a level of 12 is stored as Byte 12,
        // not as Integer.
        defaultAttribute.entries.put("tile.level", tileLevel);
        defaultAttribute.put2("simple", simple);
    }
}
