/*
 * Knows which Android permissions go together: it expands a permission or group into the set to
 * request, collapses a group to one representative permission, and tests membership against the
 * groups of PermissionGroupType. Results depend on the running API level only for background
 * location, which counts from Android 10 (API 29). Each method except containsPermission rejects a
 * null argument first through Kotlin's Intrinsics check.
 */
package app.permission;

import android.os.Build;

import app.permission.model.PermissionGroup;
import app.permission.model.PermissionGroupType;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionGroupResolver implements PermissionPolicy {

    /**
     * Maps a permission or its group to the permissions requested together, building a new array
     * on each call; unmatched input comes back alone, e.g. android.permission.CAMERA gives a
     * one-element array holding itself.
     */
    public String[] expandPermissions(String permission) {
        if (permission == null) {
            Intrinsics.checkParameterIsNotNull(permission, "permission");
            throw null;
        }

        // Tests run location, then storage, contacts, then SMS; each test matches the group name
        // or one of its member permissions, and the first match decides the result.
        if (!Intrinsics.areEqual((Object) "android.permission-group.LOCATION", (Object) permission)
                && !Intrinsics.areEqual((Object) "android.permission.ACCESS_FINE_LOCATION", (Object) permission)
                && !Intrinsics.areEqual((Object) "android.permission.ACCESS_COARSE_LOCATION", (Object) permission)) {
            if (!Intrinsics.areEqual((Object) "android.permission-group.STORAGE", (Object) permission)
                    && !Intrinsics.areEqual((Object) "android.permission.READ_EXTERNAL_STORAGE", (Object) permission)
                    && !Intrinsics.areEqual((Object) "android.permission.WRITE_EXTERNAL_STORAGE", (Object) permission)
                   ) {
                if (!Intrinsics.areEqual((Object) "android.permission-group.CONTACTS", (Object) permission)
                        && !Intrinsics.areEqual((Object) "android.permission.READ_CONTACTS", (Object) permission)
                        && !Intrinsics.areEqual((Object) "android.permission.GET_ACCOUNTS", (Object) permission)) {
                    // Last test: any SMS name expands to SEND_SMS and RECEIVE_SMS, so RECEIVE_SMS
                    // yields both; no match falls through to the input alone.
                    return Intrinsics.areEqual((Object) "android.permission-group.SMS", (Object) permission)
                            || Intrinsics.areEqual((Object) "android.permission.SEND_SMS", (Object) permission)
                            || Intrinsics.areEqual((Object) "android.permission.RECEIVE_SMS", (Object) permission)
                            ? new String[]{"android.permission.SEND_SMS", "android.permission.RECEIVE_SMS"}
                            : new String[]{permission};
                }
                // Reached by the contacts group, READ_CONTACTS or GET_ACCOUNTS; any of them yields
                // both contact permissions.
                return new String[]{"android.permission.READ_CONTACTS", "android.permission.GET_ACCOUNTS"};
            }
            return new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        } else {
            // From API 29 (Q) background location joins fine and coarse, so location input yields
            // three permissions there and two on older releases.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                    new String[]{"android.permission.ACCESS_FINE_LOCATION",
                                      "android.permission.ACCESS_COARSE_LOCATION",
                                      "android.permission.ACCESS_BACKGROUND_LOCATION"} :
                    new String[]{"android.permission.ACCESS_FINE_LOCATION",
                                      "android.permission.ACCESS_COARSE_LOCATION"};
        }
    }

    /**
     * Picks one representative permission for four groups: storage gives WRITE_EXTERNAL_STORAGE,
     * camera gives CAMERA, location gives ACCESS_FINE_LOCATION, SMS gives SEND_SMS. Any other
     * string, including a single permission or the contacts group, is returned unchanged.
     */
    public String resolvePermission(String permissionGroup) {
        if (permissionGroup == null) {
            Intrinsics.checkParameterIsNotNull(permissionGroup, "permissionGroup");
            throw null;
        }
        switch (permissionGroup) {
            case "android.permission-group.STORAGE": {
                permissionGroup = "android.permission.WRITE_EXTERNAL_STORAGE";
                break;
            }
            case "android.permission-group.CAMERA": {
                permissionGroup = "android.permission.CAMERA";
                break;
            }
            case "android.permission-group.LOCATION": {
                permissionGroup = "android.permission.ACCESS_FINE_LOCATION";
                break;
            }
            case "android.permission-group.SMS": {
                permissionGroup = "android.permission.SEND_SMS";
                break;
            }
        }
        return permissionGroup;
    }

    public boolean isBackgroundLocation(String permission) {
        if (permission == null) {
            Intrinsics.checkParameterIsNotNull(permission, "permission");
            throw null;
        }
        // Background location only counts from API 29 (Q); below that this is false even for
        // ACCESS_BACKGROUND_LOCATION.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && Intrinsics.areEqual((Object) permission, (Object) "android.permission.ACCESS_BACKGROUND_LOCATION");
    }

    /**
     * The isIn*Group methods all delegate to containsPermission with a fixed PermissionGroupType
     * after their null check.
     */
    public boolean isInContactsGroup(String permission) {
        if (permission == null) {
            Intrinsics.checkParameterIsNotNull(permission, "permission");
            throw null;
        }
        return containsPermission(PermissionGroupType.CONTACTS, permission);
    }

    public boolean isInGpsGroup(String permission) {
        if (permission == null) {
            Intrinsics.checkParameterIsNotNull(permission, "permission");
            throw null;
        }
        return containsPermission(PermissionGroupType.GPS, permission);
    }

    public boolean isInRecordAudioGroup(String permission) {
        if (permission == null) {
            Intrinsics.checkParameterIsNotNull(permission, "permission");
            throw null;
        }
        return containsPermission(PermissionGroupType.RECORD_AUDIO, permission);
    }

    public boolean isInSmsGroup(String permission) {
        if (permission == null) {
            Intrinsics.checkParameterIsNotNull(permission, "permission");
            throw null;
        }
        return containsPermission(PermissionGroupType.SMS, permission);
    }

    public boolean isInStorageGroup(String permission) {
        if (permission == null) {
            Intrinsics.checkParameterIsNotNull(permission, "permission");
            throw null;
        }
        return containsPermission(PermissionGroupType.STORAGE, permission);
    }

    /**
     * Linear, exact, case-sensitive search of the group's permission list; group must be a
     * PermissionGroupType, otherwise the cast throws ClassCastException.
     */
    public final boolean containsPermission(PermissionGroup group, String permission) {
        String[] permissions = ((PermissionGroupType) group).getPermissions();
        boolean found = false;
        for (String candidate : permissions) {
            if (Intrinsics.areEqual((Object) candidate, (Object) permission)) {
                found = true;
                break;
            }
        }
        return found;
    }
}
