/*
 * Lists the permission dialog kinds and, through the Companion singleton, turns a stored name back
 * into a constant.
 */
package app.permission;

import kotlin.jvm.internal.Intrinsics;

public enum PermissionDialogType {
    EXPLAIN_DIALOG,
    RATIONALE_DIALOG,
    RENEWAL_DIALOG,
    NONE;

    public static final Companion Companion = new Companion(null);

    public static final class Companion  {
        public Companion(Object defaultConstructorMarker) {
        }

        /**
         * Returns the dialog type with the given name, or NONE if no type matches.
         */
        public final PermissionDialogType fromName(String name) {
            PermissionDialogType permissionDialogType = null;
            for (PermissionDialogType candidate : PermissionDialogType.values()) {
                // Matching is exact and case-sensitive on name(), so fromName("explain_dialog")
                // gives NONE rather than EXPLAIN_DIALOG; a null name matches no constant and also
                // gives NONE.
                if (Intrinsics.areEqual((Object) candidate.name(), (Object) name)) {
                    permissionDialogType = candidate;
                    break;
                }
            }
            return permissionDialogType != null ? permissionDialogType : PermissionDialogType.NONE;
        }
    }
}
