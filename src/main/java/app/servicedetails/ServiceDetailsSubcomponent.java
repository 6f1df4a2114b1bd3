package app.servicedetails;

/**
 * Bound to ServiceDetailsFragment, and its Builder is typed to the same target.
 */
public interface ServiceDetailsSubcomponent extends dagger.android.AndroidInjector<ServiceDetailsFragment> {
    interface Builder extends dagger.android.AndroidInjector.Factory<ServiceDetailsFragment> {
    }
}
