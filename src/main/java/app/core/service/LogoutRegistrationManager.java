/*
 * An AppResetManager variant that also signs the user out of Facebook login. Every post call first
 * logs out through the Facebook SDK's LoginManager and then hands the runnable to the base class.
 */
package app.core.service;

import com.facebook.login.LoginManager;

import app.network.session.IdleTaskRunner;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.map.tiles.request.RouteController;

public final class LogoutRegistrationManager extends AppResetManager {
    public LogoutRegistrationManager(RegistrationManager registrationManager, IdleTaskRunner serverConnectionManager, SyncManager settingsManager, RouteController mapManager, DefaultPreferences nePreferences, PersistentPreferences nePersistentPreferences) {
        super(registrationManager, serverConnectionManager, settingsManager, mapManager, nePreferences, nePersistentPreferences);
    }

    @Override
    public void post(Runnable runnable) {
        // The logout runs before the base class receives the runnable.
        LoginManager.getInstance().logOut();
        super.post(runnable);
    }
}
