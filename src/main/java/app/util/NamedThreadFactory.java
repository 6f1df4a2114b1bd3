/*
 * Creates threads for executors on top of the default thread factory. Each task is wrapped so that
 * any Throwable it throws is caught, wrapped with the failing thread's name, and rethrown inside a
 * Runnable posted to the main thread's handler. Failures on workers therefore surface on the UI
 * thread instead of ending the worker silently. Threads are named with the prefix and a counter in
 * debug builds, and each one gets the configured priority. An optional uncaught-exception handler
 * forwards errors the same way, with logging.
 */
package app.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.brand.DebugFlags;
import app.map.tiles.request.MainThreadExecutor;

public class NamedThreadFactory implements ThreadFactory {
    public final String namePrefix;
    public final ThreadFactory delegate;
    public final AtomicInteger threadCount;
    public final int priority;
    public final boolean handleUncaught;

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(NamedThreadFactory.class);

    public NamedThreadFactory(String namePrefix, int priority, boolean handleUncaught) {
        // Rejects priorities outside Thread.MIN_PRIORITY..MAX_PRIORITY at construction; otherwise
        // setPriority would throw later, on each newThread call.
        if (priority > Thread.MAX_PRIORITY || priority < Thread.MIN_PRIORITY) {
            throw new IllegalArgumentException();
        }

        this.priority = priority;
        this.namePrefix = namePrefix;
        this.threadCount = new AtomicInteger();
        this.delegate = Executors.defaultThreadFactory();
        this.handleUncaught = handleUncaught;
    }

    public static ThreadFactory create(String namePrefix) {
        return new NamedThreadFactory(namePrefix, Thread.NORM_PRIORITY, false);
    }

    public static ThreadFactory create(String namePrefix, int priority) {
        return new NamedThreadFactory(namePrefix, priority, false);
    }

    public Thread newThread(final Runnable r) {
        // Catches every Throwable from r.run, so task failures reach the main thread through this
        // path rather than through the uncaught handler installed below.
        Runnable rAndReportExceptions = () -> {
            try {
                r.run();
            } catch (Throwable e) {
                RuntimeException runtimeException = wrapWithThreadInfo(e);
                new MainThreadExecutor().handler.post(() -> rethrowUnlogged(runtimeException));
            }
        };
        Thread thread = delegate.newThread(rAndReportExceptions);

        // Without DebugFlags.debug, threads keep the delegate's default names and the counter does
        // not advance.
        if (DebugFlags.debug) {
            thread.setName(namePrefix + "-thread-" + threadCount.incrementAndGet());
        }

        thread.setPriority(priority);

        if (handleUncaught) {
            thread.setUncaughtExceptionHandler((t, e) -> {
                RuntimeException ex = wrapWithThreadInfo(e);
                new MainThreadExecutor().handler.post(() -> rethrow(ex));
            });
        }


        return thread;
    }

    /**
     * Runs on the failing thread, so Thread.currentThread() records the worker in the message,
     * e.g. "message: boom, originThread: Thread[...]".
     */
    public static RuntimeException wrapWithThreadInfo(Throwable e) {
        String detailedMessage = new StringBuilder("message: ")
                .append(e.getMessage())
                .append(", originThread: ").append(Thread.currentThread())
                .toString();
        return new RuntimeException(detailedMessage, e);
    }

    public static void rethrow(RuntimeException ex) {
        LOG.error("CustomThreadFactory rethrowing on ui");
        // Throwing from inside the posted Runnable makes the exception escape on the main thread's
        // looper, not on the worker.
        throw new RuntimeException(ex);
    }

    public static void rethrowUnlogged(RuntimeException ex) {
        throw new RuntimeException(ex);
    }

}
