package app.net.transport;

import app.json.JsonObject;

public class HandshakeMarker implements JsonObject.Convertible {
}
