/*
 * Declares the binding for the registration type choice screen. It keeps the login and register
 * buttons as public final fields. setViewModel, which installs a RegistrationTypeSelectViewModel,
 * is left to the subclass.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import app.registration2.RegistrationTypeSelectViewModel;
import com.welrira.view.RegistrationRoundedButton;

public abstract class RegistrationChoiceBinding extends ViewDataBinding {
  public RegistrationChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RegistrationRoundedButton loginButton
      , RegistrationRoundedButton registerButton) {
    // A null component passes this cast. Any object that is not a DataBindingComponent throws
    // ClassCastException.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.registerButton = registerButton;
  }
  public final RegistrationRoundedButton loginButton;
  public final RegistrationRoundedButton registerButton;
  public RegistrationTypeSelectViewModel mViewModel;

  public abstract void setViewModel(RegistrationTypeSelectViewModel viewModel);
}
