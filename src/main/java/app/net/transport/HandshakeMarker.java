package app.net.transport;

public class HandshakeMarker {
}
