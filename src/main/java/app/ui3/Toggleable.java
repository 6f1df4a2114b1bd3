/*
 * Interface reporting whether an item is checked and whether it is selectable.
 */
package app.ui3;

public interface Toggleable {
    boolean isChecked();
    boolean isSelectable();
}
