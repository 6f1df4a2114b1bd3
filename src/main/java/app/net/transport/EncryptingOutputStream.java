/*
 * Encrypts written bytes in chunks of up to 8192 plaintext bytes. Each chunk goes through doFinal
 * and is written to out as a length prefix of 7-bit groups, lowest group first with the high bit
 * set while more follow, then the ciphertext. Because doFinal returns the Cipher to its
 * initialized state, every chunk is encrypted under the same key and parameters. A chunk is
 * emitted when a write finds the chunk full, on flush, and on close.
 */
package app.net.transport;

import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

public class EncryptingOutputStream extends OutputStream {
    
    public final int bufferSize;
    public final OutputStream out;
    public final Cipher cipher;
    public final byte[] buffer;
    public final byte[] singleByte;
    public volatile boolean closed;
    /**
     * buffered counts ciphertext bytes already placed in buffer; remaining counts plaintext bytes
     * the current chunk can still take.
     */
    public int buffered;
    public int remaining;
    
    public EncryptingOutputStream(OutputStream out, String cipherAlgorithm,
                                  Key key, AlgorithmParameterSpec spec) {
        this.bufferSize = 0x2000;
        this.out = out;
        try {
            this.cipher = Cipher.getInstance(cipherAlgorithm);
            this.cipher.init(Cipher.ENCRYPT_MODE, key, spec);
        } catch (GeneralSecurityException ex) {
            throw new RuntimeException(ex);
        }
        // Sized with getOutputSize for a full chunk, so a chunk's ciphertext together with the
        // doFinal output fits.
        this.buffer = new byte[cipher.getOutputSize(bufferSize)];
        this.remaining = bufferSize;
        this.singleByte = new byte[1];
    }

    public final void flushBuffer() throws IOException {
        try {
            buffered += this.cipher.doFinal(buffer, buffered);
        } catch (Exception ex) {
            throw new IOException(ex.toString());
        }
        int length = buffered;
        // A chunk that yields no ciphertext is rejected with IOException "O" rather than written
        // as a zero-length frame.
        if (length == 0) {
            throw new IOException("O");
        }
        //Writes variable-length encoding of buffer length
        while (length > 0) {
            // For example, length 300 is written as 0xAC (44 with the continuation bit) and then
            // 0x02, because 300 >> 7 is 2.
            out.write((length & 0x7f) | (length > 0x7f ? 0x80 : 0));
            length >>= 7;
        }
        //Writes buffer
        out.write(buffer, 0, buffered);
        buffered = 0;
        remaining = bufferSize;
    }
    
    @Override
    public void close() throws IOException {
        // A final frame is written only if plaintext is pending. out is closed either way, and a
        // second close skips the flush.
        if (!closed && remaining < bufferSize) {
            flushBuffer();
        }
        out.close();
        closed = true;
    }
    
    @Override
    public void flush() throws IOException {
        if (closed) {
            throw new IOException("C");
        }
        // A partial chunk is sent as its own frame, so frequent flushes yield many small frames;
        // with nothing pending, out is not flushed.
        if (remaining < bufferSize) {
            flushBuffer();
            out.flush();
        }
    }
    
    @Override
    public void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }
    
    @Override
    public void write(int byteValue) throws IOException {
        if (closed) {
            throw new IOException("C");
        }
        // A full chunk is sent only when the next byte arrives, so the last full chunk waits for a
        // later write, flush or close.
        if (remaining == 0) {
            flushBuffer();
        }
        singleByte[0] = (byte)byteValue;
        try {
            buffered += cipher.update(singleByte, 0, 1, buffer, buffered);
        } catch (ShortBufferException ex) {
            throw new IOException(ex.toString());
        }
        remaining -= 1;
    }
    
    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        // The OR of the four values is negative if any one is, which also catches offset + length
        // overflowing int.
        if (((offset | length | (offset + length) | (data.length - (offset + length))) < 0)) {
            throw new IndexOutOfBoundsException();
        }
        if (closed) {
            throw new IOException("C");
        }
        while (length > 0) {
            if (remaining == 0) {
                flushBuffer();
            }
            // Splits input at chunk boundaries. For example, 10000 bytes written into an empty
            // chunk fill 8192, flush, then put 1808 into the next chunk.
            int len = Math.min(length, remaining);
            try {
                buffered += cipher.update(data, offset, len, buffer, buffered);
            } catch (ShortBufferException ex) {
                throw new IOException(ex.toString());
            }
            length -= len;
            offset += len;
            remaining -= len;
        }
    }

}
