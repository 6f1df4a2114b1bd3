package app.net.transport;

import app.json.JsonObject;

public class HandshakeParams implements JsonObject.Convertible {
    public final KeyMaterial codecs;
    public final byte peer;
    public byte[] sessionId;
    public final byte secure;

    public HandshakeParams(byte peer, byte secure, KeyMaterial codecSettings) {
        if (secure != 0 && secure != 1) {
            throw new IllegalArgumentException("sec:" + secure);
        }
        setSession(null);
        this.peer = peer;
        this.secure = secure;
        this.codecs = codecSettings;
    }

    public void setSession(byte[] session) {
        byte[] copy;
        if (session != null) {
            copy = new byte[session.length];
            System.arraycopy(session, 0, copy, 0, copy.length);
        } else {
            copy = null;
        }
        this.sessionId = copy;
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.putBytes("session", this.sessionId);
        jsonObject.entries.put("peer", Byte.valueOf(this.peer));
        jsonObject.entries.put("secure", Byte.valueOf(this.secure));
        jsonObject.putObject("codecs", this.codecs);
        return jsonObject;
    }
}
