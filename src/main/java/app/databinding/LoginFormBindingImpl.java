/*
 * Keeps the login form and an EmailSubmitViewModel in step in both directions. executeBindings()
 * registers six observable fields of the model, and the progress flag of its registration
 * controller, as local fields 0 to 6. A change reaches onFieldChange(), which sets one bit in
 * mDirtyFlags, and the next pass uses masks over those bits to refresh only the views fed by that
 * field. Text typed into emailText and passwordInput flows back into emailInput and password
 * through two inverse listeners. The login button runs onItemClick(), which validates the input
 * and hands it to the controller.
 */
package app.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.registration2.RegistrationController;
import app.registration2.EmailSubmitViewModel;
import app.ui.listener.ClickListener;
import com.welrira.WelriRa.R;
import com.welrira.view.DrawableTextInputLayout;
import com.welrira.view.EmailsSpinner;
import com.welrira.view.NaviEditText;
import com.welrira.view.NaviTextView;
import com.welrira.view.RegistrationRoundedButton;

public class LoginFormBindingImpl extends LoginFormBinding implements ClickListener.ClickCallback {

  /**
   * These four views take slots 8 to 11 and are only passed to the base constructor. Slots 0 to 7
   * hold the views whose tags the constructor clears.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.emailLine, 8);
    sViewsWithIds.put(R.id.passInputContainer, 9);
    sViewsWithIds.put(R.id.passLine, 10);
    sViewsWithIds.put(R.id.dontRememberPassword, 11);
  }
  // views
  public final RelativeLayout rootLayout;
  /**
   * This view is GONE while emailValid is false and VISIBLE when it is true.
   */
  public final FrameLayout emailBlockLayout;
  // listeners
  public final View.OnClickListener loginClickListener;
  // copies the text of emailText back into viewModel.emailInput
  public android.databinding.InverseBindingListener emailChangedListener = new android.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      String emailTextValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(emailText);
      // The model is read when the text changes, so the watcher keeps working after setViewModel()
      // swaps models. With no model, or no emailInput, the typed text is dropped.
      EmailSubmitViewModel viewModel = mViewModel;
      boolean viewModelNotNull = viewModel != null;
      if (viewModelNotNull) {
        android.databinding.ObservableField<String> viewModelEmailInput = viewModel.emailInput;
        boolean viewModelEmailInputNotNull = viewModelEmailInput != null;
        if (viewModelEmailInputNotNull) {
          // When emailInput notifies, onFieldChange() marks bit 0x20, and the next pass writes the
          // value back into emailText.
          viewModelEmailInput.set(emailTextValue);
        }
      }
    }
  };
  // copies the text of passwordInput back into viewModel.password
  public android.databinding.InverseBindingListener passwordChangedListener = new android.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      String passwordInputValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
      // This follows the email watcher. A missing model or password field drops the text, and a
      // notification from set() marks bit 0x40.
      EmailSubmitViewModel viewModel = mViewModel;
      boolean viewModelNotNull = viewModel != null;
      if (viewModelNotNull) {
        android.databinding.ObservableField<String> viewModelPassword = viewModel.password;
        boolean viewModelPasswordNotNull = viewModelPassword != null;
        if (viewModelPasswordNotNull) {
          viewModelPassword.set(passwordInputValue);
        }
      }
    }
  };

  public LoginFormBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings() fills a 12-slot array, indices 0 to 11, from the layout under root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private LoginFormBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are seven local fields, numbered 0 to 6. These numbers are the case labels in onFieldChange(int,
    // Object, int) and the first argument of the updateRegistration(...) calls in executeBindings().
    super(bindingComponent, root, 7
        , (NaviTextView) bindings[11]
        , (NaviTextView) bindings[2]
        , (View) bindings[8]
        , (EmailsSpinner) bindings[1]
        , (LinearLayout) bindings[3]
        , (NaviTextView) bindings[5]
        , (DrawableTextInputLayout) bindings[9]
        , (View) bindings[10]
        , (NaviEditText) bindings[4]
        , (RegistrationRoundedButton) bindings[6]
        );
    // Each tag is cleared after mapBindings() has read it, so the views carry no binding tags
    // afterwards.
    this.headerText.setTag(null);
    this.emailsSpinner.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emailBlockLayout = (FrameLayout) bindings[7];
    this.emailBlockLayout.setTag(null);
    this.passwordLayout.setTag(null);
    this.emailText.setTag(null);
    this.passwordInput.setTag(null);
    this.loginButton.setTag(null);
    // Attaching this binding to the root view lets the library return it for that view later.
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    // listeners
    loginClickListener = new ClickListener(this, 1);
    // Starts the first full pass, which also attaches both text watchers and the click listener.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so pending bits are dropped. 0x100 is part of every mask
      // tested in executeBindings(), so the next pass still refreshes every view and attaches the listeners.
      mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any change bit is still waiting for executeBindings().
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void setViewModel(EmailSubmitViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x80 is part of every field mask, 0x181 through 0x1c0, but not of the 0x100-only listener
      // test. A new model therefore re-reads and re-registers all seven fields without reattaching
      // any listener.
      mDirtyFlags |= 0x80L;
    }
    // 4 is the variable id that setVariable() accepts.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index used in executeBindings(): 0 emailValid, 1 passwordShown, 2 description, 3
    // entries, 4 the controller's progress flag, 5 emailInput, 6 password. Any other index returns false.
    switch (localFieldId) {
      case 0 : {
        ObservableBoolean viewModelEmailValid = (ObservableBoolean) object;
        return onChangeViewModelEmailValid(fieldId);
      }
      case 1 : {
        ObservableBoolean viewModelFlag = (ObservableBoolean) object;
        return onChangeViewModelFlag(fieldId);
      }
      case 2 : {
        android.databinding.ObservableField viewModelDescription = (android.databinding.ObservableField) object;
        return onChangeViewModelDescription(fieldId);
      }
      case 3 : {
        android.databinding.ObservableList viewModelEmailText = (android.databinding.ObservableList) object;
        return onChangeViewModelEmailText(fieldId);
      }
      case 4 : {
        ObservableBoolean viewModelProgress = (ObservableBoolean) object;
        return onChangeViewModelProgress(fieldId);
      }
      case 5 : {
        android.databinding.ObservableField viewModelPasswordText = (android.databinding.ObservableField) object;
        return onChangeViewModelPasswordText(fieldId);
      }
      case 6 : {
        android.databinding.ObservableField viewModelPasswordShown = (android.databinding.ObservableField) object;
        return onChangeViewModelPasswordShown(fieldId);
      }
      default :
        return false;
    }
  }
  /**
   * Handles local field 0, emailValid. fieldId 0 is the whole-object change an observable reports
   * on set(). Any other id marks nothing and returns false.
   */
  public final boolean onChangeViewModelEmailValid(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }
  /**
   * Handles local field 1, passwordShown, and sets 0x2.
   */
  public final boolean onChangeViewModelFlag(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
          return true;
      }
    }
    return false;
  }
  /**
   * Handles local field 2, description, and sets 0x4.
   */
  public final boolean onChangeViewModelDescription(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
          return true;
      }
    }
    return false;
  }
  /**
   * Handles local field 3, the entries list, and sets 0x8.
   */
  public final boolean onChangeViewModelEmailText(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
          return true;
      }
    }
    return false;
  }
  /**
   * Handles local field 4, the controller's showProgressObservable, and sets 0x10.
   */
  public final boolean onChangeViewModelProgress(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
          return true;
      }
    }
    return false;
  }
  /**
   * Handles local field 5, emailInput, so typing in emailText ends up here. It sets 0x20.
   */
  public final boolean onChangeViewModelPasswordText(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
          return true;
      }
    }
    return false;
  }
  /**
   * Handles local field 6, password, and sets 0x40.
   */
  public final boolean onChangeViewModelPasswordShown(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
          return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The bits are copied and cleared together under the lock. A change flagged mid-pass is kept
      // for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EmailSubmitViewModel viewModel = mViewModel;
    int emailBlockVisibility;
    int passwordLayoutVisibility;
    String viewModelDescription;
    android.databinding.ObservableList<String> viewModelEntries;
    boolean viewModelProgress;
    String viewModelEmailInputValue;
    String viewModelPasswordValue;

    // 0x1ff covers bits 0x1 to 0x100. If none is set, no field is read and no view is touched.
    if ((dirtyFlags & 0x1ffL) != 0) {
        // 0x181 is emailValid, the model or a full pass. Example: after typing, only 0x20 is set,
        // and 0x20 & 0x181 = 0, so emailValid is neither re-read nor re-registered.
        long emailValidDirtyFlags = dirtyFlags & 0x181L;
        if (emailValidDirtyFlags != 0) {
                ObservableBoolean viewModelEmailValid;
                if(viewModel != null) {
                    viewModelEmailValid = viewModel.emailValid;
                } else {
                    viewModelEmailValid = null;
                }
                // Passing null unregisters whatever index 0 watched before, so a cleared model
                // stops sending emailValid changes.
                updateRegistration(0, viewModelEmailValid);
                boolean emailValidValue;
                if (viewModelEmailValid != null) {
                    emailValidValue = viewModelEmailValid.get();
                } else {
                    // A missing model or field counts as false, which hides the email block.
                    emailValidValue = false;
                }
                if(emailValidDirtyFlags != 0) {
                    dirtyFlags |= emailValidValue ? 0x400L : 0x200L;
                }
                // 8 = GONE, 0 = VISIBLE
                emailBlockVisibility = !emailValidValue ? 8 : 0;
        } else {
                // The else-branch defaults only give the locals a value. Each view setter below is
                // guarded by the same mask as its read, so a default is never written to a view.
                emailBlockVisibility = 0;
        }
        // 0x182 is passwordShown, the model or a full pass. A false or missing value makes
        // passwordLayout INVISIBLE, so it keeps its space.
        long passwordShownDirtyFlags = dirtyFlags & 0x182L;
        if (passwordShownDirtyFlags != 0) {
                ObservableBoolean viewModelPasswordShown;
                if(viewModel != null) {
                    viewModelPasswordShown = viewModel.passwordShown;
                } else {
                    viewModelPasswordShown = null;
                }
                updateRegistration(1, viewModelPasswordShown);
                boolean passwordShownValue;
                if (viewModelPasswordShown != null) {
                    passwordShownValue = viewModelPasswordShown.get();
                } else {
                    passwordShownValue = false;
                }
                if(passwordShownDirtyFlags != 0) {
                    dirtyFlags |= passwordShownValue ? 0x1000L : 0x800L;
                }
                // 4 = INVISIBLE, 0 = VISIBLE
                passwordLayoutVisibility = !passwordShownValue ? 4 : 0;
        } else {
                passwordLayoutVisibility = 0;
        }
        if ((dirtyFlags & 0x184L) != 0) {
                android.databinding.ObservableField viewModelDescription1;
                if(viewModel != null) {
                    viewModelDescription1 = viewModel.description;
                } else {
                    viewModelDescription1 = null;
                }
                updateRegistration(2, viewModelDescription1);

                if (viewModelDescription1 != null) {
                    viewModelDescription = (String) viewModelDescription1.get();
                } else {
                    viewModelDescription = null;
                }
        } else {
                viewModelDescription = null;
        }
        if ((dirtyFlags & 0x188L) != 0) {
                if(viewModel != null) {
                    viewModelEntries = viewModel.entries;
                } else {
                    viewModelEntries = null;
                }
                updateRegistration(3, viewModelEntries);
        } else {
                viewModelEntries = null;
        }
        if ((dirtyFlags & 0x190L) != 0) {
                ObservableBoolean viewModelEmailValid1;
                if(viewModel != null) {
                    // The progress flag lives on the controller, not on the model.
                    // registrationController must be a RegistrationController, or this cast throws
                    // ClassCastException.
                    viewModelEmailValid1 = ((RegistrationController) viewModel.registrationController).showProgressObservable;
                } else {
                    viewModelEmailValid1 = null;
                }
                // Index 4 now watches the controller's flag, so a progress change redraws
                // loginButton through bit 0x10.
                updateRegistration(4, viewModelEmailValid1);

                if (viewModelEmailValid1 != null) {
                    viewModelProgress = viewModelEmailValid1.get();
                } else {
                    viewModelProgress = false;
                }
        } else {
                viewModelProgress = false;
        }
        // 0x1a0 is emailInput, the model or a full pass.
        if ((dirtyFlags & 0x1a0L) != 0) {
                android.databinding.ObservableField<String> viewModelEmailInput;
                if(viewModel != null) {
                    viewModelEmailInput = viewModel.emailInput;
                } else {
                    viewModelEmailInput = null;
                }
                updateRegistration(5, viewModelEmailInput);

                if (viewModelEmailInput != null) {
                    viewModelEmailInputValue = viewModelEmailInput.get();
                } else {
                    viewModelEmailInputValue = null;
                }
        } else {
                viewModelEmailInputValue = null;
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
                android.databinding.ObservableField<String> viewModelPassword;
                if(viewModel != null) {
                    viewModelPassword = viewModel.password;
                } else {
                    viewModelPassword = null;
                }
                updateRegistration(6, viewModelPassword);

                if (viewModelPassword != null) {
                    viewModelPasswordValue = viewModelPassword.get();
                } else {
                    viewModelPasswordValue = null;
                }
        } else {
                viewModelPasswordValue = null;
        }
    } else {
        // This branch runs only when no bit in 0x1ff is set. Every setter below then fails its
        // test, so these values are never used.
        viewModelPasswordValue = null;
        emailBlockVisibility = 0;
        viewModelProgress = false;
        passwordLayoutVisibility = 0;
        viewModelDescription = null;
        viewModelEmailInputValue = null;
        viewModelEntries = null;
    }
    if ((dirtyFlags & 0x184L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, viewModelDescription);
    }
    if ((dirtyFlags & 0x188L) != 0) {
        // When the model or its entries list is missing, null is passed straight to setEntries().
        this.emailsSpinner.setEntries(viewModelEntries);
    }
    if ((dirtyFlags & 0x181L) != 0) {
        this.emailBlockLayout.setVisibility(emailBlockVisibility);
    }
    if ((dirtyFlags & 0x182L) != 0) {
        this.passwordLayout.setVisibility(passwordLayoutVisibility);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {
        // This is the model-to-view half of the email binding; emailChangedListener is the
        // view-to-model half.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, viewModelEmailInputValue);
    }
    // Only a full pass gets here. The listeners read mViewModel when they fire, so they stay valid
    // across setViewModel() calls and need no reattaching.
    if ((dirtyFlags & 0x100L) != 0) {
        // The before, on-change and after callbacks are all null, so only the inverse listener is
        // called on each text change.
        android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailText, null, null, null, emailChangedListener);
        android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordChangedListener);
        this.loginButton.setOnClickListener(loginClickListener);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordValue);
    }
    if ((dirtyFlags & 0x190L) != 0) {
        // Passes the controller's progress flag to the button. A missing flag or model passes
        // false.
        this.loginButton.setProgress(viewModelProgress);
    }
}
    /**
     * With no model, a click does nothing. email and password are dereferenced without
     * null checks, and the listener is cast to RegistrationController.
     */
    @Override
    public final void onItemClick(int callbackId, View item) {
        // The model is read once. A click with no model set does nothing and leaves
        // passwordInput's error alone.
        EmailSubmitViewModel viewModel = mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            // The model's isEmailValid() decides whether the email is valid. The password counts
            // as valid when FormatUtils.isNotEmpty() accepts it.
            boolean emailValid = viewModel.isEmailValid(viewModel.email.get());
            boolean passwordValid = app.util.FormatUtils.isNotEmpty(viewModel.password.get());
            // passwordInput's error is cleared when the password check passes and set to the
            // password_too_short text otherwise. This happens whether or not login follows.
            this.passwordInput.setError(passwordValid ? null : viewModel.context.getString(R.string.password_too_short));
            // skipPasswordCheck lets a valid email through on its own. Example: a valid email, an
            // empty password and skipPasswordCheck true show the too-short error on passwordInput,
            // yet loginOrRegister() still runs. An invalid email never reaches it.
            if (emailValid && (passwordValid || viewModel.skipPasswordCheck.get())) {
                Object email = viewModel.email.get();
                // The email is read again here. A null value throws NullPointerException before
                // the controller is called.
                if (email == null) {
                    throw new NullPointerException();
                }
                String password = viewModel.password.get();
                ((RegistrationController) viewModel.listener).loginOrRegister((String) email, password);
            }
        }
    }
    /* dirty flags
        0x1: viewModel.emailValid (emailBlockLayout visibility)
        0x2: viewModel.passwordShown
        0x4: viewModel.description
        0x8: viewModel.entries
        0x10: the controller's showProgressObservable (loginButton progress)
        0x20: viewModel.emailInput
        0x40: viewModel.password
        0x80: viewModel
        0x100: all bindings
    */
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 4 is bound. Any other id returns false, and a value of the wrong type
    // throws ClassCastException.
    if (variableId == 4) {
      setViewModel((EmailSubmitViewModel) variable);
      return true;
    }
    return false;
  }
}
