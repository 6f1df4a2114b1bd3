package app.injection;

import app.stats.ui.StatsNavigator;

/**
 * Parameterized on StatsNavigator, not a settings activity. Factory uses the same type.
 */
public interface SettingsActivityProvider extends dagger.android.AndroidInjector<StatsNavigator> {
    interface Factory extends dagger.android.AndroidInjector.Factory<StatsNavigator> {}
}
