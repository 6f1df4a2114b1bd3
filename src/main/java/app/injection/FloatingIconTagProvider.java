/*
 * Builds a FloatingIconTag through AppModule.createFloatingIconTag from four dependencies: a
 * Context, an IntentHolder, DefaultPreferences and a PermissionHelperMarker. Each comes from its
 * own provider, and all four are read only when get() runs, never in the constructor. This lets
 * the factory be created before its dependencies exist.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import android.content.Context;

import app.billing.market.IntentHolder;
import app.preferences.DefaultPreferences;
import app.floating.FloatingIconTag;
import app.floating.PermissionHelperMarker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FloatingIconTagProvider implements Factory {
    public final Provider<Context> contextProvider;
    public final AppModule module;
    public final Provider<IntentHolder> intentHolderProvider;
    public final Provider<DefaultPreferences> defaultPreferencesProvider;
    public final Provider<PermissionHelperMarker> permissionHelperMarkerProvider;

    public FloatingIconTagProvider(AppModule module, Provider<Context> contextProvider, Provider<IntentHolder> intentHolderProvider, Provider<DefaultPreferences> defaultPreferencesProvider, Provider<PermissionHelperMarker> permissionHelperMarkerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.intentHolderProvider = intentHolderProvider;
        this.defaultPreferencesProvider = defaultPreferencesProvider;
        this.permissionHelperMarkerProvider = permissionHelperMarkerProvider;
    }

    @Override
    public Object get() {
        // The providers are resolved left to right in the module's parameter order, so any failure
        // in an earlier provider stops the later ones from being asked. A null result throws
        // NullPointerException with the message below.
        FloatingIconTag tag = module.createFloatingIconTag(this.contextProvider.get(), this.intentHolderProvider.get(), this.defaultPreferencesProvider.get(), this.permissionHelperMarkerProvider.get());
        Preconditions.checkNotNull(tag, "Cannot return null from a non-@Nullable @Provides method");
        return tag;
    }
}
