/*
 * Exposes one method, setEnabled, which takes a single boolean flag.
 */
package app.ui.balloon.contract;

public interface Toggleable {

    void setEnabled(boolean flag);
}
