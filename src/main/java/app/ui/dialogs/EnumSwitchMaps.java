/*
 * Holds lookup tables that turn an enum constant's ordinal into a small case number (1, 2, 3) for
 * switch statements over ForwardOptionsDialog.Mode and MainMenuItem. The static block fills both
 * tables once, when the class is initialised.
 */
package app.ui.dialogs;

import app.dialogs.ForwardOptionsDialog;
import app.menu.MainMenuItem;

// Ordinal lookup tables used by switch statements over these enums
public final class EnumSwitchMaps {
    /**
     * Sized from values().length, so every ordinal is a valid index; constants not assigned below
     * keep 0, which matches none of the cases.
     */
    public static final int[] $SwitchMap$app$dialogs$ForwardOptionsDialog$Mode = new int[ForwardOptionsDialog.Mode.values().length];
    public static final int[] $SwitchMap$app$menu$MainMenuItem;

    static {
        $SwitchMap$app$dialogs$ForwardOptionsDialog$Mode[ForwardOptionsDialog.Mode.FORWARD_MEMORY.ordinal()] = 1;
        $SwitchMap$app$dialogs$ForwardOptionsDialog$Mode[ForwardOptionsDialog.Mode.FORWARD_STORED.ordinal()] = 2;
        $SwitchMap$app$dialogs$ForwardOptionsDialog$Mode[ForwardOptionsDialog.Mode.CHANGE.ordinal()] = 3;
        $SwitchMap$app$menu$MainMenuItem = new int[MainMenuItem.values().length];
        $SwitchMap$app$menu$MainMenuItem[MainMenuItem.MAIN_MENU_SETTINGS.ordinal()] = 1;
        $SwitchMap$app$menu$MainMenuItem[MainMenuItem.MAIN_MENU_RATE_APP.ordinal()] = 2;
        $SwitchMap$app$menu$MainMenuItem[MainMenuItem.MAIN_MENU_SERVER_MESSAGES.ordinal()] = 3;
    }
}
