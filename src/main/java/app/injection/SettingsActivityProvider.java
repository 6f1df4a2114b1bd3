package app.injection;

import app.stats.ui.StatsNavigator;

/**
 * Parameterized on StatsNavigator, not a settings activity. Factory uses the same type.
 */
public interface SettingsActivityProvider extends p.b.a<StatsNavigator> {
    interface Factory extends p.b.a.a_2<StatsNavigator> {}
}
