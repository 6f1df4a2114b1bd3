/*
 * Declares the binding type for a registration card with an action button, a title text and a
 * message text. Subclasses supply the three views and implement setViewModel; the public viewModel
 * field is what the shown subclass reads when binding and on clicks.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import app.registration2.WelcomeViewModel;
import com.welrira.view.NaviTextView;
import com.welrira.view.RegistrationRoundedButton;

public abstract class RegistrationButtonBinding
  extends ViewDataBinding
{
  public final RegistrationRoundedButton actionButton;
  public final NaviTextView messageView;
  public final NaviTextView titleView;
  public WelcomeViewModel viewModel;
  
  public RegistrationButtonBinding(Object bindingComponent, View root, int localFieldCount, RegistrationRoundedButton actionButton, NaviTextView titleView, NaviTextView messageView)
  {
    // localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
    // tracks.
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.messageView = messageView;
  }
  
  public abstract void setViewModel(WelcomeViewModel viewModel);
}
