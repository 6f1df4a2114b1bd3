/*
 * Callback a host implements to learn that a dialog was dismissed.
 */
package navi.ui.route.dialog;

public interface DismissListener {

    void onDismissed();

}
