/*
 * Keyboard action listener for the credential reminder screen. On Done it hides the keyboard
 * through the activity's helper, calls onNextClicked and consumes the event. Any other action
 * returns false, so the view applies its default behavior.
 */
package app.registration.wizard;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.welrira.ui.activity.registration.RemindCredentialsActivity;

public class NextOnEditorActionListener implements TextView.OnEditorActionListener {

    public final RemindCredentialsActivity activity;

    public NextOnEditorActionListener(RemindCredentialsActivity activity) {
        super();
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The cast requires the source view to be an EditText.
            this.activity.helper.hideKeyboard((EditText) v);
            this.activity.onNextClicked(v);
            return true;
        }
        return false;
    }
}
