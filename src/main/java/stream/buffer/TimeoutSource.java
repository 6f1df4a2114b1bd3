/*
 * Runs each read and close of a wrapped Source under an AsyncTimeout: timeout.enter() starts the
 * watch before the call, and timeout.exit(throwOnTimeout) in the finally block ends it.
 * throwOnTimeout becomes true only after the wrapped call returns normally. An IOException from
 * the wrapped call is replaced by timeout.newTimeoutException when the no-argument timeout.exit()
 * returns true; other exceptions pass through unchanged.
 */
package stream.buffer;

import java.io.IOException;

/**
 * A {@link Source} that enforces a timeout on another.
 */
public class TimeoutSource implements Source {
    public final AsyncTimeout timeout;
    public final Source source;

    public TimeoutSource(AsyncTimeout timeout, Source source) {
        this.timeout = timeout;
        this.source = source;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        boolean throwOnTimeout = false;
        timeout.enter();
        try {
            long result = source.read(sink, byteCount);
            throwOnTimeout = true;
            return result;
        } catch (Exception e) {
            // The wrapped source may throw IOException without declaring it.
            if (e instanceof IOException) {
                // sneakyThrow returns RuntimeException only so the call can follow throw, letting
                // the compiler see this branch ends; it throws before it can return.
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
            source.close();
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
        return "AsyncTimeout.source(" + source + ")";
    }

    /** Throws {@code thrown} even though it may be a checked exception that isn't declared. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
