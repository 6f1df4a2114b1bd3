/*
 * Base for profile screens that switches between a progress view and the profile body. It starts
 * loadData once the service binds with no data cached, and handles logout through a confirmation
 * dialog. ProfileCallback is the shared listener for save requests: it shows success with a toast
 * and finishes, or shows an error dialog, and a failure or cancel also calls the onSaveComplete
 * hook. getProfileActivityClass picks the concrete profile screen from the enabled server variant.
 */
package app.profile.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.menus.MainMenuActivity;
import com.welrira.ui.activity.menus.settings.MyProfileActivity;
import com.welrira.view.ProgressButton;

import app.injection.ServerVariant;
import app.job.JobListener;
import app.dialogs.ConfirmationDialog;
import app.dialogs.DialogCallbacks;
import app.listing.BaseActivity;
import app.listing.DialogResult;
import app.listing.StatusListener;
import app.error.RemoteServiceError;
import app.error.ResourceError;
import app.request.CancelListener;
import app.request.CancelableTask;
import app.ui3.CompatAlertBuilder;
import app.ui3.CustomToast;

public abstract class ProfileActivityBase<T> extends BaseActivity implements StatusListener, DialogCallbacks {

    /**
     * Loaded profile data; null means loadData still has to run when the service binds.
     */
    public T data;
    public View bodyView;
    public ProgressButton progressButton;

    public abstract void loadData();

    /**
     * The Google variant is checked first; null comes back when neither variant is enabled.
     */
    public static Class<? extends Activity> getProfileActivityClass() {
        if (ServerVariant.GOOGLE.enabled) {
            return MyProfileActivity.class;
        }
        if (ServerVariant.GETNE.enabled) {
            return EmailProfileActivity.class;
        }
        return null;
    }

    @Override
    public void onDismissRequested() {
        final ContextService contextService = getContextService();
        final ProgressButton logoutButton = findViewById(R.id.logout_button);
        // Nothing happens when the service isn't bound or the layout has no logout button.
        if (contextService != null && logoutButton != null) {
            // The posted task marks the logout button busy, logs out, finishes, starts the main
            // menu and clears the busy state.
            contextService.dataStore2.post(new Runnable() {
                @Override
                public void run() {
                    logoutButton.setInProgress(true);
                    contextService.getRegistrationManager().logout(true);
                    finish();
                    MainMenuActivity.launcher.start(ProfileActivityBase.this);
                    logoutButton.setInProgress(false);
                }
            });
        }
    }

    @Override
    public void onConfirmRequested() {

    }

    public void checkMainThread() {
        // Throws IllegalStateException on any other thread; the view and field updates in callers
        // rely on this.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("You should call this only in main thread!");
        }
    }

    public void setEmail(String email) {
        final EditText emailField = findViewById(R.id.profileEmail);
        emailField.setText(email);
    }

    public void setPersonalDataUri(final String personalDataUri) {
        findViewById(R.id.send_personal_data_request).setOnClickListener(
                (v) -> startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(personalDataUri != null ? personalDataUri : "http://www.navigation.example"))));
    }

    public void showError(String text) {
        // Shown only while resumed; OK keeps the screen open and the second button finishes it
        // without saving.
        if (isResumed()) {
            new CompatAlertBuilder(ProfileActivityBase.this)
                    .setMessage(text)
                    .setNegativeButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .setPositiveButton(R.string.close_not_saved, (dialog, which) -> finish())
                    .show();
        }
    }

    public void confirmLogout() {
        final ContextService contextService = getContextService();
        if (contextService == null) {
            return;
        }
        ConfirmationDialog.Companion.newInstance(getString(R.string.logout_confirm), getString(R.string.logout), getString(R.string.cancel))
                .show(getSupportFragmentManager(), "TAG_LOGOUT");
    }

    /**
     * Inner class, so subclasses such as SaveProfileCallback must be built with an activity
     * instance as the outer object.
     */
    public class ProfileCallback<T1, T2 extends CancelableTask<T1>> implements JobListener<T1, T2>, CancelListener {

        @Override
        public void onError(T2 job, ResourceError error) {
            // Server errors show their own description; any other failure shows the generic save
            // error text.
            String message = error instanceof RemoteServiceError
                    ? error.describe(ProfileActivityBase.this)
                    : getString(R.string.error_saving_registration_data);
            showError(message);
            onSaveComplete();
        }

        @Override
        public void onCancel() {
            showError(getString(R.string.error_saving_registration_data));
            onSaveComplete();
        }

        @Override
        public void onResult(final T2 job, final T1 result) {
            (new CustomToast(ProfileActivityBase.this, R.string.save_successful, Toast.LENGTH_SHORT)).toast.show();
            finish();
        }

        @Override
        public void onCanceled(T2 job) {
            onSaveComplete();
        }
    }

    /**
     * Called after saving has failed, was canceled or is done.
     */
    public void onSaveComplete() {
        /* noop, may be overridden by subclasses */
    }

    public void onRefresh(View v) {
        loadData();
    }

    /**
     * Shows the spinner and hides the body; showProfile in subclasses reverses this.
     */
    public void showProgress() {
        progressButton.setVisibility(View.VISIBLE);
        progressButton.showProgressState();
        bodyView.setVisibility(View.GONE);
    }

    public void hideProgress() {
        progressButton.showIdleState();
        bodyView.setVisibility(View.GONE);
    }

    public void onServiceReady(ContextService contextService) {
        /* noop, may be overridden by subclasses */
    }

    @Override
    public void onServiceBound(boolean statusChanged, ContextService contextService) {
        super.onServiceBound(statusChanged, contextService);

        // Binding callbacks must arrive on the main thread, since loadData touches views.
        checkMainThread();

        // The subclass hook runs before loadData so its listeners are in place first.
        onServiceReady(contextService);

        if (data == null) {
            loadData();
        }

    }

    @Override
    public void onDialogResult(DialogResult status) {
        // The first DialogResult constant triggers sendEulaAcceptance(false).
        if (status.ordinal() == 0) {
            sendEulaAcceptance(false);
        }
    }
}
