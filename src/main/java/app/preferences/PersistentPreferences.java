/*
 * Stores AppPreference keys in a separate private SharedPreferences file opened by a fixed name
 * rather than the default file. Changed key strings are resolved through AppPreference.findByName.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

public class PersistentPreferences extends FilteredPreferences<PersistentPreferences, AppPreference> {

    public PersistentPreferences(Context c) {
        super(c);
    }

    @Override
    public SharedPreferences openPreferences(Context c) {
        return c.getSharedPreferences("com.welrira.persistent", Context.MODE_PRIVATE);
    }

    @Override
    public AppPreference findKey(Resources r, String key) {
        return AppPreference.findByName(r, key);
    }
}
