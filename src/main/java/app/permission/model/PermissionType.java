package app.permission.model;

import com.welrira.WelriRa.R;

/**
 * The permissions the registration screens explain before asking for them; code describes the
 * explanation dialog: allow and cancel buttons, the explanation, and the text shown once the
 * permission was refused.
 */
public enum PermissionType {
    CONTACTS_ACCOUNT(new PermissionDescriptor(R.string.allow, R.string.get_accounts_permission_explanation, -1, R.string.cancel, R.string.get_accounts_permission_denied_renew));

    public final PermissionDescriptor code;

    PermissionType(PermissionDescriptor code) {
        this.code = code;
    }
}
