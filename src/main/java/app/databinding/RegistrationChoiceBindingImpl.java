/*
 * Keeps the registration choice screen in step with a RegistrationTypeSelectViewModel.
 * executeBindings() registers four ObservableBoolean fields of the model as local fields 0 to 3. A
 * change to one of them sets its bit in mDirtyFlags. The next pass uses masks over those bits, the
 * model bit 0x10 and the full-pass bit 0x20 to redraw only the affected views. Clicks on the three
 * buttons go through onItemClick(), which sets model flags and then calls the registration
 * controller.
 */
package app.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import app.registration2.RegistrationController;
import app.registration2.RegistrationTypeSelectViewModel;
import app.ui.listener.ClickListener;
import com.welrira.WelriRa.R;
import com.welrira.view.RegistrationRoundedButton;

public class RegistrationChoiceBindingImpl extends RegistrationChoiceBinding implements ClickListener.ClickCallback {

  /**
   * There is no id table, so no view is looked up by id. All five slots come from mapBindings()
   * alone.
   */
  public static final SparseIntArray sViewsWithIds = null;
  // views
  public final FrameLayout typeChoiceContainer;
  public final FrameLayout choiceContainer;
  public final RegistrationRoundedButton typeButton;
  // listeners
  public final View.OnClickListener typeClickListener;
  public final View.OnClickListener emailLoginClickListener;
  public final View.OnClickListener registerClickListener;

  public RegistrationChoiceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings() returns a 5-slot array, indices 0 to 4, built from the layout under root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private RegistrationChoiceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are four local fields, 0 to 3, matching the cases in onFieldChange.
    super(bindingComponent, root, 4
        , (RegistrationRoundedButton) bindings[2]
        , (RegistrationRoundedButton) bindings[1]
        );
    // Each tag is cleared after mapBindings() has used it.
    this.loginButton.setTag(null);
    this.registerButton.setTag(null);
    this.typeChoiceContainer = (FrameLayout) bindings[0];
    this.typeChoiceContainer.setTag(null);
    this.typeButton = (RegistrationRoundedButton) bindings[3];
    this.typeButton.setTag(null);
    this.choiceContainer = (FrameLayout) bindings[4];
    this.choiceContainer.setTag(null);
    // Lets the library find this binding from the root view later.
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    // listeners
    typeClickListener = new ClickListener(this, 3);
    // These ids match the cases in onItemClick(). registerButton gets 1, which sets path and calls
    // continueWithGoogle. loginButton gets 2, which sets loginFlag and calls continueWithFacebook.
    // typeButton gets 3, which continues by email.
    emailLoginClickListener = new ClickListener(this, 2);
    registerClickListener = new ClickListener(this, 1);
    // Schedules the first full pass.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is in every mask tested in executeBindings() (0x31, 0x32, 0x34, 0x38), so the next pass refreshes
      // everything and attaches the listeners.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void setViewModel(RegistrationTypeSelectViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x10 appears in all four field masks (0x31, 0x32, 0x34, 0x38) but not in the 0x20 listener
      // test. A new model therefore re-reads every field while the listeners stay as they are.
      mDirtyFlags |= 0x10L;
    }
    // 4 is the variable id handled by setVariable().
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId follows the indices in executeBindings(): 0 isLoginPathPicked, 1 accountExists, 2 path, 3
    // loginFlag. Other indices return false.
    switch (localFieldId) {
      case 0 : {
        ObservableBoolean viewModelTypeFlag = (ObservableBoolean) object;
        return onChangeViewModelTypeFlag(fieldId);
      }
      case 1 : {
        ObservableBoolean viewModelRegisterFlag = (ObservableBoolean) object;
        return onChangeViewModelRegisterFlag(fieldId);
      }
      case 2 : {
        ObservableBoolean viewModelLoginFlag = (ObservableBoolean) object;
        return onChangeViewModelLoginFlag(fieldId);
      }
      case 3 : {
        ObservableBoolean viewModelProgressFlag = (ObservableBoolean) object;
        return onChangeViewModelProgressFlag(fieldId);
      }
    }
    return false;
  }
  /**
   * Handles local field 0, isLoginPathPicked, and sets 0x1. fieldId 0 is the whole-object change
   * that ObservableBoolean.set() reports. Any other id marks nothing.
   */
  public final boolean onChangeViewModelTypeFlag(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }
  /**
   * Handles local field 1, accountExists, and sets 0x2.
   */
  public final boolean onChangeViewModelRegisterFlag(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
          return true;
      }
    }
    return false;
  }
  /**
   * Handles local field 2, path, and sets 0x4.
   */
  public final boolean onChangeViewModelLoginFlag(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
          return true;
      }
    }
    return false;
  }
  /**
   * Handles local field 3, loginFlag, and sets 0x8.
   */
  public final boolean onChangeViewModelProgressFlag(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
          return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The bits are copied and cleared together under the lock, so a change flagged mid-pass
      // waits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RegistrationTypeSelectViewModel viewModel = mViewModel;
    int choiceContainerVisibility;
    String typeButtonText;
    boolean viewModelPathValue;
    boolean viewModelLoginFlagValue;

    // 0x3f covers bits 0x1 to 0x20. Without any of them, nothing is read or drawn.
    if ((dirtyFlags & 0x3fL) != 0) {
        // 0x31 is isLoginPathPicked, the model or a full pass. Example: when only path changed,
        // 0x4 & 0x31 = 0, so this field stays registered and is not read again.
        long loginPathDirtyFlags = dirtyFlags & 0x31L;
        if (loginPathDirtyFlags != 0) {
                ObservableBoolean viewModelIsLoginPathPicked;
                if(viewModel != null) {
                    viewModelIsLoginPathPicked = viewModel.isLoginPathPicked;
                } else {
                    viewModelIsLoginPathPicked = null;
                }
                // Passing null drops any earlier registration at index 0, so a cleared model stops
                // its updates.
                updateRegistration(0, viewModelIsLoginPathPicked);
                boolean isLoginPathPickedValue;
                if (viewModelIsLoginPathPicked != null) {
                    isLoginPathPickedValue = viewModelIsLoginPathPicked.get();
                } else {
                    isLoginPathPickedValue = false;
                }
                if(loginPathDirtyFlags != 0) {
                    dirtyFlags |= isLoginPathPickedValue ? 0x200L : 0x100L;
                }
                // 8 = GONE, 0 = VISIBLE
                choiceContainerVisibility = !isLoginPathPickedValue ? 8 : 0;
        } else {
                // The else-branch defaults only give the locals a value. Each setter below uses
                // the same mask as its read, so a default never reaches a view.
                choiceContainerVisibility = 0;
        }
        // 0x32 is accountExists, the model or a full pass; it picks the text on typeButton.
        long accountExistsDirtyFlags = dirtyFlags & 0x32L;
        if (accountExistsDirtyFlags != 0) {
                ObservableBoolean viewModelAccountExists;
                if(viewModel != null) {
                    viewModelAccountExists = viewModel.accountExists;
                } else {
                    viewModelAccountExists = null;
                }
                updateRegistration(1, viewModelAccountExists);
                boolean accountExistsValue;
                if (viewModelAccountExists != null) {
                    accountExistsValue = viewModelAccountExists.get();
                } else {
                    accountExistsValue = false;
                }
                if(accountExistsDirtyFlags != 0) {
                    dirtyFlags |= accountExistsValue ? 0x80L : 0x40L;
                }
                // When accountExists is true the button shows the email login text, otherwise
                // the email register text. A null model counts as false.
                typeButtonText = this.typeButton.getResources()
                        .getString(accountExistsValue ? R.string.registration_registration_type_email_login
                        : R.string.registration_registration_type_email_register);
        } else {
                typeButtonText = null;
        }
        // 0x34 is path, which is shown as progress on registerButton.
        if ((dirtyFlags & 0x34L) != 0) {
                ObservableBoolean viewModelPath;
                if(viewModel != null) {
                    viewModelPath = viewModel.path;
                } else {
                    viewModelPath = null;
                }
                updateRegistration(2, viewModelPath);

                if (viewModelPath != null) {
                    viewModelPathValue = viewModelPath.get();
                } else {
                    viewModelPathValue = false;
                }
        } else {
                viewModelPathValue = false;
        }
        // 0x38 is loginFlag, which is shown as progress on loginButton.
        if ((dirtyFlags & 0x38L) != 0) {
                ObservableBoolean viewModelLoginFlag;
                if(viewModel != null) {
                    viewModelLoginFlag = viewModel.loginFlag;
                } else {
                    viewModelLoginFlag = null;
                }
                updateRegistration(3, viewModelLoginFlag);

                if (viewModelLoginFlag != null) {
                    viewModelLoginFlagValue = viewModelLoginFlag.get();
                } else {
                    viewModelLoginFlagValue = false;
                }
        } else {
                viewModelLoginFlagValue = false;
        }
    } else {
        // Reached only when no bit of 0x3f is set, and then every setter below is skipped.
        viewModelLoginFlagValue = false;
        choiceContainerVisibility = 0;
        viewModelPathValue = false;
        typeButtonText = null;
    }
    // Runs on full passes only. The listeners look up mViewModel when clicked, so they outlive
    // model changes.
    if ((dirtyFlags & 0x20L) != 0) {
        this.loginButton.setOnClickListener(emailLoginClickListener);
        this.registerButton.setOnClickListener(registerClickListener);
        this.typeButton.setOnClickListener(typeClickListener);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        this.loginButton.setProgress(viewModelLoginFlagValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        this.registerButton.setProgress(viewModelPathValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        // A null model still yields the register text, since accountExists then counts as false.
        this.typeButton.setText(typeButtonText);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        // choiceContainer stays GONE until isLoginPathPicked is true.
        this.choiceContainer.setVisibility(choiceContainerVisibility);
    }
}
    /**
     * With no model, or an id outside 1 to 3, a click does nothing. listener must be a
     * RegistrationController or the cast throws.
     */
    @Override
    public final void onItemClick(int callbackId, View item) {
        RegistrationTypeSelectViewModel viewModel = mViewModel;
        boolean viewModelNotNull;
        switch(callbackId) {
            case 1 :
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    // The flags are set before the controller call. If they change, registerButton
                    // shows progress and choiceContainer becomes visible on the next pass.
                    viewModel.path.set(true);
                    viewModel.isLoginPathPicked.set(true);
                    ((RegistrationController) viewModel.listener).continueWithGoogle();
                }
                break;
            case 2 :
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    // Same order as case 1, but for loginFlag, which drives the progress on
                    // loginButton.
                    viewModel.loginFlag.set(true);
                    viewModel.isLoginPathPicked.set(true);
                    ((RegistrationController) viewModel.listener).continueWithFacebook();
                }
                break;
            case 3 :
                viewModelNotNull = (viewModel) != (null);
                // This case only calls the controller; no model flag is changed.
                if (viewModelNotNull) {
                    ((RegistrationController) viewModel.listener).onUserChoseToContinueViaEmail();
                }
                break;
        }
    }
    /* dirty flags
        0x1: viewModel.isLoginPathPicked
        0x2: viewModel.accountExists
        0x4: viewModel.path
        0x8: viewModel.loginFlag
        0x10: viewModel
        0x20: all bindings
    */
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 4 is accepted. Other ids return false, and a value of the wrong type throws
    // ClassCastException.
    if (variableId == 4) {
      setViewModel((RegistrationTypeSelectViewModel) variable);
      return true;
    }
    return false;
  }
}
