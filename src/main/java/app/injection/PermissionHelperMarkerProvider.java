/*
 * Builds a PermissionHelperMarker through AppModule.createPermissionHelperMarker from
 * DefaultPreferences. That marker is one of the inputs FloatingIconTagProvider passes to the
 * module.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.preferences.DefaultPreferences;
import app.floating.PermissionHelperMarker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionHelperMarkerProvider implements Factory {
    public final Provider<DefaultPreferences> defaultPreferencesProvider;
    public final AppModule module;

    public PermissionHelperMarkerProvider(AppModule module, Provider<DefaultPreferences> defaultPreferencesProvider) {
        this.module = module;
        this.defaultPreferencesProvider = defaultPreferencesProvider;
    }

    @Override
    public Object get() {
        // DefaultPreferences is resolved on each get(), and the module is asked again every time.
        // A null marker throws NullPointerException.
        PermissionHelperMarker marker = module.createPermissionHelperMarker(this.defaultPreferencesProvider.get());
        Preconditions.checkNotNull(marker, "Cannot return null from a non-@Nullable @Provides method");
        return marker;
    }
}
