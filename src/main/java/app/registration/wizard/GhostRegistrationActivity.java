/*
 * Registration entry screen that, on the first service bind for a user not yet registered, opens
 * the regulatory screen (5888). Accepting it with GO_AHEAD logs the consent and opens brand
 * registration (6144). The brand registration result is passed straight back to this screen's
 * caller before finishing, and cancelling the regulatory screen passes the cancel back and closes
 * the flow. Subclasses can override openRegulatory to put another step first.
 */
package app.registration.wizard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.RegulatoryActivity;
import com.welrira.ui.activity.registration.BrandRegistrationActivity;

import app.analytics2.AnalyticsListener;
import app.analytics.firebase.FirebaseEvent;
import app.analytics3.AnalyticsTracker;
import app.injection.LoginType;
import app.model2.NetworkType;
import app.connectivity.ConnectivityMonitor;
import app.util.ViewUtils;

public class GhostRegistrationActivity extends RegistrationWizardActivity {

    public AnalyticsListener tracker;

    @Override
    public void onServiceBound(final boolean firstTime, final ContextService contextService) {
        super.onServiceBound(firstTime, contextService);

        boolean registered = contextService.getRegistrationManager().isRegistered();
        // Requiring firstTime keeps a later rebind from reopening the regulatory screen.
        if (firstTime && !registered) {
            boolean isMSISDN = LoginType.MSISDN.active;
            this.openRegulatory();
        }
    }

    @Override
    public void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case 5888:
                // RESULT_OK without data is ignored. The result extra must name a
                // RegistrationAction constant, or valueOf throws.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    onRegulatoryAccepted();

                    final RegistrationAction action = RegistrationAction.valueOf(data.getStringExtra("extra.result_action"));
                    if (action == RegistrationAction.GO_AHEAD) {
                        this.openBrandRegistration();
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    setResult(resultCode, data);
                    this.closeFlow();
                }
                break;
            case 6144:
                setResult(resultCode, data);
                this.finish();
                break;
            default:
                super.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public void openBrandRegistration() {
        BrandRegistrationActivity.launch(this, 6144);
    }

    public void onRegulatoryAccepted() {
        NetworkType currentSessionType = ConnectivityMonitor.getNetworkType(this);
        this.trackEvent(FirebaseEvent.Companion.regulationsAcceptedEvent(currentSessionType));
        // The listener is optional; consent is logged to it only when one is set.
        if (tracker != null) {
            tracker.logRegulationsConsent();
        }
    }

    public void openRegulatory() {
        RegulatoryActivity.launchOptional(this, 5888, RegistrationAction.GO_AHEAD);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The window is prepared before super.onCreate.
        ViewUtils.prepareWindow(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ghost_registration_layout);
    }
}
