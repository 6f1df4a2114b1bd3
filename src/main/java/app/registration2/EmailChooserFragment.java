/*
 * Shows the e-mail chooser and password form of the registration flow, bound through data binding
 * to an EmailSubmitViewModel. The fragment listens to an EditableSpinner and copies each picked or
 * typed address into the view model; picked addresses also go into the RegistrationController
 * behind it. onAttach enables the spinner and picking an item disables it. Field actions clear the
 * matching error on the controller, and the registration action hides the keyboard and moves focus
 * to the root view.
 */
package app.registration2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import app.databinding.LoginFormBinding;
import app.listing.KeyboardHelper;
import app.ui.fragment.InjectableFragment;
import app.util.ViewUtils;
import com.welrira.WelriRa.R;
import com.welrira.view.EditableSpinner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmailChooserFragment extends InjectableFragment implements EditableSpinner.SpinnerListener {
    /**
     * Created in onAttach from the host activity; getKeyboardHelper throws
     * UninitializedPropertyAccessException if it is read earlier.
     */
    public KeyboardHelper keyboardHelper;
    public EmailSubmitViewModel viewModel;

    /**
     * Focus changes of the spinner are ignored.
     */
    @Override
    public void onFocusChanged(boolean hasFocus) {
    }

    /**
     * fromList tells whether the text was picked from the list. newEmail is kept as its inverse, so typed
     * text counts as a new address.
     */
    @Override
    public void onItemChecked(boolean fromList, String email) {
        if (email == null) {
            Intrinsics.checkParameterIsNotNull(email, "text");
            throw null;
        }
        EmailSubmitViewModel emailSubmitViewModel = this.viewModel;
        if (emailSubmitViewModel != null) {
            emailSubmitViewModel.newEmail.set(!fromList);
            if (fromList) {
                // Only a picked address updates the controller and marks the e-mail as edited;
                // typed text stays in the view model.
                RegistrationController registrationController =
                        (RegistrationController) emailSubmitViewModel.registrationController;
                android.databinding.ObservableField currentEmail = registrationController.currentEmail;
                currentEmail.set(email);
                registrationController.emailEdited.set(true);
            }
            ObservableBoolean emailOnList = emailSubmitViewModel.emailOnList;
            emailOnList.set(fromList);
            android.databinding.ObservableField text = emailSubmitViewModel.email;
            text.set(email);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater == null) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            throw null;
        }
        // The inflated binding is cast to LoginFormBinding, so the layout must generate that
        // binding class.
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.choose_email_fragment_layout, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) binding, "DataBindingUtil.inflate(…layout, container, false)");
        final LoginFormBinding loginFormBinding = (LoginFormBinding) binding;
        EmailSubmitViewModel emailSubmitViewModel = this.viewModel;
        if (emailSubmitViewModel != null) {
            loginFormBinding.setViewModel(emailSubmitViewModel);
            View findViewById = loginFormBinding.getRoot().findViewById(R.id.emails);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "binding.root.findViewById(R.id.emails)");
            ((EditableSpinner) findViewById).setSpinnerListener(this);
            View view = loginFormBinding.getRoot();
            Intrinsics.checkExpressionValueIsNotNull((Object) view, "binding.root");
            ((TextView) view.findViewById(R.id.dontRememberPassword)).setOnClickListener(new EmailSubmitListener(this));
            // Index 0 clears the controller's e-mail error on the spinner editor's action, and
            // index 1 clears the password error on the password field's action.
            ViewUtils.setAction(loginFormBinding.getRoot().findViewById(R.id.spinner_editor), new EmailFieldActionHandler(0, this));
            ViewUtils.setAction(loginFormBinding.getRoot().findViewById(R.id.password_input), new EmailFieldActionHandler(1, this));
            // Hides the soft keyboard and takes focus off the input fields when the registration
            // view's action fires.
            final class RequestFocusAction extends Lambda implements Function0 {
                RequestFocusAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    EmailChooserFragment.this.getKeyboardHelper().hideKeyboard();
                    loginFormBinding.getRoot().requestFocus();
                    return Unit.INSTANCE;
                }
            }
            ViewUtils.setAction(loginFormBinding.getRoot().findViewById(R.id.registration), new RequestFocusAction());
            return loginFormBinding.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EmailSubmitViewModel emailSubmitViewModel = this.viewModel;
        if (emailSubmitViewModel != null) {
            // Selecting a list item turns the spinner off; onAttach turns it back on the next time
            // the fragment attaches.
            emailSubmitViewModel.setSpinnerEnabled(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    public final KeyboardHelper getKeyboardHelper() {
        KeyboardHelper keyboardHelper = this.keyboardHelper;
        if (keyboardHelper != null) {
            return keyboardHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("keyboardHelper");
        throw null;
    }

    public final EmailSubmitViewModel getViewModel() {
        EmailSubmitViewModel emailSubmitViewModel = this.viewModel;
        if (emailSubmitViewModel != null) {
            return emailSubmitViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onAttach(Context context) {
        // Built from getActivity() before super.onAttach; the view model is read only after
        // super.onAttach returns, so it need only be set by then.
        keyboardHelper = new KeyboardHelper(getActivity());
        super.onAttach(context);
        EmailSubmitViewModel emailSubmitViewModel = this.viewModel;
        if (emailSubmitViewModel != null) {
            emailSubmitViewModel.setSpinnerEnabled(true);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
