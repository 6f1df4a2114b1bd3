/*
 * Draws one random UUID at construction, so all events sent through one provider share a session
 * id; it also exposes the preferences that hold the registration id.
 */
package app.analytics;

import android.support.annotation.NonNull;

import app.analytics2.AnalyticsSink;
import app.preferences.PersistentPreferences;

import java.util.UUID;

public final class SessionIdProvider implements AnalyticsSink {

  public final PersistentPreferences preferences;
  public final UUID sessionId;

  public SessionIdProvider(@NonNull PersistentPreferences persistentPreferences) {
    this.preferences = persistentPreferences;
    UUID randomUUID = UUID.randomUUID();
    this.sessionId = randomUUID;
  }
}
