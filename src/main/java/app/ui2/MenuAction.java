/*
 * Menu actions, each paired with the string resource id of its label, exposed as labelRes.
 */
package app.ui2;

import app.resources.StringResources;

public enum MenuAction {
    NAVIGATE(StringResources.navigate),
    EDIT(StringResources.edit),
    COPY(StringResources.copy),
    DELETE(StringResources.delete),
    DETAILS(StringResources.details),
    RENAME(StringResources.rename);

    public final int labelRes;

    MenuAction(int labelRes) {
        this.labelRes = labelRes;
    }
}
