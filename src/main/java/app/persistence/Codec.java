/*
 * Contract for decoding one versioned file: its name, the version it expects, and how to read what
 * follows the version.
 */
package app.persistence;

import java.io.DataInputStream;
import java.io.IOException;

public interface Codec<T> {
	T read(DataInputStream dataInputStream) throws IOException;

	String fileName();

	int version();
}
