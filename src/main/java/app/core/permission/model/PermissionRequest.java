package app.core.permission.model;

import app.permission.model.PermissionCategory;
import app.permission.model.PermissionGroup;
import app.permission.model.PermissionGroupKind;

/**
 * Runtime permissions asked for together; the first one stands for the request in the dialogs.
 */
public class PermissionRequest extends PermissionGroupKind implements PermissionGroup {

    public static final Factory factory = new Factory();

    public final String[] permissions;

    public PermissionRequest(String... permissions) {
        this.permissions = permissions;
    }

    @Override
    public String[] getPermissions() {
        return permissions;
    }

    public static final class Factory {

        /**
         * The category that holds the permission, or a request for that permission alone.
         */
        public PermissionRequest fromName(String permission) {
            for (PermissionCategory category : PermissionCategory.values()) {
                for (String name : category.permissions) {
                    if (name.equals(permission)) {
                        return category;
                    }
                }
            }
            return new PermissionRequest(permission);
        }
    }
}
