/*
 * Binds a WelcomeViewModel to a registration card. The email text fills messageView and termsText
 * fills titleView, and a click on actionButton reports to the model's listener. Model changes,
 * observable changes and invalidateAll() raise bits in mDirtyFlags. executeBindings() then
 * re-reads and re-registers only the inputs whose mask matches and updates only those views.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import app.registration2.RegistrationController;
import app.registration2.WelcomeViewModel;
import app.ui.listener.ClickListener;
import com.welrira.view.NaviTextView;
import com.welrira.view.RegistrationRoundedButton;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

public class RegistrationCardBinding
  extends RegistrationButtonBinding
  implements ClickListener.ClickCallback
{
  public static final SparseIntArray sViewsWithIds = null;
  public final ConstraintLayout rootContainer;
  /**
   * Bits: 0x1 email, 0x2 termsText, 0x4 model replaced, 0x8 full rebind.
   */
  public long mDirtyFlags = -1L;
  /**
   * Built with source id 1, but onItemClick ignores the id.
   */
  public final View.OnClickListener mCallback1;
  
  public RegistrationCardBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  
  // The views are looked up once and handed to the superclass and the fields.
  private RegistrationCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slot 2 becomes titleView and slot 1 becomes messageView. The 2 equals the two field indexes
    // handled in onFieldChange.
    super(bindingComponent, root, 2, (RegistrationRoundedButton)bindings[3], (NaviTextView)bindings[2], (NaviTextView)bindings[1]);
    this.rootContainer = ((ConstraintLayout)bindings[0]);
    this.rootContainer.setTag(null);
    this.actionButton.setTag(null);
    this.titleView.setTag(null);
    this.messageView.setTag(null);
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    // Created before invalidateAll(), so the first executeBindings() sees bit 8 and attaches it to
    // actionButton.
    this.mCallback1 = new ClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  public void setViewModel(WelcomeViewModel viewModel)
  {
    this.viewModel = viewModel;
    synchronized (this)
    {
      // Bit 4 is in both text masks, 0xD and 0xE, but differs from 8, so a new model re-reads both
      // texts without reattaching the listener.
      this.mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    for (;;)
    {
      synchronized (this)
      {
        if (this.mDirtyFlags != 0L) {
          return true;
        }
      }
      return false;
    }
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assignment drops pending bits; 8 alone matches every mask in executeBindings().
      this.mDirtyFlags = 8L;
    }
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Indexes match those given to updateRegistration: 0 is email and 1 is termsText.
    switch (localFieldId)
    {
    default: 
      return false;
    case 0: 
    {
      ObservableField observableField = (ObservableField)object;
      return onChangeTitle(fieldId);
    }
    case 1: 
    {
      ObservableField observableField = (ObservableField)object;
      return onChangeSubtitle(fieldId);
    }
    }
  }
  
  /**
   * Flag 2 belongs to termsText (index 1 in executeBindings()), which fills titleView.
   */
  public final boolean onChangeSubtitle(int fieldId)
  {
    // Only fieldId 0 marks a change; other ids return false.
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Flag 1 belongs to email (index 0 in executeBindings()), which fills messageView.
   */
  public final boolean onChangeTitle(int fieldId)
  {
    if (fieldId == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      // Clearing inside the lock lets a change during this pass set fresh bits instead of being
      // wiped.
      this.mDirtyFlags = 0L;
    }
    WelcomeViewModel model = this.viewModel;
    Spanned spanned = null;
    String emailText;
    // 0xF covers all four bits, so the else branch runs only when nothing is pending.
    if ((0xFL & dirtyFlags) != 0L)
    {
      // 0xD is email, model and full rebind. Example: after setViewModel the flags are 0x4, 0x4 &
      // 0xD = 0x4, so email is re-read.
      if ((dirtyFlags & 0xDL) != 0L)
      {
        ObservableField email;
        if (model != null) {
          email = model.email;
        } else {
          email = null;
        }
        // Registering under index 0 routes later email changes to onFieldChange case 0.
        updateRegistration(0, email);
        if (email != null) {
          emailText = (String)email.get();
        } else {
          emailText = null;
        }
      }
      else
      {
        emailText = null;
      }
      if ((dirtyFlags & 0xEL) != 0L)
      {
        ObservableField termsText;
        if (model != null) {
          termsText = model.termsText;
        } else {
          termsText = null;
        }
        updateRegistration(1, termsText);
        if (termsText != null) {
          spanned = (Spanned)termsText.get();
        }
      }
    }
    else
    {
      emailText = null;
    }
    if ((8L & dirtyFlags) != 0L) {
      this.actionButton.setOnClickListener(this.mCallback1);
    }
    if ((dirtyFlags & 0xEL) != 0L) {
      // spanned is null only when the model or termsText is null, since the 0xE mask also guards
      // the read.
      TextViewBindingAdapter.setText(this.titleView, spanned);
    }
    if ((dirtyFlags & 0xDL) != 0L) {
      TextViewBindingAdapter.setText(this.messageView, emailText);
    }
  }
  
  @Override
  public final void onItemClick(int sourceId, View view)
  {
    WelcomeViewModel model = this.viewModel;
    // The model is read at click time; with none set, nothing happens. A listener that is not a
    // RegistrationController throws ClassCastException in the cast.
    boolean bool = model != null;
    if (bool) {
      ((RegistrationController)model.listener).onUserAcknowledgedWelcomeInformation();
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == 4) {
      setViewModel((WelcomeViewModel) variable);
      return true;
    }
    return false;
  }
}
