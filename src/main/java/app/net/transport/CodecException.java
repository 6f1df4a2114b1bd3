package app.net.transport;

public class CodecException extends Exception {
    public CodecException(String message) {
        super(message);
    }
}
