package app.permission.model;

/**
 * The runtime permissions that the app asks for together, group by group.
 */
public enum PermissionGroupType implements PermissionGroup {
    CONTACTS("android.permission.READ_CONTACTS", "android.permission.GET_ACCOUNTS"),
    GPS("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
    RECORD_AUDIO("android.permission.RECORD_AUDIO"),
    SMS("android.permission.SEND_SMS", "android.permission.RECEIVE_SMS"),
    STORAGE("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

    private final String[] permissions;

    PermissionGroupType(String... permissions) {
        this.permissions = permissions;
    }

    public String[] getPermissions() {
        return permissions.clone();
    }
}
