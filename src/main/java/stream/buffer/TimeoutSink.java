package stream.buffer;

import java.io.IOException;

/**
 * A {@link Sink} that enforces a timeout on another.
 */
public class TimeoutSink implements Sink {
    public final Sink sink;
    public final AsyncTimeout timeout;

    public TimeoutSink(AsyncTimeout timeout, Sink sink) {
        this.timeout = timeout;
        this.sink = sink;
    }

    @Override
    public void write(Buffer2 source, long byteCount) {
        // Fails before anything is written when byteCount is negative or exceeds source.size.
        Util.checkOffsetAndCount(source.size, 0, byteCount);

        while (byteCount > 0L) {
            // Count how many bytes to write. This loop guarantees we split on a segment boundary.
            long toWrite = 0L;
            // Adds whole segments until the sum reaches 0x10000 (65536) bytes or byteCount. With
            // 8192-byte segments, 8 segments make exactly 65536. Only the last chunk may stop
            // mid-segment, when it is capped at byteCount.
            for (Segment s = source.head; toWrite < 0x10000; s = s.next) {
                int segmentSize = s.limit - s.pos;
                toWrite += segmentSize;
                if (toWrite >= byteCount) {
                    toWrite = byteCount;
                    break;
                }
            }

            // Emit one write. Only this section is subject to the timeout.
            boolean throwOnTimeout = false;
            // Each chunk gets its own enter and exit, so the timeout bounds a single write, not
            // the whole call.
            timeout.enter();
            try {
                sink.write(source, toWrite);
                // byteCount shrinks only after the wrapped write returns.
                byteCount -= toWrite;
                // Set only on success, so the exit in finally gets true only when no exception is
                // propagating.
                throwOnTimeout = true;
            } catch (Exception e) {
                // The wrapped sink may throw IOException without declaring it.
                if (e instanceof IOException) {
                    // When exit() returns true, the IOException goes through newTimeoutException.
                    // Otherwise it is rethrown unchanged.
                    throw sneakyThrow(timeout.exit() ? timeout.newTimeoutException((IOException) e) : e);
                }
                throw e;
            } finally {
                timeout.exit(throwOnTimeout);
            }
        }
    }

    @Override
    public void flush() {
        boolean throwOnTimeout = false;
        // Same enter/exit pattern as write, around a single flush.
        timeout.enter();
        try {
            sink.flush();
            throwOnTimeout = true;
        } catch (Exception e) {
            if (e instanceof IOException) {
                throw sneakyThrow(timeout.exit() ? timeout.newTimeoutException((IOException) e) : e);
            }
            throw e;
        } finally {
            timeout.exit(throwOnTimeout);
        }
    }

    @Override
    public void close() {
        boolean throwOnTimeout = false;
        timeout.enter();
        try {
            sink.close();
            throwOnTimeout = true;
        } catch (Exception e) {
            if (e instanceof IOException) {
                throw sneakyThrow(timeout.exit() ? timeout.newTimeoutException((IOException) e) : e);
            }
            throw e;
        } finally {
            timeout.exit(throwOnTimeout);
        }
    }

    @Override
    public Timeout getTimeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return "AsyncTimeout.sink(" + sink + ")";
    }

    /** Throws {@code thrown} even though it may be a checked exception that isn't declared. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
