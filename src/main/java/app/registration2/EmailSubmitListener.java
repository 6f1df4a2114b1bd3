/*
 * Click handler that hides the keyboard and checks the email held in an EmailChooserFragment's
 * view model. Only a valid email is passed on, to the RegistrationController, as a
 * password-reminder request. The view model's listener must be a RegistrationController, or the
 * cast fails.
 */
package app.registration2;

import android.view.View;

import app.listing.KeyboardHelper;

public final class EmailSubmitListener implements View.OnClickListener {
    public final EmailChooserFragment fragment;

    @Override
    public final void onClick(View view) {
        KeyboardHelper keyboardHelper = this.fragment.keyboardHelper;
        // The keyboard is hidden before validation, so it closes even when the email is rejected
        // and nothing is sent.
        keyboardHelper.hideKeyboard();
        EmailSubmitViewModel viewModel = this.fragment.getViewModel();
        if (viewModel.isEmailValid(viewModel.email.get())) {
            // The email is read a second time after validation. A null value throws here instead
            // of reaching onPasswordReminderSend.
            String email = viewModel.email.get();
            if (email == null) {
                throw new NullPointerException();
            }
            ((RegistrationController) viewModel.listener).onPasswordReminderSend(email);
        }
    }

    public EmailSubmitListener(EmailChooserFragment fragment) {
        this.fragment = fragment;
    }
}
