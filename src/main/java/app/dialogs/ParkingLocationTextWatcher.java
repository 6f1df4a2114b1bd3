/*
 * Watches the level and spot fields of the parking-location dialog. After every edit it drops
 * newline characters from the edited text. It then enables the positive button only while at least
 * one of the two fields holds text.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.welrira.WelriRa.R;

public class ParkingLocationTextWatcher
implements TextWatcher {
    public final DialogInterface dialog;

    public ParkingLocationTextWatcher(DialogInterface dialogInterface) {
        this.dialog = dialogInterface;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Strip line breaks from the input
        int n = editable.length();
        // Walks from the end toward the start so that removing a character does not shift the
        // positions still to be checked.
        while (n > 0) {
            int n2 = n - 1;
            if (editable.subSequence(n2, n).toString().equals("\n")) {
                editable.replace(n2, n, "");
            }
            n = n2;
        }
        Button button = ((AlertDialog) this.dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        button.setEnabled(false);
        EditText editText = (EditText) ((AlertDialog) this.dialog).findViewById(R.id.parking_location_level);
        EditText editText2 = (EditText) ((AlertDialog) this.dialog).findViewById(R.id.parking_location_spot);
        // Either field alone is enough: a level of "2" with an empty spot enables the button.
        boolean bl = !editText.getText().toString().isEmpty() || !editText2.getText().toString().isEmpty();
        button.setEnabled(bl);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }
}
