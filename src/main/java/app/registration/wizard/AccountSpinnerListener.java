/*
 * Clears error messages on the account email spinner of a RemindCredentialsActivity. On focus
 * changes it clears them when an error is flagged or input is present. On item picks it clears
 * them and also stores the chosen position in the activity's emailIndex.
 */
package app.registration.wizard;

import android.view.View;
import android.widget.AdapterView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.registration.RemindCredentialsActivity;
import com.welrira.view.EditableSpinner;

public class AccountSpinnerListener extends EmptySpinnerListener {
	public final EditableSpinner spinner;
	public final RemindCredentialsActivity activity;

	public AccountSpinnerListener(RemindCredentialsActivity activity, EditableSpinner spinner) {
		this.activity = activity;
		this.spinner = spinner;
	}

	@Override
	public void onFocusChanged(boolean hasError) {
		// The spinner is looked up by id rather than taken from the field, so this acts on
		// whatever view holds accountEmailSpinner.
		EditableSpinner spinner = (EditableSpinner) activity.findViewById(R.id.accountEmailSpinner);

		if (hasError || !spinner.isInputEmpty()) {
			spinner.setErrorMessage(null);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.emailIndex = position;
		spinner.setErrorMessage(null);
	}
}
