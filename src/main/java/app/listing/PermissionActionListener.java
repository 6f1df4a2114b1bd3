package app.listing;

/**
 * The user's answers to the permission dialogs, each with the permission the dialog asked for.
 */
public interface PermissionActionListener {

    void onRationaleDismissed(String permission);

    void openAppSettings(String permission);

    void onExplainAccepted(String permission);

    void onRenewalAccepted(String permission);
}
