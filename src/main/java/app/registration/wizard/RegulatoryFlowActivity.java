/*
 * Registration step that sends brand registration to EulaRejectActivity under request 6144.
 * Cancelling there opens the optional regulatory screen under 5888 with GO_AHEAD. Refusing that
 * screen with its negative button closes the whole flow.
 */
package app.registration.wizard;

import android.app.Activity;
import android.content.Intent;

import com.welrira.ui.activity.core.RegulatoryActivity;

public class RegulatoryFlowActivity extends GhostRegistrationActivity {

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null &&
                resultCode == Activity.RESULT_CANCELED &&
                5888 == requestCode &&
                data.getBooleanExtra("extra.negative_button_clicked", false)) {
            closeFlow();
        } else if (6144 == requestCode && resultCode == Activity.RESULT_CANCELED) {
            RegulatoryActivity.launchOptional(this, 5888, RegistrationAction.GO_AHEAD);
        } else {
            super.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void openBrandRegistration() {
        EulaRejectActivity.launch(this, 6144);
    }
}
