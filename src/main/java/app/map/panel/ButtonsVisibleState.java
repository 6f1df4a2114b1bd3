/*
 * Observable flag read by MapButtonsPresenter to show its buttons; starts true.
 */
package app.map.panel;

public class ButtonsVisibleState extends Observable {
    public boolean visible = true;

    public boolean isVisible() {
        return this.visible;
    }
}
