package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import l.c.i.a.z;

import w.a.b;
import w.a.c;

public class StreamUtils {
    public static final b log = c.a(StreamUtils.class);

    /**
     * Close failures are logged, never thrown, so this can run in a finally block without hiding
     * an earlier exception.
     */
    public static void closeQuietly(InputStream stream) {
        IOException e = z.a(stream);
        if (e != null) {
            log.b("Could not close stream " + stream, e);
        }
    }

    public static void closeQuietly(OutputStream stream) {
        IOException e = null;
        // A null stream is skipped with nothing logged.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e2) {
                e = e2;
            }
        }
        if (e != null) {
            log.b("Could not close stream " + stream, e);
        }
    }
}
