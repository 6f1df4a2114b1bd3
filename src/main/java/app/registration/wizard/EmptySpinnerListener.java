package app.registration.wizard;

import com.welrira.view.EditableSpinner;

/**
 * Ignores every value change, whether valid or not.
 */
public class EmptySpinnerListener implements EditableSpinner.ValueListener {

    @Override
    public void onSpinnerChanged(final boolean valid, final String value) {

    }
}
