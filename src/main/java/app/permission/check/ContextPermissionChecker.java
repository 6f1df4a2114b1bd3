/*
 * Answers permission questions for one Context, treating every permission as granted below Android
 * 6.0 (API 23), where permissions are granted at install, and otherwise asking
 * checkCallingOrSelfPermission.
 */
package app.permission.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class ContextPermissionChecker implements PermissionChecker {

    public final Context context;

    public ContextPermissionChecker(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }

        this.context = context;
    }

    public boolean isPermissionGranted(String permission) {
        if (permission == null) {
            Intrinsics.checkParameterIsNotNull(permission, "permission");
            throw null;
        }

        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || this.context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Mirrors isPermissionGranted: below API 23 it is always false, and from API 23 it is true
     * exactly when the granted check fails.
     */
    public boolean isPermissionDenied(String permission) {
        if (permission == null) {
            Intrinsics.checkParameterIsNotNull(permission, "permission");
            throw null;
        }

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    public boolean isSensitivePermission(String permission) {
        if (permission == null) {
            Intrinsics.checkParameterIsNotNull(permission, "permission");
            throw null;
        }

        // READ_PHONE_STATE counts as sensitive on every API level, ACCESS_BACKGROUND_LOCATION only
        // from API 29 (Q), since && binds tighter than ||.
        return "android.permission.READ_PHONE_STATE".equals(permission) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && "android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission);
    }
}
