/*
 * Binds a RegistrationViewModel to the registration form. Each of six observables on the model
 * (notice, email, inProgress, mode, password, error) owns one dirty bit, bit 64 marks a new view
 * model and bit 128 a full rebind. Observable changes arrive through onFieldChange, which sets the
 * bit and asks for a rebind. executeBindings then snapshots and clears the bits, re-reads only the
 * affected observables, derives visibilities and the submit label from the mode, and writes only
 * the views tied to dirty bits. Three inverse listeners copy typed text back into the model, and
 * the submit button routes clicks to onItemClick, which validates and hands email and password to
 * the controller.
 */
package app.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.welrira.view.DrawableTextInputLayout;
import com.welrira.view.NaviEditText;
import com.welrira.view.NaviTextView;
import com.welrira.view.RegistrationRoundedButton;

import app.registration2.RegistrationController;
import app.registration2.RegistrationMode;
import app.registration2.RegistrationViewModel;
import app.registration.contract.RegistrationActionListener;
import app.ui.listener.ClickListener;
import kotlin.jvm.internal.Intrinsics;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

public class RegistrationBinding extends RegistrationFormBinding implements ClickListener.ClickCallback {
    /**
     * Maps the two guideline ids, which carry no binding tag, to slots 12 and 13 of the array
     * mapBindings fills, so the constructor can cast them out of objArr.
     */
    public static final SparseIntArray sViewIdsMap = new SparseIntArray();

    /**
     * Inverse binding for the title view: on each text change the text is copied into
     * viewModel.email, and nothing is written while no view model is set. The title view and the
     * input field both read from and write to this one email observable, so typing in either
     * updates the other on the next pass through bit 2.
     */
    public InverseBindingListener firstFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(RegistrationBinding.this.mTitleView);
            RegistrationViewModel viewModel = RegistrationBinding.this.mViewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                ObservableField<String> observable = viewModel.email;
                if ((observable == null ? 0 : 1) != 0) {
                    observable.set(value);
                }
            }
        }
    };
    public final ConstraintLayout rootLayout;
    /**
     * Same as firstFieldListener but reads the input field; it also writes viewModel.email, not a
     * separate observable.
     */
    public InverseBindingListener secondFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(RegistrationBinding.this.mInputField);
            RegistrationViewModel viewModel = RegistrationBinding.this.mViewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                ObservableField<String> observable = viewModel.email;
                if ((observable == null ? 0 : 1) != 0) {
                    observable.set(value);
                }
            }
        }
    };
    // Bit flags marking which bindings have to be evaluated again.
    public long dirtyFlags;
    /**
     * Built in the constructor as ClickListener(this, 1) and attached to the submit button
     * whenever the progress group is rebound; its clicks reach onItemClick.
     */
    public final View.OnClickListener clickListener;
    public final FrameLayout overlayLayout;
    /**
     * Copies the second input field's text into viewModel.password, which sets bit 16 and so feeds
     * the password text written back into that same field.
     */
    public InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(RegistrationBinding.this.mSecondInputField);
            RegistrationViewModel viewModel = RegistrationBinding.this.mViewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                ObservableField<String> observable = viewModel.password;
                if ((observable != null ? 1 : 0) != 0) {
                    observable.set(value);
                }
            }
        }
    };

    static {
        sViewIdsMap.put(com.welrira.WelriRa.R.id.left_guideline, 12);
        sViewIdsMap.put(com.welrira.WelriRa.R.id.right_guideline, 13);
    }

    public RegistrationBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects 14 views: tagged ones by their binding index, and the two
        // guidelines through sViewIdsMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, sViewIdsMap));
    }

    private RegistrationBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 6 given to the base class is the number of local observable fields, ids 0 to 5, used
        // with updateRegistration. Slot 0 is the root layout and slot 10 the overlay, both held in
        // this class rather than the base.
        super(bindingComponent, view, 6, (NaviTextView) objArr[2], (NaviTextView) objArr[1], (NaviEditText) objArr[4], (DrawableTextInputLayout) objArr[3], (NaviTextView) objArr[5], (Guideline) objArr[12], (NaviEditText) objArr[7], (DrawableTextInputLayout) objArr[6], (NaviTextView) objArr[8], (NaviTextView) objArr[9], (Guideline) objArr[13], (RegistrationRoundedButton) objArr[11]);
        this.dirtyFlags = -1;
        this.mTitleView.setTag(null);
        this.mSubtitleView.setTag(null);
        this.mInputField.setTag(null);
        this.mInputLayout.setTag(null);
        this.mHintView.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.overlayLayout = (FrameLayout) objArr[10];
        this.overlayLayout.setTag(null);
        this.mSecondInputField.setTag(null);
        this.mSecondInputLayout.setTag(null);
        this.mFooterView.setTag(null);
        this.mErrorView.setTag(null);
        this.mSubmitButton.setTag(null);
        // Storing the binding on the root view under the dataBinding id lets later lookups on that
        // view return this instance.
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        this.clickListener = new ClickListener(this, 1);
        // This replaces the -1 with bit 128 alone. That bit is part of every mask in executeBindings(), so the
        // first pass binds everything and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void setViewModel(RegistrationViewModel registrationViewModel) {
        this.mViewModel = registrationViewModel;
        // Bit 64 is in every per-field mask, so a new view model makes executeBindings() re-read all six
        // observables. It does not re-attach the watchers, which needs bit 128.
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Only field id 0, the whole-value change an ObservableField reports on set, marks bit 2.
     * Returning true tells the base class to schedule a rebind; false ignores the event. The five
     * methods below follow the same pattern, each with its own bit.
     */
    public final boolean onChangeEmail(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 1: notice, which drives the hint view's text.
     */
    public final boolean onChangeNotice(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 16: password, which is written back into the second input field.
     */
    public final boolean onChangePassword(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 32: error, whose text goes to the footer view.
     */
    public final boolean onChangeError(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bit 4 belongs to the inProgress ObservableBoolean, which controls the overlay, the button's
     * progress state and its clickability.
     */
    public final boolean onChangeEnabled(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 8: mode, from which every field visibility and the submit label are derived.
     */
    public final boolean onChangeMode(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long j;
        // Snapshot and clear under the lock, so a change arriving during this pass sets a bit for
        // the next pass instead of being lost. The derived bits ORed into j below never reach
        // dirtyFlags.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RegistrationViewModel viewModel = this.mViewModel;
        boolean isRegistration;
        boolean isForcedLogin;
        int passwordVisibility;
        String password;
        String error;
        boolean inProgress;
        boolean clickable;
        int submitTextRes;
        int overlayVisibility;
        String notice;
        String email;
        int errorVisibility;
        RegistrationMode registrationMode;
        // 255 covers bits 1 to 128; when none is set, no observable is read and every local keeps
        // its default.
        if ((255 & j) != 0) {
            // Each group mask is its own bit plus 64 and 128 (here 1+64+128=193), so a new view
            // model or invalidateAll re-reads every group. updateRegistration registers the
            // current observable under local id 0, so its later changes come back through
            // onFieldChange; with no view model it is given null.
            if ((193 & j) != 0) {
                ObservableField observableValue;
                if (viewModel != null) {
                    observableValue = viewModel.notice;
                } else {
                    observableValue = null;
                }
                updateRegistration(0, observableValue);
                if (observableValue != null) {
                    notice = (String) observableValue.get();
                } else {
                    notice = null;
                }
            } else {
                notice = null;
            }
            if ((194 & j) != 0) {
                ObservableField observableValue;
                if (viewModel != null) {
                    observableValue = viewModel.email;
                } else {
                    observableValue = null;
                }
                updateRegistration(1, observableValue);
                if (observableValue != null) {
                    email = (String) observableValue.get();
                } else {
                    email = null;
                }
            } else {
                email = null;
            }
            // Example: inProgress true gives clickable false and overlayVisibility 0 (VISIBLE);
            // false gives INVISIBLE (4) and a clickable button.
            long progressDirty = j & 196;
            if (progressDirty != 0) {
                ObservableBoolean observableBoolean;
                if (viewModel != null) {
                    observableBoolean = viewModel.inProgress;
                } else {
                    observableBoolean = null;
                }
                updateRegistration(2, observableBoolean);
                if (observableBoolean != null) {
                    inProgress = observableBoolean.get();
                } else {
                    inProgress = false;
                }
                clickable = !inProgress;
                if (progressDirty != 0) {
                    j |= clickable ? 512 : 256;
                }
                overlayVisibility = clickable ? 4 : 0;
            } else {
                overlayVisibility = 0;
                inProgress = false;
                clickable = false;
            }
            // With the mode dirty, branch bits are ORed into j. Only 4194304 (not REGISTRATION)
            // and 262144 (not FORCED_LOGIN) are read again, below, to build the field
            // visibilities.
            long modeDirty = j & 200;
            if (modeDirty != 0) {
                ObservableField observableValue;
                if (viewModel != null) {
                    observableValue = viewModel.mode;
                } else {
                    observableValue = null;
                }
                updateRegistration(3, observableValue);
                if (observableValue != null) {
                    registrationMode = (RegistrationMode) observableValue.get();
                } else {
                    registrationMode = null;
                }
                // A null mode matches no constant, so it counts as not registration, not forced
                // login and not FORCED_LOGIN_NO_PASSWORD, with no error shown.
                isRegistration = registrationMode == RegistrationMode.REGISTRATION;
                boolean notRegistration = registrationMode != RegistrationMode.REGISTRATION;
                boolean notForcedLoginNoPassword = registrationMode != RegistrationMode.FORCED_LOGIN_NO_PASSWORD;
                isForcedLogin = registrationMode == RegistrationMode.FORCED_LOGIN;
                if (modeDirty != 0) {
                    if (isRegistration) {
                        j |= 8388608;
                    } else {
                        j |= 4194304;
                    }
                }
                if ((j & 200) != 0) {
                    if (notRegistration) {
                        j |= 131072;
                    } else {
                        j |= 65536;
                    }
                }
                if ((j & 200) != 0) {
                    if (notForcedLoginNoPassword) {
                        j |= 2097152;
                    } else {
                        j |= 1048576;
                    }
                }
                if ((j & 200) != 0) {
                    if (isForcedLogin) {
                        j |= 524288;
                    } else {
                        j |= 262144;
                    }
                }
                boolean errorShown;
                if (registrationMode != null) {
                    errorShown = registrationMode.isErrorVisible();
                } else {
                    errorShown = false;
                }
                if ((j & 200) != 0) {
                    if (errorShown) {
                        j |= 32768;
                    } else {
                        j |= 16384;
                    }
                }
                // The login label is used for every mode except REGISTRATION, null included.
                if (notRegistration) {
                    submitTextRes = com.welrira.WelriRa.R.string.registration_log_in;
                } else {
                    submitTextRes = com.welrira.WelriRa.R.string.registration_register;
                }
                // The password layout and footer are hidden (GONE, 8) only in
                // FORCED_LOGIN_NO_PASSWORD.
                if (notForcedLoginNoPassword) {
                    passwordVisibility = 0;
                } else {
                    passwordVisibility = 8;
                }
                // errorVisibility comes from the mode's isErrorVisible, not from whether any error
                // text is set.
                if (errorShown) {
                    errorVisibility = 0;
                } else {
                    errorVisibility = 8;
                }
            } else {
                registrationMode = null;
                isRegistration = false;
                submitTextRes = 0;
                passwordVisibility = 0;
                isForcedLogin = false;
                errorVisibility = 0;
            }
            if ((j & 208) != 0) {
                ObservableField observableValue;
                if (viewModel != null) {
                    observableValue = viewModel.password;
                } else {
                    observableValue = null;
                }
                updateRegistration(4, observableValue);
                if (observableValue != null) {
                    password = (String) observableValue.get();
                } else {
                    password = null;
                }
            } else {
                password = null;
            }
            if ((j & 224) != 0) {
                ObservableField observableValue;
                if (viewModel != null) {
                    observableValue = viewModel.error;
                } else {
                    observableValue = null;
                }
                updateRegistration(5, observableValue);
                if (observableValue != null) {
                    error = (String) observableValue.get();
                } else {
                    error = null;
                }
            } else {
                error = null;
            }
        } else {
            // These are fallbacks for a pass with no relevant bit. Like the per-group else
            // branches, they never reach a view, since each write below checks the same mask that
            // produced its value.
            clickable = false;
            registrationMode = null;
            errorVisibility = 0;
            notice = null;
            email = null;
            submitTextRes = 0;
            overlayVisibility = 0;
            password = null;
            inProgress = false;
            passwordVisibility = 0;
            isForcedLogin = false;
            isRegistration = false;
            error = null;
        }
        // Together with the overrides below: login fields show for LOGIN or REGISTRATION, and
        // forced-login fields for FORCED_LOGIN or FORCED_LOGIN_NO_PASSWORD. Example: mode LOGIN
        // sets 4194304 and 262144, so loginFieldsShown is true and forcedLoginFieldsShown false.
        // The input layout and hint become VISIBLE (0), and the title and subtitle GONE (8). A
        // null mode leaves both false, so all four are GONE.
        boolean loginFieldsShown = (4194304 & j) != 0 && registrationMode == RegistrationMode.LOGIN;
        boolean forcedLoginFieldsShown = (262144 & j) != 0 && registrationMode == RegistrationMode.FORCED_LOGIN_NO_PASSWORD;
        long modeDirty = j & 200;
        int forcedLoginVisibility;
        int loginVisibility;
        if (modeDirty != 0) {
            if (isForcedLogin) {
                forcedLoginFieldsShown = true;
            }
            if (isRegistration) {
                loginFieldsShown = true;
            }
            if (modeDirty != 0) {
                if (forcedLoginFieldsShown) {
                    j |= 2048;
                } else {
                    j |= 1024;
                }
            }
            if ((j & 200) != 0) {
                if (loginFieldsShown) {
                    j |= 8192;
                } else {
                    j |= 4096;
                }
            }
            if (forcedLoginFieldsShown) {
                forcedLoginVisibility = 0;
            } else {
                forcedLoginVisibility = 8;
            }
            if (loginFieldsShown) {
                loginVisibility = 0;
            } else {
                loginVisibility = 8;
            }
        } else {
            forcedLoginVisibility = 0;
            loginVisibility = 0;
        }
        // Email feeds both the title view and the input field.
        if ((j & 194) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, email);
            TextViewBindingAdapter.setText(this.mInputField, email);
        }
        if ((200 & j) != 0) {
            // The title and subtitle follow the forced-login flag, the input layout and hint the
            // login flag, and the password layout and footer the password flag.
            this.mTitleView.setVisibility(forcedLoginVisibility);
            this.mSubtitleView.setVisibility(forcedLoginVisibility);
            this.mInputLayout.setVisibility(loginVisibility);
            this.mHintView.setVisibility(loginVisibility);
            this.mSecondInputLayout.setVisibility(passwordVisibility);
            this.mFooterView.setVisibility(passwordVisibility);
            this.mErrorView.setVisibility(errorVisibility);
            this.mSubmitButton.setText(submitTextRes);
        }
        // Watchers are attached only on a full rebind (bit 128), not on a view model change. They
        // read mViewModel when each text event fires, so they keep working after setViewModel.
        if ((j & 128) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mTitleView, null, null, null, this.firstFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.mInputField, null, null, null, this.secondFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.mSecondInputField, null, null, null, this.passwordListener);
        }
        if ((193 & j) != 0) {
            TextViewBindingAdapter.setText(this.mHintView, notice);
        }
        if ((j & 196) != 0) {
            this.overlayLayout.setVisibility(overlayVisibility);
            this.mSubmitButton.setProgress(inProgress);
            View submitView = this.mSubmitButton;
            // setOnClickListener makes the view clickable, so setClickable must come after it for
            // the button to ignore clicks while inProgress is true.
            submitView.setOnClickListener(this.clickListener);
            submitView.setClickable(clickable);
        }
        if ((j & 208) != 0) {
            // The password text goes back into the same field that passwordListener reads from.
            TextViewBindingAdapter.setText(this.mSecondInputField, password);
        }
        if ((j & 224) != 0) {
            // The error message is written to the footer view; the error view only gets its
            // visibility, from the mode.
            TextViewBindingAdapter.setText(this.mFooterView, error);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True for any recorded bit. After the constructor, dirtyFlags only ever holds bits 1 to
        // 128, since derived bits live in the local copy inside executeBindings.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 128 alone already falls in every group mask, so pending
            // bits would add nothing.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * The field id is the index passed to updateRegistration(...) in executeBindings(): 0 notice, 1 email, 2 inProgress, 3 mode,
     * 4 password, 5 error. Unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            ObservableField notice = (ObservableField) object;
            return onChangeNotice(fieldId);
        }
        if (localFieldId == 1) {
            ObservableField email = (ObservableField) object;
            return onChangeEmail(fieldId);
        }
        if (localFieldId == 2) {
            ObservableBoolean inProgress = (ObservableBoolean) object;
            return onChangeEnabled(fieldId);
        }
        if (localFieldId == 3) {
            ObservableField mode = (ObservableField) object;
            return onChangeMode(fieldId);
        }
        if (localFieldId == 4) {
            ObservableField password = (ObservableField) object;
            return onChangePassword(fieldId);
        }
        if (localFieldId != 5) {
            return false;
        }
        ObservableField error = (ObservableField) object;
        return onChangeError(fieldId);
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Submit handler; it does nothing without a view model. The password check runs before the
        // email check, so the error observable is cleared, or set to password_too_short when
        // FormatUtils.isNotEmpty rejects the password, even when the email is invalid.
        RegistrationViewModel viewModel = this.mViewModel;
        if ((viewModel != null ? 1 : 0) != 0) {
            boolean emailValid = viewModel.isEmailValid(viewModel.email.get());
            boolean passwordGiven = app.util.FormatUtils.isNotEmpty(viewModel.password.get());
            viewModel.error.set(passwordGiven ? null : viewModel.context.getString(com.welrira.WelriRa.R.string.password_too_short));
            if (emailValid) {
                // The controller is called only with a valid email and either a password or a true
                // canUserChangeSelectedEmail flag. stateHolder and actionListener are both cast to
                // RegistrationController, so any other type throws ClassCastException.
                if (passwordGiven || ((RegistrationController) viewModel.stateHolder).canUserChangeSelectedEmail.get()) {
                    RegistrationActionListener registrationActionListener = viewModel.actionListener;
                    String email = viewModel.email.get();
                    // A null email throws through Intrinsics.throwNpe instead of reaching
                    // loginOrRegister.
                    if (email != null) {
                        Intrinsics.checkExpressionValueIsNotNull(email, "email.get()!!");
                        String value = viewModel.password.get();
                        ((RegistrationController) registrationActionListener).loginOrRegister(email, value);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 4 is the view model variable, the same id setViewModel reports through
        // notifyPropertyChanged; any other id is rejected.
        if (variableId == 4) {
            setViewModel((RegistrationViewModel) variable);
            return true;
        }
        return false;
    }
}
