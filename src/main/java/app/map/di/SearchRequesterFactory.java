/*
 * Dagger factory behind the BelvaNorViewModel binding. It has no logic of its own and only passes
 * provider results to MapModule.provideBelvaNorController, so the view model's content is decided
 * there. Fields are final and public, fixed once by the constructor.
 */
package app.map.di;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.data.DataSource;
import app.map.panel.DistanceAlertPresenter;
import app.map.panel.RadarConfirmationPresenter;
import app.map.panel.TripProgress;
import app.map.speed.contract.SpeedOverlayDataSource;
import app.map.speed.contract.SpeedOverlayProvider;
import app.ui2.ShortcutHolder;
import app.util.ViewUtils;
import app.belvanor.BelvaNorViewModel;

/**
 * Builds a BelvaNorViewModel through the module from eight dependencies. Every get() resolves
 * all of them again, left to right in the argument order below. Any provider side effects
 * therefore happen once per call, in that order.
 */
public final class SearchRequesterFactory implements Factory<BelvaNorViewModel> {
    public final MapModule module;
    public final Provider<SpeedOverlayProvider> userActionListener;
    public final Provider<RadarConfirmationPresenter> radarConfirmationPresenter;
    public final Provider<DistanceAlertPresenter> distanceAlertPresenter;
    public final Provider<DataSource> dataSource;
    /**
     * Android Resources, resolved like the rest on each call rather than captured once.
     */
    public final Provider<Resources> resources;
    public final Provider<TripProgress> tripProgress;
    public final Provider<ShortcutHolder> shortcutHolder;
    public final Provider<SpeedOverlayDataSource> stateProvider;

    /**
     * Stores references only. No provider is called before get(), so constructing this factory has
     * no side effects from its dependencies.
     */
    public SearchRequesterFactory(MapModule module, Provider<SpeedOverlayProvider> userActionListener,
                                  Provider<RadarConfirmationPresenter> radarConfirmationPresenter,
                                  Provider<DistanceAlertPresenter> distanceAlertPresenter,
                                  Provider<DataSource> dataSource,
                                  Provider<Resources> resources,
                                  Provider<TripProgress> tripProgress,
                                  Provider<ShortcutHolder> shortcutHolder,
                                  Provider<SpeedOverlayDataSource> stateProvider) {
        this.module = module;
        this.userActionListener = userActionListener;
        this.radarConfirmationPresenter = radarConfirmationPresenter;
        this.distanceAlertPresenter = distanceAlertPresenter;
        this.dataSource = dataSource;
        this.resources = resources;
        this.tripProgress = tripProgress;
        this.shortcutHolder = shortcutHolder;
        this.stateProvider = stateProvider;
    }

    @Override
    public BelvaNorViewModel get() {
        // Argument positions must match provideBelvaNorController's parameter list. Adding a
        // dependency means a new field, a constructor parameter and an argument in the matching
        // slot. If a provider throws, the later ones are skipped and the module is never called.
        BelvaNorViewModel value = module.provideBelvaNorController(userActionListener.get(),
                radarConfirmationPresenter.get(),
                distanceAlertPresenter.get(),
                dataSource.get(),
                resources.get(),
                tripProgress.get(),
                shortcutHolder.get(),
                stateProvider.get());
        // A null from the module is caught here, only after all eight dependencies have been
        // resolved.
        ViewUtils.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
