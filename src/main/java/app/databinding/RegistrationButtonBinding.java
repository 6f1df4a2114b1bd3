package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import app.registration2.WelcomeViewModel;
import com.welrira.view.NaviTextView;
import com.welrira.view.RegistrationRoundedButton;

/**
 * Base for bindings that show a WelcomeViewModel in a title, a message and an action button.
 * Storing the model is left to subclasses.
 */
public abstract class RegistrationButtonBinding
  extends ViewDataBinding
{
  public final RegistrationRoundedButton actionButton;
  public final NaviTextView messageView;
  public final NaviTextView titleView;
  public WelcomeViewModel viewModel;
  
  /**
   * Views arrive in the order button, title, message. RegistrationCardBinding passes slots 3, 2
   * and 1 in that order.
   */
  public RegistrationButtonBinding(Object paramObject, View paramView, int paramInt, RegistrationRoundedButton paramRegistrationRoundedButton, NaviTextView paramNaviTextView1, NaviTextView paramNaviTextView2)
  {
    super((android.databinding.DataBindingComponent) paramObject, paramView, paramInt);
    this.actionButton = paramRegistrationRoundedButton;
    this.titleView = paramNaviTextView1;
    this.messageView = paramNaviTextView2;
  }
  
  public abstract void setViewModel(WelcomeViewModel paramWelcomeViewModel);
}
