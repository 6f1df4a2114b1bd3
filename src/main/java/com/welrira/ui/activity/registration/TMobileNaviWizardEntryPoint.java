/*
 * Starts a registration wizard from single sign-on data. The pending request is a RouteRequest
 * listened to by WifiJobListener, and SsoListener callbacks deliver the data or an error.
 * Authenticated data leads to the regulatory step, while unauthenticated data shows a warning
 * whose buttons both end the flow. handleActivityResult chains the steps by request code: SSO
 * login 6657, legal documents 5888, brand registration 6144 and the rejected-terms dialog 6145,
 * with anything unhandled passed to the superclass. ssoData is kept in the saved state so a
 * recreated activity still has it.
 */
package com.welrira.ui.activity.registration;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import android.view.View;
import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.RegulatoryActivity;
import com.welrira.ui.activity.dialogs.DialogActivityForResult;
import com.welrira.ui.utils.SsoData;
import com.welrira.view.ProgressButton;

import app.analytics.AbstractAnalyticsLogger;
import app.core.service.AbstractCoreService;
import app.error.ResourceError;
import app.registration.WifiJobListener;
import app.job.JobFactory;
import app.job.JobListener;
import app.listing.LegalDocumentActivity;
import app.registration.SsoListener;
import app.registration.wizard.RegistrationAction;
import app.registration.wizard.WaitCoverRegistrationActivity;
import app.request.CancelableTask;
import app.request.RouteRequest;
import app.ui3.CompatAlertBuilder;
import app.util.FormatUtils;

import java.util.HashMap;

public class TMobileNaviWizardEntryPoint
extends WaitCoverRegistrationActivity
implements JobFactory,
SsoListener {
    private static final String SSO_PARAM_NAME = "sso";
    /**
     * Set by onSsoData only for authenticated data, or restored from saved state; its url feeds
     * the rejected-terms link, and its user agent and login url feed openBrandRegistration.
     */
    public SsoData ssoData;

    public final void showSsoWarning(SsoData ssoData) {
        String string = ssoData.url;
        // simCardPresent picks sso_warning; otherwise the SIM-card variant of the message is
        // shown.
        int n2 = ssoData.simCardPresent ? R.string.sso_warning : R.string.sso_warning_sim_card;
        CompatAlertBuilder compatAlertBuilder = new CompatAlertBuilder(this);
        compatAlertBuilder.setTitle(R.string.warning_with_exclamation);
        compatAlertBuilder.setMessage(n2);
        // Both buttons dismiss and close the flow, and the dialog is not cancelable, so one of
        // them must be pressed; download also opens the url when there is one.
        compatAlertBuilder.setPositiveButton(R.string.download, (dialogInterface, which) -> {
            dialogInterface.dismiss();
            if (string != null) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(string));
                // Only open the link when some activity can handle it
                if (this.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                    this.startActivity(intent);
                }
            }
            this.closeFlow();
        }).setNegativeButton(R.string.cancel_download, (dialogInterface, which) -> {
            dialogInterface.dismiss();
            this.closeFlow();
        }).setCancelable(false).show();
    }

    @Override
    public void openBrandRegistration() {
        // Without SSO data, the login screen starts with a null user agent and login url; either
        // way its result comes back under 6657.
        if (this.ssoData == null) {
            SSOLoginActivity.start(this, 6657, null, null);
            return;
        }
        SSOLoginActivity.start(this, 6657, this.ssoData.userAgent, this.ssoData.loginUrl);
    }

    @Override
    public void onRegulatoryAccepted() {
        super.onRegulatoryAccepted();
        ((AbstractAnalyticsLogger)this.tracker).logSsoHandshake();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            this.ssoData = (SsoData)bundle.getParcelable(SSO_PARAM_NAME);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // onCreate reads this back under the same key, so a recreated activity keeps its SSO data
        // and onSsoData treats later data as a repeat.
        bundle.putParcelable(SSO_PARAM_NAME, this.ssoData);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public CancelableTask createPendingRequest() {
        AbstractCoreService abstractCoreService = this.getContextService();
        // The route request carries the client config and its device info; the third argument is
        // null.
        return new RouteRequest(abstractCoreService.getClientConfig(), abstractCoreService.getClientConfig().deviceInfo, null);
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T t2) {
        // Only RouteRequest gets a listener; other tasks get null.
        JobListener jobListener = t2 instanceof RouteRequest ? new WifiJobListener(this, this.getVariantStore()) : null;
        if (jobListener != null) {
            return jobListener;
        }
        return null;
    }

    @Override
    public void onSsoData(SsoData ssoData) {
        ((ProgressButton)this.findViewById(R.id.nextButton)).setVisibility(View.GONE);
        if (ssoData == null) {
            this.showUnavailableError();
            return;
        }
        if (ssoData.authenticated) {
            // The regulatory step opens only on the first authenticated data; later deliveries,
            // including those after a restore that held data, only replace ssoData.
            boolean bl2 = this.ssoData != null;
            this.ssoData = ssoData;
            if (!bl2) {
                this.openRegulatoryDirect();
                return;
            }
            return;
        }
        this.showSsoWarning(ssoData);
    }

    @Override
    public void onSsoError(ResourceError resourceError) {
        // The error's own description goes on the button when it has one; a null description falls
        // back to the generic unavailable error.
        String string = resourceError.describe(this.getResources());
        if (string != null) {
            this.showErrorOnButton(string);
            return;
        }
        this.showUnavailableError();
    }

    @Override
    public void handleActivityResult(int n2, int n3, Intent intent) {
        if (n2 == 5888) {
            // On a canceled result that isNotRenewal accepts, the legal documents are relaunched
            // in RENEWAL mode under the same code 5888.
            if (intent != null && n3 == 0 && RegulatoryActivity.isNotRenewal(intent)) {
                LegalDocumentActivity.launch(this, false, 5888, RegistrationAction.GO_AHEAD, false, LegalDocumentActivity.DocumentMode.RENEWAL, RegulatoryActivity.class);
                return;
            }
            if (intent != null && n3 == 0 && intent.getBooleanExtra("extra.negative_button_clicked", false)) {
                // Terms rejected: explain where they can be read and ask again
                HashMap<String, Object> hashMap = new HashMap<>();
                SsoData data = this.ssoData;
                // The link is the SSO url when one exists, otherwise the default link. The
                // suffix is the dedicated link string plus "." only when the chosen link contains
                // it; otherwise it is empty.
                String string = (data != null && data.url != null ? data.url : this.getResources().getString(R.string.eula_renewal_rejected_popup_link)).contains(this.getString(R.string.eula_renewal_rejected_popup_link_tmobile)) ? this.getString(R.string.eula_renewal_rejected_popup_link_tmobile) + "." : "";
                // The suffix fills the format argument of the popup message, so with a
                // non-matching link that slot is empty.
                hashMap.put("key.message", String.format(this.getString(R.string.eula_renewal_rejected_popup_message), string));
                hashMap.put("key.positive_button", this.getString(R.string.ok));
                // A positive press comes back under 6145, where the same link choice is opened.
                DialogActivityForResult.start(this, 6145, hashMap);
                return;
            }
        }
        if (n2 == 6657) {
            // Canceling the SSO login returns to the optional regulatory step.
            if (n3 == 0) {
                RegulatoryActivity.launchOptional(this, 5888, RegistrationAction.GO_AHEAD);
                return;
            }
            if (n3 == -1) {
                String string = SSOLoginActivity.getErrorMessage(intent);
                SsoData ssoData = (SsoData)intent.getParcelableExtra("result.sso");
                // A non-blank error message takes priority over the SSO data; the message's
                // callback opens the regulatory step.
                if (FormatUtils.isNotBlank((CharSequence)string)) {
                    CompatAlertBuilder.showMessage(this, string, () -> RegulatoryActivity.launchOptional(this, 5888, RegistrationAction.GO_AHEAD));
                    return;
                }
                // Missing data counts as success here: the end is logged, registration is marked
                // complete and brand registration starts under 6144. Only unauthenticated data
                // brings the warning back.
                if (ssoData == null || ssoData.authenticated) {
                    ((AbstractAnalyticsLogger)this.tracker).logSsoEnd();
                    this.getContextService().getRegistrationManager().markCompleted();
                    BrandRegistrationActivity.launch(this, 6144);
                    return;
                }
                this.showSsoWarning(ssoData);
            }
            return;
        }
        if (n2 == 6144) {
            // Canceling brand registration returns to the regulatory step; an OK result falls
            // through to the superclass.
            if (n3 == 0) {
                RegulatoryActivity.launchOptional(this, 5888, RegistrationAction.GO_AHEAD);
                return;
            }
        } else if (n2 == 6145 && -1 == n3) {
            // Same link choice as in the rejection message: the SSO url when known, else the
            // default link. The flow closes once it is opened.
            String string = this.ssoData != null && this.ssoData.url != null ? this.ssoData.url : this.getResources().getString(R.string.eula_renewal_rejected_popup_link);
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(string)));
            this.closeFlow();
            return;
        }
        // Codes not consumed above, including the fall-through cases of 5888 and 6144, go to the
        // superclass.
        super.handleActivityResult(n2, n3, intent);
    }

}
