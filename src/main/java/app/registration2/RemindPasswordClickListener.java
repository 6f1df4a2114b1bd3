package app.registration2;

import android.view.View;

/**
 * "Forgot password" on the credentials form: sends the reminder to the address in the form once
 * it is a valid e-mail address; an invalid one shows the e-mail error instead.
 */
public final class RemindPasswordClickListener implements View.OnClickListener {
    public final SubmitCredentialsFragment fragment;

    public RemindPasswordClickListener(SubmitCredentialsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RegistrationViewModel viewModel = this.fragment.getViewModel();
        String email = viewModel.email.get();
        if (viewModel.isEmailValid(email)) {
            // The listener must be a RegistrationController or the cast throws.
            ((RegistrationController) viewModel.actionListener).onPasswordReminderSend(email);
        }
    }
}
