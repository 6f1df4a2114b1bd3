/*
 * Registration wizard that requires the regulations box to be ticked and then runs
 * SimpleRegistrationAction through runAfterChecks. Flavor flags shape the flow. Store builds clear
 * the stored registration e-mail, mark the e-mail as handled, open the market e-mail screen and
 * use mode 7. Direct or store builds first open the WiFi screen, store its answer in wifiDisabled
 * and then start registration. Results come back through onResult by request code.
 */
package com.welrira.ui.activity.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.WiFiControlSupportActivity;

import app.injection.FlavorFlags;
import app.preferences.PrefKey;
import app.request.ActionRequest;

public class RegistrationWizardSimpleActivity extends RegistrationWizardBaseActivity {

    /**
     * Shares the value 259 with the full wizard's e-mail code; 260 is used for the WiFi screen.
     */
    static final int REQUEST_ENTER_EMAIL = 259;

    static final int REQUEST_WIFI_CHECK = 260;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.registration_wizard_simple);
        this.setupLink(R.id.showEulaLink);
    }

    @Override
    protected void onAppReady(final boolean initial) {
        super.onAppReady(initial);

        // Runs on every onAppReady, not only the initial one.
        if (FlavorFlags.storeBuild) {
            settings.remove(PrefKey.REGISTRATION_EMAIL);
            setEmailHandled(true);
        }
    }

    public void onNextButtonClicked(final View v) {
        this.proceedWithRegistration();
    }

    /**
     * Final so that subclasses reuse the same checkbox check; without the tick only a toast
     * appears.
     */
    protected final void proceedWithRegistration() {
        if (this.getRegulationCheckBox().isChecked()) {
            this.runAfterChecks(new SimpleRegistrationAction(this));
        } else {
            Toast.makeText(this, R.string.regulations_prompt, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Subclasses override this to change how registration starts.
     */
    protected void beginRegistration() {
        if (FlavorFlags.directOrStoreBuild) {
            WiFiControlSupportActivity.startWithMessage(this, getString(R.string.do_wifi_disabled), REQUEST_WIFI_CHECK, null);
        } else {
            this.startRegistration();
        }
    }

    protected final CheckBox getRegulationCheckBox() {
        return (CheckBox)this.findViewById(R.id.ackRegulatoryCheckBox);
    }


    /**
     * Shows the EULA by sending an ActionRequest with the SHOW action.
     */
    public void onShowEulaClicked(final View v) {
        this.getRequestRunner().execute(
                new EulaListener(this),
                new ActionRequest(ActionRequest.Action.SHOW),
                fragmentManager
        );
    }

    @Override
    protected void onResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case REQUEST_ENTER_EMAIL:
                if ((resultCode == RESULT_OK) && RegistrationNewAccountEmailMarketActivity.isEmailEntered(data)) {
                    this.onEmailEntered();
                }
                this.continueRegistration();
                break;
            case REQUEST_WIFI_CHECK:
                // wifiDisabled is true only with RESULT_OK, but registration starts either way.
                this.wifiDisabled = resultCode == RESULT_OK;
                this.startRegistration();
                break;
            default:
                super.onResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Outside store builds the e-mail step is skipped and registration goes on at once.
     */
    @Override
    protected final void requestEmail() {
        if (FlavorFlags.storeBuild) {
            RegistrationNewAccountEmailMarketActivity.startForResult(this, REQUEST_ENTER_EMAIL);
        } else {
            this.continueRegistration();
        }
    }

    @Override
    protected final int getRegistrationMode() {
        return FlavorFlags.storeBuild ? 7 : 3;
    }
}
