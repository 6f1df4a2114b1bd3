/*
 * Credentials form fragment. onAttach resets the shared RegistrationViewModel for a fresh pass: it
 * takes the email from the controller's currentEmail, clears password, notice and error, and picks
 * a form mode from the controller's state. onCreateView binds the form and adds click handlers for
 * the password reminder and for each input, where a ClearFieldAction clears notice or error. The
 * submit button's handler hides the keyboard and moves focus to the root.
 */
package app.registration2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.databinding.RegistrationFormBinding;
import app.listing.KeyboardHelper;
import app.ui.fragment.InjectableFragment;
import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubmitCredentialsFragment extends InjectableFragment {
    public RegistrationViewModel viewModel;
    public KeyboardHelper keyboardHelper;

    public final KeyboardHelper getKeyboardHelper() {
        return keyboardHelper;
    }

    public final RegistrationViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        // The keyboard helper is recreated on each attach, so it is tied to the activity the
        // fragment is attached to now.
        keyboardHelper = new KeyboardHelper(getActivity());
        super.onAttach(context);
        RegistrationViewModel viewModel = getViewModel();
        viewModel.email.set(((RegistrationController) viewModel.actionListener).currentEmail.get());
        // Password and both messages are cleared so nothing from an earlier visit is shown, while
        // the email carries over from the controller.
        viewModel.password.set(null);
        viewModel.notice.set(null);
        viewModel.error.set(null);
        boolean registered = ((RegistrationController) viewModel.actionListener).isLoginPathPicked();
        RegistrationController controller = (RegistrationController) viewModel.actionListener;
        boolean loginForced = controller.isForcedLogIn;
        // Despite the local name, this reads the controller's canUserChangeSelectedEmail.
        boolean noPasswordRequired = controller.canUserChangeSelectedEmail.get();
        // pick the form variant from the registration state
        if (!registered) {
            viewModel.mode.set(RegistrationMode.REGISTRATION);
        } else if (!loginForced) {
            viewModel.mode.set(RegistrationMode.LOGIN);
        } else if (noPasswordRequired) {
            viewModel.mode.set(RegistrationMode.FORCED_LOGIN_NO_PASSWORD);
        } else {
            viewModel.mode.set(RegistrationMode.FORCED_LOGIN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final RegistrationFormBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.submit_credentials_fragment_layout, container, false);
        binding.setViewModel(getViewModel());
        View root = binding.getRoot();
        ((TextView) root.findViewById(R.id.remind_password)).setOnClickListener(new RemindPasswordClickListener(this));
        View emailInputView = binding.getRoot().findViewById(R.id.email_input);
        // Selector 0 clears notice on a click on the email input, and selector 1 clears error on a
        // click on the password input.
        ViewUtils.onClick(emailInputView, new ClearFieldAction(0, this));
        View passwordInputView = binding.getRoot().findViewById(R.id.password_input);
        ViewUtils.onClick(passwordInputView, new ClearFieldAction(1, this));
        View submitButton = binding.getRoot().findViewById(R.id.submit_credentials_button);
        final class SubmitButtonAction extends Lambda<Object> implements Function0<Object> {
            @Override
            public Object invoke() {
                SubmitCredentialsFragment.this.getKeyboardHelper().hideKeyboard();
                // After the keyboard is hidden, focus is requested on the root so that neither
                // input keeps it.
                binding.getRoot().requestFocus();
                return Unit.INSTANCE;
            }

            public SubmitButtonAction() {
                super(0);
            }
        }
        ViewUtils.onClick(submitButton, new SubmitButtonAction());
        return binding.getRoot();
    }
}
