/*
 * Wraps another Connection and counts the bytes that pass through the streams it opens, then
 * pushes those counts into a NetworkTransfer obtained by casting the Meter. The bytesRead and
 * bytesWritten counters grow as the wrapper streams are used. Each openInput or openOutput first
 * pushes the pending count for its own direction and zeroes it. close pushes both counts and
 * notifies the transfer's listener. checkResponse and toString pass straight through, and read
 * failures are reported to the transfer before they are rethrown.
 */
package app.net.transport;

import app.core.service.NetworkTransfer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CountingTransport implements Connection {
    
    public final Connection wrapped;
    /**
     * Every use casts this to NetworkTransfer, so any other Meter makes close, openInput,
     * openOutput and failing reads throw ClassCastException.
     */
    public final Meter stats;
    /**
     * Counts not yet pushed to stats. The stream wrappers below add to them, and they are zeroed
     * each time they are pushed.
     */
    public long bytesRead;
    public long bytesWritten;
    
    public CountingTransport(Connection wrapped, Meter stats) {
        this.wrapped = wrapped;
        this.stats = stats;
    }

    @Override
    public void close() {
        // Both directions are flushed after the wrapped close. For example, 10 bytes read and 4
        // written give addInput(10) and addOutput(4), leave both counters at 0, and end with one
        // notifyListener call.
        wrapped.close();
        
        long readCount = bytesRead;
        NetworkTransfer transfer = (NetworkTransfer) stats;
        transfer.start();
        transfer.transfer.addInput(readCount);
        bytesRead = 0;
        long bytes = bytesWritten;
        NetworkTransfer writeTransfer = (NetworkTransfer) stats;
        writeTransfer.start();
        writeTransfer.transfer.addOutput(bytes);
        bytesWritten = 0;
        ((NetworkTransfer) stats).notifyListener();
    }
    
    @Override
    public String toString() {
        return wrapped.toString();
    }

    @Override
    public void checkResponse() throws IOException {
        wrapped.checkResponse();
    }

    @Override
    public OutputStream openOutput() throws IOException {
        // Pushes the writes counted since the last push before a new output is opened, so every
        // open starts a fresh tally.
        long bytes = bytesWritten;
        NetworkTransfer transfer = (NetworkTransfer) stats;
        transfer.start();
        transfer.transfer.addOutput(bytes);
        bytesWritten = 0;
        final OutputStream output = wrapped.openOutput();
        return new OutputStream() {
            
            @Override
            public void flush() throws IOException {
                output.flush();
            }
            
            @Override
            public void close() throws IOException {
                output.close();
            }
            
            @Override
            public void write(byte[] data, int offset, int length) throws IOException {
                output.write(data, offset, length);
                // The count is added only after the underlying write returns, so bytes from a
                // write that throws are never counted.
                bytesWritten += length;
            }
            
            @Override
            public void write(byte[] data) throws IOException {
                // Routes through the three-argument write so the length is counted in one place
                // only.
                write(data, 0, data.length);
            }
            
            @Override
            public void write(int value) throws IOException {
                output.write(value);
                bytesWritten++;
            }
            
        };
    }

    @Override
    public InputStream openInput() throws IOException {
        long bytes = bytesRead;
        NetworkTransfer transfer = (NetworkTransfer) stats;
        transfer.start();
        transfer.transfer.addInput(bytes);
        bytesRead = 0;
        final InputStream input = wrapped.openInput();
        
        return new InputStream() {
            
            @Override
            public int read(byte[] data, int offset, int length) throws IOException {
                try {
                    int bytes = input.read(data, offset, length);
                    // Both -1 (end of stream) and 0 are left out of the count.
                    if (bytes > 0) {
                        bytesRead += bytes;
                    }
                    return bytes;
                } catch (IOException ex) {
                    ((NetworkTransfer) stats).reportError(ex);
                    // The exception is rethrown after reporting, so the caller still sees the
                    // failure.
                    throw ex;
                }
            }
            
            @Override
            public int read(byte[] data) throws IOException {
                return read(data, 0, data.length);
            }
            
            @Override
            public void close() throws IOException {
                input.close();
            }
            
            @Override
            public int read() throws IOException {
                try {
                    int result = input.read();
                    if (result != -1) {
                        bytesRead++;
                    }
                    return result;
                } catch (IOException ex) {
                    ((NetworkTransfer) stats).reportError(ex);
                    throw ex;
                }
            }
            
        };
    }

}
