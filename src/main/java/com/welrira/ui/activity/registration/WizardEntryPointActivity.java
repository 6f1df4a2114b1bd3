/*
 * Entry screen of the registration wizard: it shows a container with login and register actions
 * plus policy links, and starts each wizard step for a result. When the intent carries the
 * proceed-to-login extra on a fresh start, the container is hidden and the login fill-data step
 * starts at once. Step results come back through handleActivityResult, keyed by request code. A
 * successful step may chain into the credentials data step, show a welcome screen, or finish this
 * activity with the step's data. A cancelled step either closes the flow or shows the container
 * again, depending on the proceedToLogin field set in onCreate.
 */
package com.welrira.ui.activity.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.RegulationsInfoActivity;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.view.LinkifiedTextView;
import com.welrira.view.RegistrationLayout;

import app.injection.ServerVariant;
import app.analytics.firebase.FirebaseEvent;
import app.model2.Greeting;
import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsScreen;
import app.analytics3.AnalyticsTracker;
import app.analytics3.EventTracker;
import app.main.ui.base.activity.AckListener;
import app.main.ui.base.activity.RegulationsResult;
import app.ar.ui.WelcomeActivity;
import app.registration.wizard.CredentialsActivity;
import app.registration.wizard.CredentialsDataActivity;
import app.registration.wizard.NewAccountEmailActivity;
import app.registration.wizard.RegistrationAction;
import app.registration.wizard.RegistrationWizardActivity;

public class WizardEntryPointActivity extends RegistrationWizardActivity implements AckListener {

    /**
     * Read from the "extra.proceed.to.login" extra in onCreate; launchWizard passes it on, and it
     * decides whether a failed step closes the flow instead of showing the buttons again.
     */
    public boolean proceedToLogin;

    /**
     * The container is always made visible again, and the flow closes only for the result constant
     * with ordinal 1.
     */
    @Override public void onRegulationsResult(RegulationsResult step) {
        this.showContainer();
        if (step.ordinal() == 1)
            this.closeFlow();
    }

    /**
     * Routes results of the steps this activity started by request code; any code not handled here
     * goes to the superclass.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Success on these three codes continues, shows a welcome screen, or finishes. For
            // example, success on 5632 with GETNE enabled starts CredentialsDataActivity under
            // 5635. Its own success returns here, and because the code is then 5635 it skips the
            // chaining and ends the flow.
            case 5632:
            case 5634:
            case 5635:
                if (resultCode == RESULT_OK) {
                    if (5632 == requestCode && ServerVariant.GETNE.enabled) {
                        CredentialsDataActivity.start(this, data, 5635);
                        return;
                    }
                    // When the result carries a greeting, WelcomeActivity runs first and the data
                    // is only returned after it reports back under 5633; otherwise the data goes
                    // straight to the caller.
                    Greeting message = WelcomeActivity.getWelcomeMessage(data);
                    if (message != null) {
                        this.startActivityForResult(new Intent(this, WelcomeActivity.class)
                                .putExtra("extra.message", DataChunkParcelable.wrap(message))
                                .putExtra("extra.data", data), 5633);

                        break;
                    }
                    this.setResult(RESULT_OK, data);
                    this.finish();
                    break;
                }
                // For non-OK results, code 2 from 5632 hands its data to the credentials screen
                // under 5634. Other failures end the flow in proceed-to-login mode, where the
                // buttons were never shown, and otherwise bring the buttons back.
                if (5632 == requestCode && 2 == resultCode)
                    CredentialsActivity.startWithIntent(this, data, 5634);
                else if (proceedToLogin)
                    this.closeFlow();
                else
                    this.showContainer();
                break;
            // Whatever the welcome screen returns, this activity finishes with RESULT_OK and the
            // welcome screen's data.
            case 5633:
                this.setResult(RESULT_OK, data);
                this.finish();
                break;
            // the user picked a registration action
            case 5888:
                // The "extra.result_action" string must name a RegistrationAction constant, since
                // valueOf throws otherwise. A cancelled pick shows the container again and also
                // passes the result to the superclass.
                if (resultCode == RESULT_OK && data != null)
                    this.launchWizard(RegistrationAction.valueOf(data.getStringExtra("extra.result_action")));
                else {
                    showContainer();
                    super.handleActivityResult(requestCode, resultCode, data);
                    break;
                }
                break;
                default:
                    super.handleActivityResult(requestCode, resultCode, data);
                    break;
        }
    }

    /**
     * Only the container inside the root RegistrationLayout is toggled; INVISIBLE keeps its space
     * in the layout.
     */
    public final void hideContainer() {
        RegistrationLayout layout = findViewById(R.id.layoutRoot);
        layout.setContainerVisibility(View.INVISIBLE);
    }

    public final void showContainer() {
        RegistrationLayout layout = findViewById(R.id.layoutRoot);
        layout.setContainerVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.registration_entry_point);

        proceedToLogin = getIntent().getBooleanExtra("extra.proceed.to.login", false);

        // Only on a first creation, so recreating the activity with saved state does not launch
        // the login step a second time.
        if (proceedToLogin && savedInstanceState == null) {
            getIntent().putExtra("extra.proceed.to.login", proceedToLogin);

            hideContainer();

            boolean proceed = getIntent().getBooleanExtra("extra.proceed.to.login", false);
            // Same request code as launchWizard uses without GETNE, so its result is handled the
            // same way; this call passes true where launchWizard passes false.
            WizardFillDataActivity.start2(this, 5632, RegistrationAction.LOGIN, proceed, true, getIntent().getStringExtra("service.id"));
        }

        findViewById(R.id.regulatory_agreement).setOnClickListener(this::onRegulatory);
        LinkifiedTextView privacyPolicy = findViewById(R.id.privacyPolicy);
        privacyPolicy.setText(R.string.managing_data_short);
        // Tapping the linked phrase opens the privacy policy through showRegulations.
        privacyPolicy.addLink(R.string.managing_data_string, () -> {
            showRegulations(RegulationsResult.LINK_CLICKED);
        });
    }

    /**
     * Both buttons log their own Firebase event and then share startRegistrationFlow.
     */
    public void onLogin(View view) {
        RegistrationAction action = RegistrationAction.LOGIN;
        trackEvent(FirebaseEvent.Companion.loginEvent());
        this.startRegistrationFlow(action);
    }

    public void onRegister(View view) {
        RegistrationAction action = RegistrationAction.CREATE_NEW_USER;
        trackEvent(FirebaseEvent.Companion.registrationEvent());
        this.startRegistrationFlow(action);
    }

    public void onRegulatory(View view) {
        RegulationsInfoActivity.launch(this, RegulationsInfoActivity.Mode.EULA);
    }

    public void onProgressButton(View view) { }
    @Override
    public void showRegulations(RegulationsResult step) {
        RegulationsInfoActivity.launch(this, RegulationsInfoActivity.Mode.PRIVACY_POLICY);
    }

    /**
     * Hides the buttons before the step starts. It logs a START_REGISTRATION_FLOW event on the
     * registration screen, labelled with the action's name, and a mail-registration Firebase
     * event, then hands off to launchWizard.
     */
    public final void startRegistrationFlow(RegistrationAction action) {
        RegistrationLayout layout = findViewById(R.id.layoutRoot);
        layout.setContainerVisibility(View.INVISIBLE);

        AnalyticsAction analyticsAction = AnalyticsAction.START_REGISTRATION_FLOW;
        AnalyticsTracker tracker = new EventTracker(getApplication()).trackScreen(AnalyticsScreen.REGISTRATION);
        tracker.tracker.set("&ea", analyticsAction.label);
        ((EventTracker) tracker.trackLabelText(action.toString())).dispatch();
        trackEvent(FirebaseEvent.Companion.mailRegistrationEvent());

        this.launchWizard(action);
    }

    /**
     * With GETNE enabled, the action with ordinal 1 opens the new-account email screen under 5632,
     * and any other action opens the credentials screen under 5634. Otherwise the fill-data screen
     * gets the action, proceedToLogin and the "service.id" extra, which may be null.
     */
    public final void launchWizard(RegistrationAction action) {
        boolean proceed = proceedToLogin;
        String serviceId = getIntent().getStringExtra("service.id");

        if (ServerVariant.GETNE.enabled) {
            if (action.ordinal() != 1) {
                CredentialsActivity.startForResult(this, 5634);
            } else {
                NewAccountEmailActivity.start(this, 5632);
            }
        } else {
            WizardFillDataActivity.start2(this, 5632, action, proceed, false, serviceId);
        }
    }
}
