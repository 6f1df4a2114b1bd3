/*
 * Dagger factory that assembles the map controller, a MapContextMenuApi, from seven injected
 * providers. Each get call reads every provider once, forwards the values to
 * MapModule.createMapController and checks the result before returning it.
 */
package app.map.di;

import android.content.Context;

import app.domain.Marker;
import app.data.LocationLookup;
import app.graphics.DrawableFactory;
import app.graphics.Styleable;
import app.map.speed.contract.SpeedOverlayListener;
import app.util.ViewUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapSessionFactory implements Factory {

    public final MapModule module;
    public final Provider<SpeedOverlayListener> optionsProvider;
    public final Provider<Styleable> settingsProvider;
    public final Provider<Context> contextProvider;
    public final Provider<LocationLookup> serviceProvider;
    /**
     * This provider yields the app.domain Marker. mapStateProvider yields the distinct
     * app.placedetails Marker, so the two must not be swapped.
     */
    public final Provider<Marker> domainTransitionRequester;
    public final Provider<DrawableFactory> preferencesProvider;
    public final Provider<app.placedetails.Marker> mapStateProvider;

    @Override
    public Object get() {
        // Argument order follows the module method: speed-overlay listener, styleable, context,
        // location lookup, domain marker, drawable factory and place-details marker.
        MapContextMenuApi controller = this.module.createMapController(this.optionsProvider.get(), this.settingsProvider.get(), this.contextProvider.get(), this.serviceProvider.get(), this.domainTransitionRequester.get(), this.preferencesProvider.get(), this.mapStateProvider.get());
        ViewUtils.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }

    /**
     * Stores the providers without calling them, so nothing is resolved until get runs.
     */
    public MapSessionFactory(MapModule module, Provider<SpeedOverlayListener> optionsProvider, Provider<Styleable> settingsProvider, Provider<Context> contextProvider, Provider<LocationLookup> serviceProvider, Provider<Marker> domainTransitionRequester, Provider<DrawableFactory> preferencesProvider, Provider<app.placedetails.Marker> mapStateProvider) {
        super();
        this.module = module;
        this.optionsProvider = optionsProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.domainTransitionRequester = domainTransitionRequester;
        this.preferencesProvider = preferencesProvider;
        this.mapStateProvider = mapStateProvider;
    }
}
