package app.core.analytics;

import app.analytics.Callback;
import app.analytics.firebase.FirebaseEvent;

/**
 * The app's analytics bridge as the screens see it: it takes each event they report.
 */
public interface CallbackDispatcher<R> extends Callback<FirebaseEvent, R> {

    void check(FirebaseEvent event);
}
