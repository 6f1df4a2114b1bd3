/*
 * Startup screen that, once its ContextService binds, routes the user to one destination. The
 * options are a legacy restore-result dialog, registration, a GPS availability dialog, the
 * marketing screen, or the main screen through the subclass's proceedToMain. Registration and the
 * location settings screen are launched for a result with codes 2819 and 2818, and
 * handleActivityResult continues from those results. consumeResult records a returning
 * registration so that routing skips the GPS prompt. Dialog buttons are disabled on resume and
 * re-enabled when the service binds, and postEmailData and dialogShown survive recreation through
 * the saved state.
 */
package app.listing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;

import com.welrira.registration.RegistrationActivity;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.marketing.MarketingActivity;
import com.welrira.ui.activity.menus.PostEmailStoredData;
import com.welrira.ui.activity.menus.settings.ServiceCodeActions;

import app.injection.ServerVariant;
import app.injection.LoginType;
import app.injection.ServiceBindingContract;
import app.injection.ToggleFlag;
import app.analytics.AbstractAnalyticsLogger;
import app.analytics.firebase.FirebaseEvent;
import app.analytics2.AnalyticsListener;
import app.archive.BackupState;
import app.domain.DomainStateManager;
import app.domain.Screen;
import app.geo.GeoUriChecker;
import app.registration.ActivityScope;
import app.preferences.AppPreference;
import app.preferences.BasePreferences;
import app.preferences.PrefKey;
import app.ui.ScreenMarker;
import app.dialogs.BaseDialogFragment;
import app.dialogs.DialogMarker;
import app.dialogs.DialogTag;
import app.dialogs.GpsAvailabilityDialog;
import app.dialogs.LegacyRestoreDialog;
import app.registration.wizard.RegistrationWizardActivity;
import app.util.ViewUtils;

public abstract class StartupActivity extends BaseActivity
        implements GpsAvailabilityDialog.Listener, DialogMarker, LegacyRestoreDialog.Listener, DialogTag, ScreenMarker {

    /**
     * Used as a ToggleFlag: startRegistration turns it off and a successful registration result
     * turns it back on.
     */
    public ServiceBindingContract startupController;

    /**
     * Used only as an AbstractAnalyticsLogger, to log the splash screen in the unregistered branch
     * of routeAfterStartup.
     */
    public AnalyticsListener legacyMigrator;

    /**
     * Set by consumeResult when the registration result arrives; once it is true,
     * routeAfterStartup no longer offers the GPS dialog.
     */
    public boolean registrationReturned = false;
    public BaseDialogFragment progressDialog;
    public PostEmailStoredData postEmailData;
    public ServiceCodeActions.ServiceCodeEntryData serviceCodeData;
    private static final int REGISTRATION_PHASE = 2819;
    private static final int GPS_SETTINGS_PHASE = 2818;
    /**
     * Taken from the service on binding; routeAfterStartup clears its completion flags after
     * showing the restore dialog once.
     */
    public BackupState backupState;
    public boolean dialogShown;

    @Override
    public void onRestoreConfirmed() {
        // Confirming re-runs routing with the backup flags already cleared, so routing moves past
        // the restore branch.
        routeAfterStartup(this.getContextService());
    }

    @Override
    public Screen getMainScope() {
        return Screen.SPLASH;
    }

    @Override
    public void onServiceBound(boolean serviceAlreadyRunning, ContextService contextService) {
        super.onServiceBound(serviceAlreadyRunning, contextService);
        this.backupState = contextService.getBackupState();
        // Buttons disabled in onResume and onResumeFragments become usable only here, after the
        // service is bound.
        this.setDialogButtonsEnabled(true);
        // A registration that came back (its result waits for the service, request 2819) goes on
        // by that result in handleActivityResult, not by routing to a second wizard.
        if (this.pendingResult != null && this.pendingResult.requestCode == REGISTRATION_PHASE) {
            return;
        }
        this.routeAfterStartup(contextService);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Both extras are replaced on every result, so a result without data clears them.
        this.postEmailData = data != null ? data.getParcelableExtra("post.email.data") : null;
        this.serviceCodeData = data != null ? data.getParcelableExtra("extra.service.code.data") : null;
        switch (requestCode) {
            case GPS_SETTINGS_PHASE: {
                // Any result from the location settings screen, including a cancel, continues to
                // the main screen.
                proceedToMain();
                break;
            }
            case REGISTRATION_PHASE: {
                if (resultCode == Activity.RESULT_OK) {
                    ((ToggleFlag) startupController).enable();
                    proceedToMain();
                } else {
                    this.onRegistrationCancelled();
                }
                break;
            }
            default: {
                super.handleActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean consumeResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REGISTRATION_PHASE) {
            registrationReturned = true;
        }
        // Only records that registration has returned; it never reports the result as consumed.
        return false;
    }

    public final void setDialogButtonsEnabled(boolean enabled) {
        // Visits every attached fragment and skips a dialog fragment without an AlertDialog or any
        // button it lacks.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseDialogFragment) {
                Dialog dialog = ((BaseDialogFragment) fragment).getDialog();
                if (dialog instanceof AlertDialog) {
                    View negativeButton = ((AlertDialog) dialog).getButton(Dialog.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.setEnabled(enabled);
                    }
                    View positiveButton = ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setEnabled(enabled);
                    }
                    View neutralButton = ((AlertDialog) dialog).getButton(Dialog.BUTTON_NEUTRAL);
                    if (neutralButton != null) {
                        neutralButton.setEnabled(enabled);
                    }
                }
            }
        }
    }

    public PostEmailStoredData getPostEmailData() {
        return this.postEmailData;
    }

    public ServiceCodeActions.ServiceCodeEntryData getServiceCodeData() {
        return this.serviceCodeData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ViewUtils is initialized before super.onCreate, so it is ready for whatever the base
        // class sets up.
        ViewUtils.initialize(this);
        super.onCreate(savedInstanceState);

        int appStartups = getVariantStore().getInt(AppPreference.APP_STARTUP_COUNT);
        appStartups++;
        BasePreferences prefs = getPreferences();
        // The count grows only while CAN_UPDATE_STARTUPS_COUNT is true, and the flag is cleared
        // right away, so the count rises by one each time the flag is set. For example, 4 becomes
        // 5, and later launches leave it at 5 until the flag is set again. The same guard also
        // clears the two auto-request-blocked location flags.
        if (prefs.getBoolean(PrefKey.CAN_UPDATE_STARTUPS_COUNT)) {
            getVariantStore().putInt(AppPreference.APP_STARTUP_COUNT, appStartups);
            prefs.putBoolean(PrefKey.CAN_UPDATE_STARTUPS_COUNT, false);

            prefs.putBoolean(PrefKey.AUTO_LOCATION_PERMISSION_REQUEST_BLOCKED, false);
            prefs.putBoolean(PrefKey.AUTO_BACKGROUND_LOCATION_PERMISSION_REQUEST_BLOCKED, false);
        }

        migrateAppVariant(prefs, getVariantStore());
        lockFloatingIcon();

        // Only the post-email data and the dialog flag are restored; serviceCodeData is not.
        if (savedInstanceState != null) {
            postEmailData = savedInstanceState.getParcelable("post.email.data");
            dialogShown = savedInstanceState.getBoolean("state.dialog.shown");
        }
    }

    private void migrateAppVariant(BasePreferences prefs, BasePreferences variantPrefs) {
        // The variant store receives the current getAppVariant() value, not the old stored one,
        // and the old key is removed so this runs once.
        if (prefs.contains(PrefKey.APP_VARIANT)) {
            variantPrefs.putString(AppPreference.APP_VARIANT, getAppVariant());
            prefs.remove(PrefKey.APP_VARIANT);
        }
    }

    @Override
    public void onPause() {
        if (this.progressDialog != null) {
            // dismissAllowingStateLoss avoids the exception that a plain dismiss can throw after
            // the state has been saved.
            this.progressDialog.dismissAllowingStateLoss();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        this.setDialogButtonsEnabled(false);
        // A restored dialogShown flag sends the activity straight to the main screen.
        if (dialogShown) {
            proceedToMain();
        }
        super.onResume();
    }

    @Override
    public void onResumeFragments() {
        this.setDialogButtonsEnabled(false);
        super.onResumeFragments();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("post.email.data", this.postEmailData);
        outState.putBoolean("state.dialog.shown", this.dialogShown);
    }

    public final void startRegistration() {
        ((ToggleFlag) startupController).enabled.set(false);
        trackEvent(FirebaseEvent.Companion.registrationEvent());
        DomainStateManager domainManager = (DomainStateManager) modelState;
        // Switches the domain state to the registration screen before launching it.
        domainManager.changeDomain(domainManager.currentDomain.get(), Screen.REGISTRATION, true);
        // The scope pairs this activity with code 2819, which handleActivityResult and
        // consumeResult recognize.
        ActivityScope scope = new ActivityScope(this, REGISTRATION_PHASE);
        Activity activity = scope.activity;
        Class<?> registrationClass;
        // The GOOGLE flavor always uses RegistrationActivity. Other flavors take the wizard of
        // their variant.
        if (ServerVariant.GOOGLE.enabled) {
            registrationClass = RegistrationActivity.class;
        } else {
            registrationClass = RegistrationWizardActivity.getWizardClass();
        }
        activity.startActivityForResult(new Intent(activity, registrationClass), scope.scopeId);
    }

    public abstract void proceedToMain();

    public final void routeAfterStartup(ContextService service) {
        // The branches are tried in order: finished backup, registered user, stored email with
        // email login enabled, and finally marketing or registration.
        if (backupState != null && (backupState.exportCompleted || backupState.restoreCompleted)) {
            boolean success = backupState.restoreCompleted;
            // Clearing both flags makes the dialog appear only once. Success reflects the restore
            // alone, so a finished export by itself shows success as false.
            backupState.exportCompleted = false;
            backupState.restoreCompleted = false;
            LegacyRestoreDialog legacyRestoreDialog = new LegacyRestoreDialog();
            Bundle argumentExtras = new Bundle();
            argumentExtras.putBoolean("success", success);
            legacyRestoreDialog.setArguments(argumentExtras);
            legacyRestoreDialog.show(this.getSupportFragmentManager(), "legacy.migration.finished.dialog");
        } else if (service != null && service.getUiState().isRegistered()) {
            // Only reached once the user is registered.
            BasePreferences settings = this.getPreferences();
            // Moves a registration email from the general preferences to the variant store, once.
            if (settings.contains(PrefKey.REGISTRATION_EMAIL)) {
                this.getVariantStore().putString(AppPreference.REGISTRATION_EMAIL, settings.getStringOrNull(PrefKey.REGISTRATION_EMAIL));
                settings.remove(PrefKey.REGISTRATION_EMAIL);
            }

            // With email login enabled and no stored email, even a registered user is sent through
            // registration again.
            if (LoginType.EMAIL.enabled && !this.getVariantStore().contains(AppPreference.REGISTRATION_EMAIL)) {
                service.getUiState().registered = true;
                this.startRegistration();
            } else if (GeoUriChecker.isGeoUri(this.getIntent().getData())) {
                this.proceedToMain();
            } else {
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                // The GPS dialog needs all three conditions: no registration has just returned,
                // the GPS provider is off, and the variant allows the prompt.
                if (!registrationReturned && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && isGpsPromptAllowed()) {
                    new GpsAvailabilityDialog().show(this.getSupportFragmentManager(), "gps_availability_dialog");
                } else {
                    this.proceedToMain();
                }
            }
        } else if (LoginType.EMAIL.enabled && this.getVariantStore().contains(AppPreference.REGISTRATION_EMAIL)) {
            // Reached only when the user is not registered. A stored email with email login enabled
            // still leads to registration.
            this.startRegistration();
        } else {
            final BasePreferences prefs = getVariantStore();
            // Marketing is shown only once because the flag is cleared before the screen starts;
            // when the flag is false, registration starts instead.
            final boolean showMarketingScreens = prefs.getBoolean(AppPreference.SHOW_MARKETING_SCREENS);
            if (showMarketingScreens) {
                prefs.putBoolean(AppPreference.SHOW_MARKETING_SCREENS, false);
                prepareStartup();
                DomainStateManager domainManager = (DomainStateManager) modelState;
                domainManager.changeDomain(domainManager.currentDomain.get(), Screen.MARKETING, true);
                MarketingActivity.start(this);
            } else {
                startRegistration();
            }
            ((AbstractAnalyticsLogger) legacyMigrator).logSplashScreen();
        }
    }

    @Override
    public void onChoice(GpsAvailabilityDialog.Choice choice) {
        // first choice opens the location settings, the second one goes on without GPS
        switch (choice.ordinal()) {
            // Any other choice does nothing.
            case 0:
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_SETTINGS_PHASE);
                break;
            case 1:
                proceedToMain();
                break;
        }
    }

    /**
     * The GPS prompt is shown only while the app variant asks for GPS.
     */
    public boolean isGpsPromptAllowed() {
        return getVariantStore().getBoolean(AppPreference.ORANGE_SHOULD_ASK_FOR_GPS);
    }

    /**
     * The app can't be used unregistered, so a cancelled registration closes the startup screen.
     */
    public void onRegistrationCancelled() {
        finish();
    }

    /**
     * Empty hook run just before the marketing screen starts; subclasses may override it.
     */
    public void prepareStartup() {
    }

}
