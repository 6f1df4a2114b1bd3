/*
 * Binds a privacy-policy layout's two rounded buttons to the registration controller behind a
 * RegisterOrLogInViewModel. The constructor maps the view tree into four slots, creates two
 * ClickListener instances with ids 1 and 2, and calls invalidateAll so the first executeBindings()
 * pass attaches them to the buttons. Clicks come back through onItemClick, which switches on the
 * id to set the controller's alreadyAsked flag, log an analytics event and navigate to the type
 * selection screen. The model is read only at click time, so setViewModel or setVariable(1, …) can
 * supply it after the listeners are attached.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.welrira.WelriRa.R;
import com.welrira.view.PrivacyPolicyView;
import com.welrira.view.RegistrationRoundedButton;

import app.analytics.firebase.FirebaseEvent;
import app.registration2.RegisterOrLogInViewModel;
import app.registration2.RegistrationController;
import app.registration2.RegistrationScreen;
import app.registration.navigation.RegistrationNavigator;
import app.ui.listener.ClickListener;

public class PrivacyPolicyBinding extends RegistrationButtonsBinding implements ClickListener.ClickCallback {

    /**
     * Only the privacy-policy view is found by its id; it lands in slot 3 and reaches the
     * superclass as serviceRodoInfo, while mapBindings fills slots 0 to 2 with the root container
     * and the two buttons.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.service_rodo_info, 3);
    }

    // views
    public final LinearLayout rodoInfoContainer;

    // listeners
    public final View.OnClickListener loginClickListener;
    public final View.OnClickListener registerClickListener;

    // dirty flag
    public long dirtyFlags = -1;

    public PrivacyPolicyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root container, 1 and 2 are the buttons, 3 is the privacy-policy
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // the views are looked up once and shared between super() and this constructor
    private PrivacyPolicyBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes loginButton and slot 1 becomes registerButton; the local field count is 0
        // because no observable is bound.
        super(bindingComponent, root, 0, (RegistrationRoundedButton) bindings[2], (RegistrationRoundedButton) bindings[1], (PrivacyPolicyView) bindings[3]);
        // Clearing the tags drops the markers mapBindings used to find these views, and the root
        // then carries this binding so it can be looked up from the view.
        this.loginButton.setTag(null);
        this.rodoInfoContainer = (LinearLayout) bindings[0];
        this.rodoInfoContainer.setTag(null);
        this.registerButton.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Each listener holds only this binding and its id, which onItemClick switches on, so the
        // listeners work before any model is set.
        loginClickListener = new ClickListener(this, 1);
        registerClickListener = new ClickListener(this, 2);
        // Sets bit 0x2 so the first executeBindings() pass attaches the listeners.
        invalidateAll();
    }

    @Override
    public void setViewModel(RegisterOrLogInViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 alone does nothing in executeBindings(), which acts only on 0x2. Listeners are attached by
            // the pass that follows invalidateAll.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int changeId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change made during the pass sets
        // fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2) != 0) {
            // loginButton dispatches id 2 (login path) and registerButton dispatches id 1
            // (registration path), whatever the listener field names say.
            this.loginButton.setOnClickListener(registerClickListener);
            this.registerButton.setOnClickListener(loginClickListener);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // dirtyFlags starts at -1, so this reports pending work from construction until the first
        // pass clears it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no view model a click is ignored. Both ids open the same screen; only alreadyAsked (the login path) and the
     * logged event differ.
     */
    @Override
    public final void onItemClick(final int id, View view) {
        int localVariable = id;
        switch (localVariable) {
            case 1: {
                RegisterOrLogInViewModel viewModelLocal = PrivacyPolicyBinding.this.viewModel;
                if (viewModelLocal != null) {
                    // The cast assumes the model's listener is a RegistrationController; any other
                    // type throws ClassCastException at click time.
                    RegistrationController controller = (RegistrationController) viewModelLocal.listener;
                    // The flag is set before the event is logged and the screen is opened; the id
                    // 2 branch sets it to true instead.
                    controller.alreadyAsked = false;
                    controller.logEventToFirebaseAnalytics(FirebaseEvent.Companion.registrationEvent(), true);
                    RegistrationNavigator navigator = controller.registrationViewPresenter;
                    if (navigator == null) {
                        // A missing presenter raises Kotlin's uninitialized-property exception, so
                        // the throw null after it is never reached.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("registrationViewPresenter");
                        throw null;
                    }
                    navigator.navigateTo(RegistrationScreen.REGISTRATION_OR_LOGIN_TYPE_SELECTION);
                }
                break;
            }
            case 2: {
                RegisterOrLogInViewModel viewModelLocal = PrivacyPolicyBinding.this.viewModel;
                if (viewModelLocal != null) {
                    RegistrationController controller = (RegistrationController) viewModelLocal.listener;
                    controller.alreadyAsked = true;
                    controller.logEventToFirebaseAnalytics(FirebaseEvent.Companion.loginEvent(), true);
                    RegistrationNavigator navigator = controller.registrationViewPresenter;
                    if (navigator == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("registrationViewPresenter");
                        throw null;
                    }
                    navigator.navigateTo(RegistrationScreen.REGISTRATION_OR_LOGIN_TYPE_SELECTION);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the only variable this binding accepts; any other id returns false so the caller
        // can treat it as unknown.
        if (variableId == 1) {
            setViewModel((RegisterOrLogInViewModel) variable);
            return true;
        }
        return false;
    }
}
