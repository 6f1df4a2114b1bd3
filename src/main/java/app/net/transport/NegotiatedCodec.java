package app.net.transport;

public class NegotiatedCodec extends CodecSession {
    public NegotiatedCodec(byte[] codecs) {
        super(codecs);
    }
}
