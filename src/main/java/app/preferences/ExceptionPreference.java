/*
 * Holds a single preference key whose stored name and default both come from one PreferenceIds
 * resource, under the same PreferenceKey contract as the other key enums.
 */
package app.preferences;

import android.content.res.Resources;

import app.resources.PreferenceIds;

public enum ExceptionPreference implements PreferenceKey {

    THROW_EXCEPTION(PreferenceIds.cf_throw_exception),
    ;

    public final int resId;

    private ExceptionPreference(int resId) {
        this.resId = resId;
    }

    @Override
    public String getResourceName(Resources r) {
        return r.getResourceEntryName(resId);
    }

    @Override
    public int getResId() {
        return resId;
    }
}
