/*
 * Resets the app to a signed-out state when post is called. It logs out, cancels the server
 * connection, and resets synced data and route state. It then wipes the default preferences,
 * keeping the stored email and marketing acknowledgement, and stores the first remote route type
 * as the trip type. Next it removes a fixed set of registration and analytics keys from the
 * persistent store and raises a flag asking for user data to be reset. Every step runs inline on
 * the calling thread before the optional runnable is invoked.
 */
package app.core.service;

import app.map.tiles.request.RouteController;
import app.model2.RouteType;
import app.model2.RouteTypeList;
import app.network.session.IdleTaskRunner;
import app.preferences.AppPreference;
import app.preferences.BasePreferences;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;

import kotlin.jvm.internal.Intrinsics;

public class AppResetManager implements TaskRunner {

  public final RegistrationManager registrationManager;
  public final IdleTaskRunner serverConnectionManager;
  public final SyncManager settingsManager;
  public final RouteController mapManager;
  public final DefaultPreferences preferences;
  public final PersistentPreferences persistentPreferences;

  /**
   * All six dependencies are checked in parameter order. The first null one makes Intrinsics throw
   * with that parameter's label, so a half-built instance is never stored.
   */
  public AppResetManager(RegistrationManager registrationManager,
                         IdleTaskRunner serverConnectionManager, SyncManager settingsManager,
                         RouteController mapManager,
                         DefaultPreferences preferences,
                         PersistentPreferences persistentPreferences) {
    if (registrationManager == null) {
      Intrinsics.checkParameterIsNotNull(registrationManager, "registrationManager");
      throw null;
    }

    if (serverConnectionManager == null) {
      Intrinsics.checkParameterIsNotNull(serverConnectionManager, "serverConnectionManager");
      throw null;
    }

    if (settingsManager == null) {
      Intrinsics.checkParameterIsNotNull(settingsManager, "settingsManager");
      throw null;
    }

    if (mapManager == null) {
      Intrinsics.checkParameterIsNotNull(mapManager, "mapManager");
      throw null;
    }

    if (preferences == null) {
      Intrinsics.checkParameterIsNotNull(preferences, "nePreferences");
      throw null;
    }

    if (persistentPreferences == null) {
      Intrinsics.checkParameterIsNotNull(persistentPreferences, "nePersistentPreferences");
      throw null;
    }

    this.registrationManager = registrationManager;
    this.serverConnectionManager = serverConnectionManager;
    this.settingsManager = settingsManager;
    this.mapManager = mapManager;
    this.preferences = preferences;
    this.persistentPreferences = persistentPreferences;
  }

  /**
   * The runnable is run directly at the end rather than handed to another thread, so it sees the
   * reset already complete; a null runnable just skips the callback.
   */
  @Override
  public void post(Runnable runnable) {
    registrationManager.logout(true);
    serverConnectionManager.cancel();
    settingsManager.resetAll();
    mapManager.resetRouteState();

    // Email and marketing consent are read before clear and written back after it, so they
    // survive the reset. Moving clear earlier would lose them.
    String meToken = preferences.getStringOrDefault(PrefKey.STORED_EMAIL);
    boolean someBoolean = preferences.getBoolean(PrefKey.MARKETING_ACK);

    preferences.clear();
    preferences.putString(PrefKey.STORED_EMAIL, meToken);
    preferences.putBoolean(PrefKey.MARKETING_ACK, someBoolean);

    // Route types are read from the settings manager's remote data after resetAll has run. A null
    // list throws NullPointerException here, after the preferences have already been cleared.
    RouteTypeList routeTypes = settingsManager.remoteDataManager.getItem();
    if (routeTypes == null) {
      Intrinsics.throwNpe();
      throw null;
    }

    // With an empty list no trip type is written, so SETTINGS_TRIP_TYPE stays absent after the
    // clear. If the first item has identifier 7, the string "7" is stored.
    if (routeTypes.items.length > 0) {
      BasePreferences basePreferences = this.preferences;
      PrefKey preferenceKey = PrefKey.SETTINGS_TRIP_TYPE;
      RouteType routeType = routeTypes.items[0];
      Intrinsics.checkExpressionValueIsNotNull(routeType, "routeTypes!!.get(0)");
      basePreferences.putString(preferenceKey, Integer.toString(routeType.identifier));
    }

    // These keys live in the persistent store, which the clear above does not touch. Only these
    // six are removed; any other persistent keys survive the reset.
    AppPreference[] persistentKeys = new AppPreference[]{
        AppPreference.REGISTRATION_ID,
        AppPreference.REGISTRATION_EMAIL,
        AppPreference.REGISTRATION_EMAIL_SOURCE,
        AppPreference.ADWORDS_CONVERSION_REPORTER_ENABLED,
        AppPreference.FACEBOOK_ANALYTICS_ENABLED,
        AppPreference.GOOGLE_ANALYTICS_ENABLED
    };

    for (final AppPreference preference : persistentKeys) {
      this.persistentPreferences.remove(preference);
    }

    // NavigationController.onUserDataLoaded reads this flag, passes it to performSync and then
    // sets it back to false.
    preferences.putBoolean(PrefKey.SHOULD_RESET_USER_DATA, true);

    if (runnable != null) {
      runnable.run();
    }
  }

}
