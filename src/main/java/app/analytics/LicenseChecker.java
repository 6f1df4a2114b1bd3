package app.analytics;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.firebase.FirebaseEvent;
import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's Firebase analytics bridge: the screens hand it each FirebaseEvent, and it logs the
 * event through FirebaseAnalytics while the user allows analytics (GOOGLE_ANALYTICS_ENABLED).
 */
public final class LicenseChecker implements Function1<FirebaseEvent, Unit> {

  public final FirebaseAnalytics firebaseAnalytics;
  public final PersistentPreferences preferences;

  public LicenseChecker(@NonNull Context context, @NonNull PersistentPreferences preferences) {
    this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    this.preferences = preferences;
  }

  @Override
  public Unit invoke(@NonNull FirebaseEvent event) {
    // The consent is read on every event, so a change in the settings applies to the next one.
    if (preferences.getBoolean(AppPreference.GOOGLE_ANALYTICS_ENABLED)) {
      firebaseAnalytics.logEvent(event.getEventString(), event.getParameters());
    }
    return Unit.INSTANCE;
  }
}
