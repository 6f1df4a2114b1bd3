package app.net.transport;

public final class CodecVersionOne extends Packet {
    public CodecVersionOne() {
        super(1);
    }
}
