/*
 * Spinner listener with an empty onItemChecked, so subclasses implement only the other callbacks.
 */
package app.registration.wizard;

import com.welrira.view.EditableSpinner;

public abstract class EmptySpinnerListener implements EditableSpinner.SpinnerListener {

    @Override
    public void onItemChecked(final boolean valid, final String value) {

    }
}
