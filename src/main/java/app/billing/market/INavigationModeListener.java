package app.billing.market;

/**
 * Told when the navigation mode (navigating, tracking) changes.
 */
public interface INavigationModeListener {

    void onNavigationModeChanged(boolean navigating, boolean tracking);
}
