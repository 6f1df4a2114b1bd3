package app.permission.model;

import app.core.permission.model.PermissionRequest;

/**
 * The permission requests that the screens make by name.
 */
public final class PermissionCategory extends PermissionRequest {

    public static final PermissionCategory LOCATION = new PermissionCategory(
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    public static final PermissionCategory BACKGROUND_LOCATION = new PermissionCategory(
            "android.permission.ACCESS_BACKGROUND_LOCATION");
    public static final PermissionCategory PHONE_STATE = new PermissionCategory(
            "android.permission.READ_PHONE_STATE");
    public static final PermissionCategory STORAGE_VOICE_NOTES = new PermissionCategory(
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

    private PermissionCategory(String... permissions) {
        super(permissions);
    }

    public static PermissionCategory[] values() {
        return new PermissionCategory[]{LOCATION, BACKGROUND_LOCATION, PHONE_STATE, STORAGE_VOICE_NOTES};
    }
}
