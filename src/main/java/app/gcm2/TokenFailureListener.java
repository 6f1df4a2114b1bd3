package app.gcm2;

/**
 * Only logs a token fetch failure; no retry is made here.
 */
public final class TokenFailureListener implements g.e.b.b.o.d {
    public final w.a.b logger;

    @Override
    public final void a(Exception exception) {
        this.logger.d("[FCM] Exception", exception);
    }

    public TokenFailureListener(w.a.b logger) {
        this.logger = logger;
    }
}
