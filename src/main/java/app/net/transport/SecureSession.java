package app.net.transport;

public interface SecureSession extends Flags {
}
