/*
 * Writes a toggle's checked state under a fixed preference key on every change, so the stored
 * boolean follows the latest toggle. The fragment passed to the constructor is not stored.
 */
package app.dialogs;

import android.widget.CompoundButton;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

public class CheckedChangeListener
implements CompoundButton.OnCheckedChangeListener {
    public final PrefKey entry;
    public final DefaultPreferences settings;

    public CheckedChangeListener(AbstractDialogFragment abstractDialogFragment, DefaultPreferences defaultPreferences, PrefKey prefKey) {
        this.settings = defaultPreferences;
        this.entry = prefKey;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        this.settings.putBoolean(this.entry, bl);
    }
}
