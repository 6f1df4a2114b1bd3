/*
 * CipherInputStream variant whose close goes straight to the wrapped stream, bypassing the cipher
 * stream's own closing steps.
 */
package app.security.crypto;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

public class DecryptingStream extends CipherInputStream {

    public DecryptingStream(EncryptedStreams enc, InputStream is, Cipher c) {
        super(is, c);
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
