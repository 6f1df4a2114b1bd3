/*
 * Drives runtime permission requests for a PermissionHost. checkPermission decides whether a
 * permission is already granted or which explain, rationale or renewal dialog to show. The dialog
 * outcomes return through the PermissionActionListener methods, and requestPermission asks the
 * platform with request code 1283. onPermissionsResult handles that code: on denial it reopens a
 * renewal dialog, and for a granted GPS-group permission it sends a consent event and logs the
 * prompt. initDialogs must run before any check that can reach a dialog and before
 * saveDialogState, since both cast and use the controller it creates.
 */
package app.listing;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.welrira.Application;

import app.analytics.AbstractAnalyticsLogger;
import kotlin.jvm.functions.Function1;
import app.analytics.firebase.FirebaseEvent;
import app.permission.PermissionCallbacks;
import app.permission.PermissionFilter;
import app.permission.PermissionDialogType;
import app.permission.PermissionGroupResolver;
import app.permission.PermissionPolicy;
import app.permission.check.ContextPermissionChecker;
import app.permission.check.PermissionChecker;
import app.core.permission.model.PermissionRequest;
import app.preferences.BasePreferences;
import app.preferences.PrefKey;
import app.ui2.PermissionDialogController;
import app.util.FormatUtils;
import app.widget.provider.WidgetProvider;

public class PermissionHandler implements PermissionActionListener {

    /**
     * Holds the PermissionDialogController created by initDialogs and is null before that call.
     */
    public PermissionFilter dialogBuilder;

    public final PermissionHost host;
    public final PermissionChecker rationaleChecker;
    public final Function1<FirebaseEvent, ?> consentStore;

    /**
     * Maps a permission name to the name used for the rationale query and to the array passed to
     * requestPermissions.
     */
    public final PermissionPolicy permissionStore = new PermissionGroupResolver();

    public PermissionHandler(PermissionHost host, Function1<FirebaseEvent, ?> consentStore) {
        this.host = host;
        this.rationaleChecker = new ContextPermissionChecker(host.getContext());
        this.consentStore = consentStore;
    }

    public boolean checkPermission(PermissionRequest request, boolean forceDialogs, boolean notifyOnDeny, boolean silent) {
        String permission = request.permissions[0];
        // Only the first entry of the request is checked, and a blank name counts as granted.
        if (FormatUtils.isBlankText((CharSequence) permission)) return true;
        String canonicalPermission = ((PermissionGroupResolver) permissionStore).resolvePermission(permission);
        // Below API 23 (M) permissions are granted at install time, so this branch is skipped and
        // the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && host.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = null;

            BasePreferences prefs = this.host.getPreferences();
            if (((PermissionGroupResolver) ((PermissionDialogController) dialogBuilder).dialogBuilder).isInGpsGroup(permission)) {
                prefs.putBoolean(PrefKey.SHOULD_CHECK_LOCATION_PERMISSION, false);
            }
            // The platform returns true when the user denied the permission before without
            // choosing not to be asked again.
            boolean canAskVoluntarily = host.shouldShowRequestPermissionRationale(canonicalPermission);

            // The first matching case wins. A sensitive permission without forceDialogs gets the
            // explain dialog. Otherwise a non-forced, non-silent check that may show a rationale
            // gets the rationale dialog. A forced check gets the renewal dialog, flagged when no
            // rationale may be shown. Example: with forceDialogs false, silent true and a
            // non-sensitive permission, no dialog is built, so only the denied message can appear.
            if (((ContextPermissionChecker) rationaleChecker).isSensitivePermission(permission) && !forceDialogs) {
                builder = ((PermissionDialogController) dialogBuilder).buildDialog(request, PermissionDialogType.EXPLAIN_DIALOG, false);

            } else if (canAskVoluntarily && !forceDialogs && !silent) {
                builder = ((PermissionDialogController) dialogBuilder).buildDialog(request, PermissionDialogType.RATIONALE_DIALOG, false);

            } else if (forceDialogs) {
                builder = ((PermissionDialogController) dialogBuilder).buildDialog(request, PermissionDialogType.RENEWAL_DIALOG, !canAskVoluntarily);
            }
            if (builder != null) {
                builder.show();
            } else if (notifyOnDeny) {
                host.showDeniedMessage(permission);
            }
            // An ungranted permission returns false whether or not a dialog was shown.
            return false;
        }
        return true;
    }

    @Override
    public void onRationaleDismissed(String permission) {
        this.host.finishAfterDenial();
    }

    @Override
    public void openAppSettings(String permission) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects this app's own details page in the system settings.
        intent.setData(Uri.parse((new StringBuilder("package:")).append(this.host.getActivity().getPackageName()).toString()));
        this.host.getActivity().startActivity(intent);
    }

    @Override
    public void onExplainAccepted(String perms) {
        requestPermission(perms);
    }

    @Override
    public void onRenewalAccepted(String perms) {
        requestPermission(perms);
    }

    public final void requestPermission(String perms) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] command = ((PermissionGroupResolver) permissionStore).expandPermissions(perms);
            // 1283 is the code that onPermissionsResult matches, so both places must change
            // together.
            host.getActivity().requestPermissions(command, 1283);
        }
    }

    /**
     * Stores the controller's current and previous dialog types by enum name, plus its show
     * counter, into the given bundle and returns that bundle.
     */
    public Bundle saveDialogState(Bundle state) {
        PermissionDialogController dialogController = (PermissionDialogController) this.dialogBuilder;
        state.putString("current.dialog.type", dialogController.currentDialogType.name());
        state.putString("previous.dialog.type", dialogController.previousDialogType.name());
        state.putInt("current.dialog.shows.counter", dialogController.dialogShowCount);
        return state;
    }

    public boolean checkPermissionByName(String permission, boolean forceDialogs, boolean notifyOnDeny, boolean silent) {
        return checkPermission(PermissionRequest.factory.fromName(permission), forceDialogs, notifyOnDeny, silent);
    }

    public void initDialogs(Bundle previousState, PermissionCallbacks callbacks) {
        this.dialogBuilder = new PermissionDialogController(this.host.getActivity(), callbacks);
        if (previousState != null) {
            ((PermissionDialogController) dialogBuilder).restoreState(previousState);
        }
    }

    /**
     * Returns false after handling code 1283 and true for any other code, which it leaves
     * untouched.
     */
    public boolean onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1283) {
            // A recheck with forceDialogs true skips both the explain and the rationale cases, so
            // a still-ungranted permission reaches the renewal dialog.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                checkPermission(PermissionRequest.factory.fromName(permissions[0]), true, false, false);
            }

            // Only the first permission's result is examined. An empty result array skips both
            // checks, but widgets are still notified.
            if (grantResults.length > 0 && ((PermissionGroupResolver) this.permissionStore).isInGpsGroup(permissions[0])
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FirebaseEvent event = FirebaseEvent.Companion.gpsConsentEvent();

                consentStore.invoke(event);

                AbstractAnalyticsLogger analytics =
                            (AbstractAnalyticsLogger) Application.asNaviApplication(host.getApplication()).getAppStatus();

                analytics.logGpsPrompt();
            }

            WidgetProvider.notifyPermissionChanged(host.getContext());

            return false;
        }
        return true;
    }

}
