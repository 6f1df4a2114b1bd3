/*
 * Login screen where an existing user enters an ID and a password. Both fields are checked to be
 * non-blank before a LoginRequest is sent through the task host. Server error numbers 10 and 12
 * are shown inline on the ID or password field instead of as a toast. Progress turns on at
 * submission and off in handleFailure, which every login outcome reaches through ResultCallback
 * (directly or via handleError). Keyboard actions move from the ID field to the password field and
 * submit from the password field. Focusing a field clears its error through InputFocusListener.
 */
package app.registration.wizard;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.WiFiControlSupportActivity;
import com.welrira.ui.activity.registration.RemindCredentialsActivity;
import com.welrira.view.DrawableTextInputLayout;

import app.error.RemoteServiceError;
import app.error.ResourceError;
import app.listing.BaseActivity;
import app.request.LoginRequest;
import app.connectivity.ConnectivityMonitor;
import app.util.FormatUtils;
import game.response.messages.ErrorResponse;

public class CredentialsActivity extends RegistrationActivity2 {

    /**
     * The second argument is used as the request code for the launched screen.
     */
    public static void startForResult(BaseActivity activity, int resultCode) {
        activity.startActivityForResult(new Intent(activity, CredentialsActivity.class), resultCode);
    }

    /**
     * The intent stored under "extra.intent" replaces the default reminder screen in
     * onPasswordForgotten.
     */
    public static void startWithIntent(BaseActivity activity, Intent intent, int resultCode) {
        activity.startActivityForResult(new Intent(activity, CredentialsActivity.class).putExtra("extra.intent", intent), resultCode);
    }

    @Override
    public String buildSubtitle() {
        return null;
    }

    /**
     * Must run after setContentView, since every view is looked up in the inflated layout.
     */
    public void setupFields() {

        final DrawableTextInputLayout passContainer = this.findViewById(R.id.passInputContainer);
        passContainer.setUnderlineView(this.findViewById(R.id.passLine));
        passContainer.setErrorView((TextView) this.findViewById(R.id.passError));

        final DrawableTextInputLayout idContainer = this.findViewById(R.id.idInputContainer);
        idContainer.setUnderlineView(this.findViewById(R.id.idLine));
        idContainer.setErrorView((TextView) this.findViewById(R.id.idError));

        final EditText userId = this.findViewById(R.id.user_id);
        final EditText password = this.findViewById(R.id.pass);

        userId.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        password.setImeOptions(EditorInfo.IME_ACTION_DONE);

        final OnEditorActionListener editorActionListener = new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                    // NEXT moves focus to the password field. DONE hides the keyboard and submits
                    // as if the forward button were pressed. Any other action returns false, so
                    // default handling applies.
                    switch (actionId) {
                        case EditorInfo.IME_ACTION_NEXT:
                            password.requestFocus();
                            password.requestFocusFromTouch();
                            return true;
                        case EditorInfo.IME_ACTION_DONE:
                            stateHelper.hideKeyboard((EditText) v);
                            onForward(v);
                            return true;

                    }
                return false;
            }
        };

        userId.setOnFocusChangeListener(new InputFocusListener(this, R.id.idInputContainer));
        password.setOnFocusChangeListener(new InputFocusListener(this, R.id.passInputContainer));
        userId.setOnEditorActionListener(editorActionListener);
        password.setOnEditorActionListener(editorActionListener);
    }

    @Override
    public boolean isHandledError(ResourceError error) {
        // A null or non-remote error returns false and gets the generic toast. Errno 10 goes to
        // the ID field and 12 to the password field, returning true so no toast is shown. Any
        // other errno returns false.
        if (error != null) {
            if (!(error instanceof RemoteServiceError)) {
                return false;
            } else {
                final ErrorResponse errorMessage = ((RemoteServiceError) error).detail;
                switch (errorMessage.getErrno()) {
                    case 10:
                        this.setErrorMessage2(R.id.idInputContainer, errorMessage.getLocMsg());
                        return true;
                    case 12:
                        this.setErrorMessage2(R.id.passInputContainer, errorMessage.getLocMsg());
                        return true;
                }
            }
        }

        return false;
    }

    @Override
    public void handleFailure(ResourceError result) {
        // Without braces, the condition covers only the Wi-Fi relaunch; progress is cleared on
        // every call.
        if (this.wifiControlActive)
            WiFiControlSupportActivity.startWithSilentMode(this, 774, true);
        this.setInProgress2(false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.getne_credentials);
        // Runs after the layout is set, because setupFields looks its views up there.
        this.setupFields();
    }

    public void onForward(final View view) {
        this.stateHelper.hideKeyboard();
        // Old errors, including server ones, are cleared before validating, so only current
        // problems show.
        for (final int containerId : new int[]{R.id.idInputContainer, R.id.passInputContainer})
            this.setErrorMessage2(containerId, (String) null);

        this.resetFocus();
        final ContextService mService = this.getContextService();
        final EditText passwordView = this.findViewById(R.id.pass);
        final EditText userIdView = this.findViewById(R.id.user_id);

        // Both fields are checked before returning, so both errors can show at once. Example: a
        // blank ID with password "x" marks only the ID field and sends nothing.
        boolean error = !FormatUtils.isNotBlank(userIdView.getText());
        if (error) {
            this.setErrorResource(R.id.idInputContainer, R.string.id_is_empty);
        }

        final boolean passwordBlank = !FormatUtils.isNotBlank(passwordView.getText());
        if (passwordBlank) {
            this.setErrorResource(R.id.passInputContainer, R.string.password_is_empty);
        }

        if (error | passwordBlank) {
            return;
        }

        final String password = passwordView.getText().toString();
        final String userId = userIdView.getText().toString();
        // Built from the client config, the legacy provider, the entered credentials and the
        // current network type; the other arguments are null or false.
        final LoginRequest request = new LoginRequest(mService.getClientConfig(), null, null, false, null, null, mService.getLegacyProvider(), null, null, null, password, false, true, userId, ConnectivityMonitor.getNetworkType(this), null);

        // Progress is set before the job starts. Passing this activity as factory makes
        // createListener attach ResultCallback to the request.
        this.setInProgress2(true);
        this.getTaskHost().executeJob(request, this);
    }

    public void onPasswordForgotten(final View view) {
        Intent intent;
        // A caller-supplied intent wins over the default reminder screen; either way the
        // transition is unanimated.
        if (this.getIntent().hasExtra("extra.intent")) {
            intent = this.getIntent().getParcelableExtra("extra.intent");
        } else {
            intent = new Intent(this, RemindCredentialsActivity.class);
        }

        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }
}
