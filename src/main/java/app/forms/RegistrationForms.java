package app.forms;

import android.content.Context;
import android.widget.EditText;

import com.welrira.WelriRa.R;
import com.welrira.view.EditableSpinner;

import app.listing.BaseActivity;
import app.registration.wizard.EmailSelectionActivity;
import app.ui3.AddableArrayAdapter;
import app.util.FormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Form helpers of the registration screens: the account email spinner and the filled-in check.
 */
public final class RegistrationForms {

    private RegistrationForms() {
    }

    /**
     * Fills the spinner with the device's account addresses (read only when the host may read
     * accounts) and the "other" item after them. A saved position is picked again; without one, a
     * default address among the accounts is picked, and any other default is typed in. Returns the
     * position now picked, Integer.MAX_VALUE while none is (a null saved position means none).
     */
    public static Integer setupEmailSpinner(Context context, BaseActivity host, Integer selectedPosition, EditableSpinner.SpinnerListener listener, boolean dropDownEnabled, EditableSpinner spinner, String defaultEmail) {
        EmailSelectionActivity.EmailSuggestionHelper suggestions = new EmailSelectionActivity.EmailSuggestionHelper(host);
        List<String> emails = new ArrayList<>();
        if (suggestions.loadSuggestedEmails()) {
            emails.addAll(Arrays.asList(suggestions.suggestedEmails));
        }
        AddableArrayAdapter<String> adapter = new AddableArrayAdapter<>(context, R.layout.registration_spinner_dropdown_item, android.R.id.text1, emails);
        adapter.extraItem = context.getString(R.string.other);
        spinner.setAdapter(adapter);
        spinner.setSpinnerListener(listener);
        spinner.setDropDownEnabled(dropDownEnabled);

        boolean picked = selectedPosition != null && selectedPosition != Integer.MAX_VALUE;
        if (!picked && FormatUtils.isNotBlank(defaultEmail)) {
            int index = emails.indexOf(defaultEmail);
            if (index >= 0) {
                selectedPosition = index;
            } else {
                spinner.updateText(defaultEmail, true);
            }
        }
        int position = selectedPosition != null ? selectedPosition : Integer.MAX_VALUE;
        spinner.setSelection(position);
        return position;
    }

    public static boolean isFilled(EditText field) {
        return FormatUtils.isNotBlank(field.getText());
    }
}
