package app.permission.model;

import android.content.Context;

import com.welrira.WelriRa.R;

import app.core.permission.model.PermissionRequest;

/**
 * What the permission dialogs say about a group of permissions: primary before the permission is
 * asked for (the explanation and the rationale, with OK and cancel), secondary once it was turned
 * down for good (with cancel and the way to the app's settings). prepare picks both for the
 * group's first permission. AGREEMENT stands for a consent the app asks for without a runtime
 * permission; its text is shown as a view of its own.
 */
public abstract class PermissionGroupKind implements PermissionGroup {

    public static final PermissionGroupKind AGREEMENT = new PermissionRequest();

    public PermissionDescriptor primary;
    public PermissionDescriptor secondary;

    public abstract String[] getPermissions();

    public void prepare(Context context) {
        String[] permissions = getPermissions();
        String permission = permissions.length > 0 ? permissions[0] : "";
        int rationale = rationaleMessage(permission);
        int denied = deniedMessage(permission);
        this.primary = new PermissionDescriptor(-1, rationale > 0 ? rationale : denied, R.string.ok, R.string.cancel, -1);
        this.secondary = new PermissionDescriptor(-1, denied, -1, R.string.cancel, R.string.go_to_settings);
    }

    /**
     * The text that says why the app asks for the permission, or -1 when there is none of its own.
     */
    public static int rationaleMessage(String permission) {
        switch (permission) {
            case "android.permission.ACCESS_BACKGROUND_LOCATION":
                return R.string.background_location_permission_rationale_dialog_message;
            case "android.permission.READ_PHONE_STATE":
                return R.string.read_phone_state_permission_rationale_dialog_message;
            case "android.permission.WRITE_SETTINGS":
                return R.string.write_settings_permission_rationale_message;
            default:
                return -1;
        }
    }

    /**
     * The text that says what goes amiss without the permission, or -1 for a permission the app
     * says nothing about.
     */
    public int deniedMessage(String permission) {
        switch (permission) {
            case "android.permission.ACCESS_FINE_LOCATION":
            case "android.permission.ACCESS_COARSE_LOCATION":
                return R.string.location_permission_denied_dialog_message;
            case "android.permission.ACCESS_BACKGROUND_LOCATION":
                return R.string.background_location_permission_denied_dialog_message;
            case "android.permission.READ_PHONE_STATE":
                return R.string.read_phone_state_permission_denied_dialog_message;
            case "android.permission.RECORD_AUDIO":
                return R.string.record_audio_permission_denied_dialog_message;
            case "android.permission.SEND_SMS":
            case "android.permission.RECEIVE_SMS":
                return R.string.sms_permission_denied_dialog_message;
            case "android.permission.READ_EXTERNAL_STORAGE":
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                return this == PermissionCategory.STORAGE_VOICE_NOTES
                        ? R.string.storage_permission_denied_dialog_message_voice_notes
                        : R.string.storage_permission_denied_dialog_message;
            case "android.permission.CAMERA":
                return R.string.camera_permission_denied_dialog_message;
            case "android.permission.READ_CONTACTS":
            case "android.permission.GET_ACCOUNTS":
                return R.string.contacts_permission_denied_renew;
            case "android.permission.WRITE_SETTINGS":
                return R.string.write_settings_permission_denied_message;
            default:
                return -1;
        }
    }
}
