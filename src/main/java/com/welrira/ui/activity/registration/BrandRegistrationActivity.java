/*
 * Runs a branded account registration behind a wait cover whose next button starts in its progress
 * state. On the first bind, unless the UI state already reports registration, the user is created
 * at once when Wi-Fi control is inactive. When the form is ready, the registration is logged and
 * the connection notifier is turned on. finishRegistration then offers a trial package from the
 * account info, with an optional yes-or-no prompt, or ends through finishWithResult. That either
 * opens Wi-Fi control or completes user creation with the notifier off. A failure restores the
 * button and may open Wi-Fi control silently.
 */
package com.welrira.ui.activity.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.WiFiControlSupportActivity;
import com.welrira.view.ProgressButton;

import app.analytics.AbstractAnalyticsLogger;
import app.analytics.firebase.FirebaseEvent;
import app.analytics2.AnalyticsListener;
import app.connectivity.ConnectivityMonitor;
import app.error.ResourceError;
import app.core.service.AbstractCoreService;
import app.core.service.ConnectionNotifier;
import app.injection.FlavorFlags;
import app.model2.ProviderEntry;
import app.model2.ServiceInfo;
import app.registration.AccountCreationHandler;
import app.registration.BrandUserCreationHandler;
import app.registration.wizard.BaseRegistrationActivity;
import app.servicedetails.contract.ServiceDetailsMode;
import app.ui3.CompatAlertBuilder;
import app.util.FormatUtils;
import app.util.ViewUtils;

public class BrandRegistrationActivity extends BaseRegistrationActivity {

    public AnalyticsListener registrationService;
    /**
     * Set when user creation starts and cleared on failure; hasPendingRequest reports it.
     */
    public boolean inProgress;

    @Override public void finishWithResult() {
        // The Wi-Fi control step is skipped when unavailable or when FlavorFlags.directOrStoreBuild is
        // set.
        if (isWifiControlActive() && !FlavorFlags.directOrStoreBuild) {
            openWifiControl();
        } else {
            completeUserCreation();
        }
    }

    @Override public boolean hasPendingRequest() { return inProgress; }

    @Override public AccountCreationHandler createController() {
        return new BrandUserCreationHandler(this, getPreferences(), getVariantStore(), this, this);
    }

    @Override public String buildSubtitle() { return null; }

    public final void completeUserCreation() {
        // createController builds a BrandUserCreationHandler, so any other controller is rejected
        // with IllegalStateException before the notifier is touched.
        if (!(registrationController instanceof BrandUserCreationHandler)) {
            throw new IllegalStateException("UserCreationHandler is not instance of " +
                    "BrandUserCreationHandler what must not be used with branded registration flow!");
        }

        final AbstractCoreService coreService = getContextService();
        if (coreService != null) {
            ((ConnectionNotifier) coreService.getNotificationSender().eventHandler).enabled = false;
        } else {
            // Without a bound service, the change is queued as a startup task that reads the
            // service again when it runs.
            addStartupTask(() -> ((ConnectionNotifier) getContextService().getNotificationSender().eventHandler).enabled = false);
        }

        ((BrandUserCreationHandler) registrationController).proceed();
    }

    @Override public void handleFailure(ResourceError error) {
        final AbstractCoreService coreService = getContextService();
        // With no bound service nothing is reset, so the button stays in its progress state.
        if (coreService == null) {
            return;
        }
        coreService.getUiState().markCompleted();

        final ProgressButton nextButton = (ProgressButton) findViewById(R.id.nextButton);
        nextButton.setInProgress(false);
        nextButton.setText(R.string.do_continue);
        // Clearing the flag makes hasPendingRequest report no request, and the button again reads
        // continue so onNext can retry.
        inProgress = false;

        if (wifiControlActive) {
            WiFiControlSupportActivity.startWithSilentMode(this, 774, true);
        }
    }

    @Override public void onFormReady() {
        ((AbstractAnalyticsLogger) registrationService).logRegistration(ConnectivityMonitor.getNetworkType(this));
        trackEvent(FirebaseEvent.Companion.registrationEvent());

        final AbstractCoreService coreService = getContextService();
        if (coreService != null) {
            ((ConnectionNotifier) coreService.getNotificationSender().eventHandler).enabled = true;
        } else {
            addStartupTask(() -> ((ConnectionNotifier) getContextService().getNotificationSender().eventHandler).enabled = true);
        }

        continueAfterWifi();
    }

    @Override public void onServiceBound(boolean wasCreated, ContextService service) {
        super.onServiceBound(wasCreated, service);

        boolean registrationInProgress = service.getUiState().registered;

        // Only a first bind with the UI state's registered flag false begins registration, so a
        // rebind does not start a second one.
        if (wasCreated && !registrationInProgress) {
            beginRegistration();
        }
    }

    @Override public void onPostWifi() {
        ((AbstractAnalyticsLogger) registrationService).logWifiPrompt();
    }

    @Override public void onWifiDone() {
        completeUserCreation();
    }

    @Override public void createUser() {
        inProgress = true;
        final ProgressButton nextButton = (ProgressButton) findViewById(R.id.nextButton);
        // The button shows progress and stays disabled until handleFailure restores it.
        nextButton.showProgressState();
        nextButton.setEnabled(false);

        super.createUser();
    }

    @Override public void finishRegistration() {
        if (accountInfo != null && accountInfo.trialPackage != null) {
            // The trial is found in two steps: providerIndex picks a ProviderEntry among the
            // account items, then packageIndex picks the ServiceInfo among that provider's items.
            final ProviderEntry trialProvider = (ProviderEntry) accountInfo.items[accountInfo.trialPackage.providerIndex];
            final ServiceInfo trialPackage = (ServiceInfo) trialProvider.items[accountInfo.trialPackage.packageIndex];
            final String prePrompt = accountInfo.trialPackage.prePrompt;
            // With a pre-prompt, Yes buys the trial and logs it, and No just finishes. The dialog
            // cannot be cancelled, so one of the two must be chosen.
            if (FormatUtils.isNotEmpty(prePrompt)) {
                new CompatAlertBuilder(this)
                        .setMessage(prePrompt)
                        .setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            purchaseItem(trialPackage, ServiceDetailsMode.REGISTRATION);
                            ((AbstractAnalyticsLogger) registrationService).logTryPrompt(trialPackage.name);
                        })
                        .setNegativeButton(R.string.no, (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            finish();
                        })
                        .setCancelable(false)
                        .show();
            } else {
                purchaseItem(trialPackage, ServiceDetailsMode.REGISTRATION);
                ((AbstractAnalyticsLogger) registrationService).logTryPrompt(trialPackage.name);
            }
        } else {
            finishWithResult();
        }
    }

    @Override public void finishPurchaseWithResult(ServiceInfo item, String msg, boolean success) {
        // The dialog is shown, and the flow moves on to finishWithResult whatever success holds.
        showErrorDialog(item, null, true, msg, success);
        finishWithResult();
    }

    @Override
    public void onSkip() {
        // Calls the inherited finishWithResult, bypassing the Wi-Fi control and user-creation step
        // of this class's override, then finishes.
        super.finishWithResult();
        finish();
    }

    @Override
    public boolean isForceNegativeButton() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewUtils.prepareWindow(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brands_registration_wait_cover);
        final ProgressButton nextButton = (ProgressButton) findViewById(R.id.nextButton);
        // The button starts in progress because registration begins by itself on the first bind.
        nextButton.showProgressState();
    }

    public void beginRegistration() {
        // Does nothing while Wi-Fi control is active.
        if (!isWifiControlActive()) {
            createUser();
        }
    }

    public void onNext(View view) {
        beginRegistration();
    }

    public static void launch(Activity source, final int requestCode) {
        source.startActivityForResult(new Intent(source, BrandRegistrationActivity.class), requestCode);
    }
}
