/*
 * Injector type for ServiceCheckActivity; its nested factory's create takes the activity and
 * returns this injector.
 */
package app.injection;

import app.listing.ServiceCheckActivity;

import dagger.android.AndroidInjector;

public interface ServiceCheckActivityInjector extends AndroidInjector<ServiceCheckActivity> {
  interface ServiceCheckActivityInjectorBuilder extends AndroidInjector.Factory<ServiceCheckActivity> {}
}
