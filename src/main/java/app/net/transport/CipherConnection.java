package app.net.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

public class CipherConnection implements Connection {
    public final Key key;
    public final AlgorithmParameterSpec params;
    public final Connection inner;
    public final String transform;

    public CipherConnection(Connection connection, String transform, Key key, AlgorithmParameterSpec algorithmParameterSpec) {
        this.inner = connection;
        this.transform = transform;
        this.key = key;
        this.params = algorithmParameterSpec;
    }

    @Override
    public InputStream openInput() throws IOException {
        return new DecryptingInputStream(this.inner.openInput(), this.transform, this.key, this.params);
    }

    @Override
    public OutputStream openOutput() throws IOException {
        return new EncryptingOutputStream(this.inner.openOutput(), this.transform, this.key, this.params);
    }

    @Override
    public void close() {
        this.inner.close();
    }

    @Override
    public void checkResponse() throws IOException {
        this.inner.checkResponse();
    }

    @Override
    public String toString() {
        return this.inner.toString();
    }
}
