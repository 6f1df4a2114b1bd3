package app.net.transport;

import java.io.InputStream;

public class PassthroughDecoder implements StreamInflater {
    @Override
    public InputStream wrap(InputStream in) {
        return in;
    }

    @Override
    public void drain() {
    }

    @Override
    public void close() {
    }
}
