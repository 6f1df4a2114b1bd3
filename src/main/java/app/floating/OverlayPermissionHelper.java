/*
 * Shows or removes the permissions dialog to match the current state, on Android M and later only.
 * updatePermissionDialog asks Settings.canDrawOverlays. When drawing is not allowed and
 * FloatingIcons.isShown accepts the floating icon mode preference, it shows a
 * FloatingIconPermissionsDialog under the tag "dialog.app.permissions", unless that tag is already
 * taken. When drawing is allowed or icons are not shown, an existing dialog is removed. Both paths
 * commit fragment transactions, so call it before the activity saves its state.
 */
package app.floating;

import ui.floatingicon.FloatingIcons;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.provider.Settings;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

public final class OverlayPermissionHelper implements PermissionHelperMarker {

    public final DefaultPreferences preferences;

    public OverlayPermissionHelper(DefaultPreferences preferences) {
        this.preferences = preferences;
    }

    public void updatePermissionDialog(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Looking up the tag first keeps repeated calls from showing a second copy while one
            // is already attached.
            Fragment permissionsDialogFragment = activity.getFragmentManager().findFragmentByTag("dialog.app.permissions");
            boolean isPermissionGiven;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                isPermissionGiven = true;
            } else {
                isPermissionGiven = Settings.canDrawOverlays(activity);
            }
            boolean isPermissionNeeded;
            if (isPermissionGiven) {
                isPermissionNeeded = false;
            } else {
                isPermissionNeeded = FloatingIcons.isShown(this.preferences.getStringAsInt(PrefKey.FLOATING_ICON_MODE));
            }
            if (isPermissionNeeded) {
                boolean isDialogNeeded;
                if (permissionsDialogFragment == null) {
                    isDialogNeeded = true;
                } else {
                    isDialogNeeded = false;
                }
                if (isDialogNeeded) {
                    FloatingIconPermissionsDialog.Companion.newInstance().show(activity.getFragmentManager(), "dialog.app.permissions");
                    return;
                }
                return;
            }
            // Only a fragment of this dialog type is removed; a different fragment under the same
            // tag is left alone.
            if (permissionsDialogFragment != null && (permissionsDialogFragment instanceof FloatingIconPermissionsDialog)) {
                FragmentManager fragmentManager = activity.getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(permissionsDialogFragment);
                transaction.commit();
            }
        }
    }
}
