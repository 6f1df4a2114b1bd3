/*
 * Maps an error response, or a toggle with a suppression flag, to one of four display modes.
 */
package navi.ui.route.dialog;

import game.response.messages.ErrorResponse;

public interface ErrorDisplayPolicy extends DismissListener {

    public DisplayMode resolveErrorDisplay(final ErrorResponse error);

    public DisplayMode resolveToggleDisplay(final boolean forceSuppress);

    public static enum DisplayMode {
        NONE, TOAST, TOAST_FORCED, MODAL;
    }

}
