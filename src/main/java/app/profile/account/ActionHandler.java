/*
 * Declares a callback that receives a dialog type and its arguments.
 */
package app.profile.account;

import app.ui.dialogs.DialogType;

public interface ActionHandler {
    public void handle(DialogType type, Object[] args);
}
