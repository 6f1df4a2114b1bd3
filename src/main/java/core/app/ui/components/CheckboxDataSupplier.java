package core.app.ui.components;

/**
 * The items of a check box list preference: how many there are, and each one's label and state.
 */
public interface CheckboxDataSupplier {
    int getCount();

    CharSequence getLabel(int pos);

    boolean isChecked(int pos);
}
