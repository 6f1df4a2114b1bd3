package com.welrira.ui.activity.registration;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action key on the email field sends the reminder as Next does.
 */
final class EmailEditorActionListener implements TextView.OnEditorActionListener {

    private final RegistrationRemindAccountDataActivity activity;

    EmailEditorActionListener(final RegistrationRemindAccountDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        this.activity.onNextClicked(v);
        return true;
    }
}
