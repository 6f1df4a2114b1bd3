/*
 * Narrows the dialog host to RouteDialogListener. A host without that interface fails the cast.
 */
package navi.ui.route.dialog;

public abstract class RouteDialogFragment extends NaviDialogFragment {

    @Override
    public RouteDialogListener getDialogHost() {
        return (RouteDialogListener) super.getDialogHost();
    }

}
