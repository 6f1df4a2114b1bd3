/*
 * Binds the filtered preference handling to the app's default SharedPreferences file, with PrefKey
 * constants as keys. Change events whose key string PrefKey.findByName cannot resolve are ignored.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

public class DefaultPreferences extends FilteredPreferences<DefaultPreferences, PrefKey> {

    public DefaultPreferences(Context c) {
        super(c);
    }

    @Override
    public SharedPreferences openPreferences(Context c) {
        return PreferenceManager.getDefaultSharedPreferences(c);
    }

    @Override
    public PrefKey findKey(Resources r, String key) {
        return PrefKey.findByName(r, key);
    }

}
