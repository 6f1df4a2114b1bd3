/*
 * An output stream that stores no bytes and only feeds each written byte into a SHA-1 digest;
 * closing it finishes the hash into the digest field.
 */
package app.io;

import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha1DigestStream extends OutputStream {
	public final MessageDigest sha1;
	public byte[] digest;

	public Sha1DigestStream() {
		try {
			this.sha1 = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void close() {
		// The hash is finished only on the first close, so closing again keeps the same digest;
		// until then digest is null.
		if(this.digest == null)
			this.digest = this.sha1.digest();
	}

	@Override
	public void write(int oneByte) {
		this.sha1.update((byte)(oneByte & 0xff));
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		this.sha1.update(buffer, offset, count);
	}

	@Override
	public void write(byte[] buffer) {
		this.sha1.update(buffer, 0, buffer.length);
	}
}
