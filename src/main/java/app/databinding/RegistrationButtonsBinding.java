/*
 * Abstract base for bindings that show a login and a register button. It stores the two buttons
 * passed by a subclass constructor, along with a public view model field, and each subclass's
 * setViewModel decides how that model is used. The serviceRodoInfo view is accepted but not kept.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.welrira.view.PrivacyPolicyView;
import com.welrira.view.RegistrationRoundedButton;

import app.registration2.RegisterOrLogInViewModel;

public abstract class RegistrationButtonsBinding extends ViewDataBinding {
    public final RegistrationRoundedButton loginButton;
    public final RegistrationRoundedButton registerButton;
    /**
     * Null until setViewModel runs; PrivacyPolicyBinding reads it each time a button is clicked.
     */
    public RegisterOrLogInViewModel viewModel;

    public RegistrationButtonsBinding(final Object bindingComponent, final View root, final int localFieldCount, final RegistrationRoundedButton loginButton, final RegistrationRoundedButton registerButton, final PrivacyPolicyView serviceRodoInfo) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.loginButton = loginButton;
        this.registerButton = registerButton;
    }

    public abstract void setViewModel(RegisterOrLogInViewModel viewModel);
}
