/*
 * Four callbacks, each given a permission name: rationale, explanation or renewal needed, or
 * permission granted.
 */
package app.permission;

public interface PermissionCallbacks {

    void onRationaleRequired(String permission);

    void onExplainRequired(String permission);

    void onRenewalRequired(String permission);

    void onPermissionGranted(String permission);
}
