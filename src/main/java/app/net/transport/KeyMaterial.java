package app.net.transport;

import app.json.JsonObject;

public class KeyMaterial implements JsonObject.Convertible {
    public final byte[] cipherKey;
    public final byte[] decodeKey;

    public KeyMaterial(byte[] cipherKey, byte[] decodeKey) {
        if (cipherKey.length == 0 || decodeKey.length == 0) {
            throw new IllegalArgumentException();
        }
        this.cipherKey = cipherKey;
        this.decodeKey = decodeKey;
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.putBytes("co", this.cipherKey);
        jsonObject.putBytes("dec", this.decodeKey);
        return jsonObject;
    }
}
