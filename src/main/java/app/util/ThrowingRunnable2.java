package app.util;

/**
 * Passes the stored exception to NamedThreadFactory.rethrow on every run.
 */
public final class ThrowingRunnable2 implements Runnable {

    private final RuntimeException exception;

    public ThrowingRunnable2(RuntimeException exception) {
        this.exception = exception;
    }

    @Override
    public final void run() {
        NamedThreadFactory.rethrow(exception);
    }
}
