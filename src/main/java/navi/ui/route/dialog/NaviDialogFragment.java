/*
 * Base for navigation dialogs. It casts the host to DrawableProvider so subclasses get drawables
 * without casting.
 */
package navi.ui.route.dialog;

import app.dialogs.AbstractDialogFragment;

public abstract class NaviDialogFragment extends AbstractDialogFragment {

    @Override
    public DrawableProvider getDialogHost() {
        return (DrawableProvider) super.getDialogHost();
    }

}
