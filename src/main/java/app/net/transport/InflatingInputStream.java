/*
 * Decompresses length-prefixed deflate frames from a source stream, reusing one Inflater across
 * frames. wrap resets the state for the next frame. read first decodes the frame's compressed
 * length, then feeds the inflater at most that many source bytes, in chunks of up to 512. drain
 * skips what is left of the frame, and close ends the Inflater, after which wrap and read throw
 * IllegalStateException.
 */
package app.net.transport;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipException;

public class InflatingInputStream extends InputStream implements StreamInflater {

	public final byte[] oneByte = new byte[1];
	public Inflater inflater;
	public InputStream source;
	/**
	 * Compressed bytes of the current frame still unread from the source, or -1 before the frame's
	 * length prefix has been read.
	 */
	public int remaining;
	public byte[] buffer;
	public boolean finished;

	@Override
	public InputStream wrap(InputStream zipped) {

		if (inflater == null)
			throw new IllegalStateException();
		source = zipped;
		remaining = -1;
		finished = false;
		inflater.reset();

		return this;
	}

	@Override
	public void close() {

		if (inflater != null) {
			inflater.end();
			inflater = null;
			buffer = null;
		}
	}

	@Override
	public int read() throws IOException {
		// Masks the byte to 0 to 255, so a data byte of 0xFF is not mistaken for the -1 end
		// marker.
		return (read(oneByte, 0, 1) != -1) ? 0xFF & oneByte[0] : -1;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {

		if (off < 0 || len < 0 || off + len < 0 || off + len > b.length)
			throw new IndexOutOfBoundsException();

		if (inflater == null)
			throw new IllegalStateException();
		if (len == 0)
			return 0;
		if (finished)
			return -1;
		if (remaining == -1) {
			// the frame starts with its compressed length as a base-128 varint, low bits first
			int shift = 0;
			int value = 0;
			int next;
			do {
				next = source.read();
				if (next == -1)
					throw new EOFException();
				// Example: the bytes 0xAC 0x02 give 0x2C | (2 << 7) = 44 + 256 = 300 compressed
				// bytes.
				value |= (next & 127) << shift;
				shift += 7;
			} while ((next & 128) != 0);
			remaining = value;
		}
		try {
			for (;;) {
				int n = inflater.inflate(b, off, len);
				if (n != 0) {
					return n;
				}
				// A finished inflater, or one asking for a preset dictionary, ends the frame with
				// -1.
				if (inflater.finished()) {
					finished = true;
					return -1;
				} else if (inflater.needsDictionary()) {
					finished = true;
					return -1;
				} else if (inflater.needsInput()) {

					// The frame's compressed bytes are used up but the inflater still wants input,
					// so the frame is short and EOFException is thrown.
					if (remaining == 0) {
						throw new EOFException();
					}
					// Never reads past remaining, so the bytes of the next frame stay in the
					// source.
					int n2 = source.read(buffer, 0, Math.min(buffer.length, remaining));
					if (n2 == -1)
						throw new EOFException();
					remaining -= n2;
					inflater.setInput(buffer, 0, n2);
				}
			}
		} catch (DataFormatException e) {
			throw new ZipException(e.toString());
		}
	}

	@Override
	public long skip(long byteCount) throws IOException {
		// Reads one decompressed byte at a time; returns the count skipped before the frame ended,
		// or byteCount if none ended it.
		long c = 0;
		byte[] b = new byte[1];
		while (c < byteCount) {
			if (read(b, 0, b.length) == -1) {
				return c;
			}
			c++;
		}
		return byteCount;
	}

	@Override
	public void drain() throws IOException {

		// Discards one source byte for each compressed byte not yet handed to the inflater.
		// Starting from zero or above, the post-decrement leaves remaining at -1.
		while (remaining-- > 0) {

			if (source.read() == -1) {
				throw new EOFException();
			}
		}
		finished = true;
	}

	public InflatingInputStream() {
		inflater = new Inflater();
		buffer = new byte[512];
	}
}
