/*
 * Declares the AndroidInjector for POIFilterActivity together with its nested factory type.
 */
package app.injection;

import com.welrira.ui.activity.misc.POIFilterActivity;

import dagger.android.AndroidInjector;

public interface POIFilterMembersInjector extends AndroidInjector<POIFilterActivity> {

    public interface Factory extends AndroidInjector.Factory<POIFilterActivity> {
    }
}
