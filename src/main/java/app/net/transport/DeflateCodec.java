package app.net.transport;

public class DeflateCodec extends CompressingCodec {
    public DeflateCodec(NegotiatedCodec session) {
    }
}
