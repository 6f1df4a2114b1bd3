package app.listing;

/**
 * A fragment that its activity tells about itself: attach when the fragment is attached, onReady
 * once the activity's core service is bound.
 */
public interface ActivityAware {

    void attach(FragmentHost host);

    void onReady();
}
