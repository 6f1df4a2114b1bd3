package app.activities;

/**
 * The screen that hosts the route dialogs (alternatives, route info).
 */
public interface RouteHostActivity {

    /**
     * Whether a route dialog closes once the user has picked from it.
     */
    boolean shouldDismissDialogs();
}
