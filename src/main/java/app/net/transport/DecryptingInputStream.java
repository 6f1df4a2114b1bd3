package app.net.transport;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

public class DecryptingInputStream extends InputStream {
    public int available;
    public final Cipher cipher;
    public volatile boolean closed;
    public byte[] plainBuffer;
    public final byte[] readBuffer;
    public int readOffset;
    public final InputStream source;

    public DecryptingInputStream(InputStream inputStream, String transform, Key key, AlgorithmParameterSpec algorithmParameterSpec) {
        this.source = inputStream;
        this.readBuffer = new byte[1024];
        this.plainBuffer = new byte[0];
        try {
            this.cipher = Cipher.getInstance(transform);
            this.cipher.init(2, key, algorithmParameterSpec);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads and decrypts the next chunk, which is prefixed by its length as a base-128 varint.
     */
    public final boolean readChunk() throws IOException {
        int length = this.source.read();
        if (length != -1) {
            int value = length & 127;
            int shift = 7;
            while ((length & 128) != 0) {
                if (shift > 28) {
                    throw new IOException("S");
                }
                length = this.source.read();
                if (length == -1) {
                    throw new EOFException("S");
                }
                value |= (length & 127) << shift;
                shift += 7;
            }
            if (value < 0) {
                throw new IOException("S");
            }
            length = value;
        }
        if (length == -1) {
            return false;
        }
        if (length == 0) {
            throw new IOException("Z");
        }
        int written = 0;
        while (length > 0) {
            int read = this.source.read(this.readBuffer, 0, Math.min(length, this.readBuffer.length));
            if (read == -1) {
                throw new EOFException();
            }
            length -= read;
            ensureCapacity(written + this.cipher.getOutputSize(read));
            try {
                written += this.cipher.update(this.readBuffer, 0, read, this.plainBuffer, written);
            } catch (ShortBufferException e) {
                throw new IOException(e.toString());
            }
        }
        try {
            this.readOffset = 0;
            ensureCapacity(written + this.cipher.getOutputSize(0));
            this.available = written + this.cipher.doFinal(this.plainBuffer, written);
            if (this.available != 0) {
                return true;
            }
            throw new IOException("A");
        } catch (Exception e) {
            throw new IOException(e.toString());
        }
    }

    private void ensureCapacity(int required) {
        if (this.plainBuffer.length < required) {
            this.plainBuffer = Arrays.copyOf(this.plainBuffer, Math.max(required, this.plainBuffer.length * 2));
        }
    }

    @Override
    public int available() throws IOException {
        if (!this.closed) {
            return this.available;
        }
        throw new IOException("C");
    }

    @Override
    public void close() throws IOException {
        this.source.close();
        this.closed = true;
    }

    @Override
    public int read() throws IOException {
        if (this.closed) {
            throw new IOException("C");
        } else if (this.available != 0 || readChunk()) {
            this.available--;
            return this.plainBuffer[this.readOffset++] & 255;
        } else {
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        this.available = 0;
        this.source.reset();
    }

    @Override
    public long skip(long count) throws IOException {
        if (this.closed) {
            throw new IOException("C");
        } else if (count <= 0) {
            return 0;
        } else {
            if (this.available != 0 || readChunk()) {
                long min = Math.min((long) this.available, count);
                this.readOffset = (int) (((long) this.readOffset) + min);
                this.available = (int) (((long) this.available) - min);
                return min;
            }
            return 0;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if ((offset | length | (offset + length) | (buffer.length - (offset + length))) < 0) {
            throw new IndexOutOfBoundsException();
        } else if (this.closed) {
            throw new IOException("C");
        } else if (length == 0) {
            return 0;
        } else {
            if (this.available != 0 || readChunk()) {
                int min = Math.min(this.available, length);
                System.arraycopy(this.plainBuffer, this.readOffset, buffer, offset, min);
                this.readOffset += min;
                this.available -= min;
                return min;
            }
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }
}
