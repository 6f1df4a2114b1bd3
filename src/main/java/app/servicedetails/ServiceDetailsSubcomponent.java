package app.servicedetails;

/**
 * Bound to ServiceDetailsTarget, and its Builder is typed to the same target.
 */
public interface ServiceDetailsSubcomponent extends dagger.android.AndroidInjector<ServiceDetailsTarget> {
    interface Builder extends dagger.android.AndroidInjector.Factory<ServiceDetailsTarget> {
    }
}
