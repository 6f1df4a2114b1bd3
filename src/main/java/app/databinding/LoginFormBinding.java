/*
 * Declares the binding for the login form. The constructor hands the component, root and local
 * field count to ViewDataBinding and keeps six of the views it receives as public final fields.
 * setViewModel, implemented by the subclass, installs an EmailSubmitViewModel, which the subclass
 * reads through mViewModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import app.registration2.EmailSubmitViewModel;
import com.welrira.view.DrawableTextInputLayout;
import com.welrira.view.EmailsSpinner;
import com.welrira.view.NaviEditText;
import com.welrira.view.NaviTextView;
import com.welrira.view.RegistrationRoundedButton;

public abstract class LoginFormBinding extends ViewDataBinding {
  @SuppressWarnings("unused") public LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount
      , NaviTextView dontRememberPassword, NaviTextView headerText
      , View emailLine, EmailsSpinner emailsSpinner
      , LinearLayout passwordLayout, NaviTextView emailText
      , DrawableTextInputLayout passInputContainer, View passwordLine
      , NaviEditText passwordInput, RegistrationRoundedButton loginButton) {
    // A null component passes this cast. Any object that is not a DataBindingComponent throws
    // ClassCastException.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.emailsSpinner = emailsSpinner;
    this.passwordLayout = passwordLayout;
    this.emailText = emailText;
    this.passwordInput = passwordInput;
    this.loginButton = loginButton;
  }
  public final NaviTextView headerText;
  public final EmailsSpinner emailsSpinner;
  public final LinearLayout passwordLayout;
  public final NaviTextView emailText;
  public final NaviEditText passwordInput;
  public final RegistrationRoundedButton loginButton;
  /**
   * This field is not final, so setViewModel can replace or clear it. The subclass treats null as
   * a model whose fields are all empty or false.
   */
  public EmailSubmitViewModel mViewModel;

  public abstract void setViewModel(EmailSubmitViewModel viewModel);
}
