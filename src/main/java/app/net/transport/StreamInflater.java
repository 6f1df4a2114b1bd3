package app.net.transport;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * InflatingInputStream returns itself from wrap, so starting a new frame replaces the stream
 * handed out before.
 */
public interface StreamInflater extends Closeable, Flags {

	/**
	 * Prepares this stream to inflate the next length-prefixed frame of the
	 * given stream.
	 * 
	 * @param source the compressed input stream to be read from
	 * @return the decompressing input stream based on the zipped data
	 */
	public InputStream wrap(InputStream source);

	/**
	 * Release native resources.
	 */
	@Override
	public void close();

	/**
	 * Skips remaining bytes in the message frame until, but excluding, the next
	 * frame. Blocks until all bytes are skipped or the end of the stream is
	 * reached.
	 * 
	 * @throws IOException if an error occurs while reading
	 */
	public void drain() throws IOException;
}
