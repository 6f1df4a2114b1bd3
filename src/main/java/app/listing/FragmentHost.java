package app.listing;

/**
 * An activity that keeps track of its ActivityAware fragments.
 */
public interface FragmentHost {

    void onFragmentDetached(ActivityAware fragment);
}
