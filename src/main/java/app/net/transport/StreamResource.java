/*
 * Empty interface that only marks a type as Closeable under this name.
 */
package app.net.transport;

import java.io.Closeable;

public interface StreamResource extends Closeable {
}
