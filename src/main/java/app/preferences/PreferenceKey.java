/*
 * Contract for preference keys: one resource supplies both the stored name and the default.
 */
package app.preferences;

import android.content.res.Resources;

public interface PreferenceKey {
    String getResourceName(Resources r);

    int getResId();
}
