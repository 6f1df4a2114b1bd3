/*
 * Combines a shared-preference change listener with a ListProvider so that one object both reacts
 * to changes and supplies list items.
 */
package app.settings.display;

import android.content.SharedPreferences;

import ui.servicetime.ListProvider;

public interface SoundPreferenceListener extends SharedPreferences.OnSharedPreferenceChangeListener, ListProvider {
}
