/*
 * Routes results of the EULA renewal flow. When the screen under request 5888 comes back cancelled
 * through its negative button, RegulatoryActivity.isNotRenewal picks the next step. If it returns
 * true, the legal document reopens in renewal mode; otherwise a rejection popup opens under
 * request 6400. Confirming that popup opens a link taken from resources and closes the flow. All
 * other results go to the superclass.
 */
package app.registration.wizard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.RegulatoryActivity;
import com.welrira.ui.activity.dialogs.DialogActivityForResult;

import java.util.HashMap;

import app.listing.LegalDocumentActivity;

public class EulaRenewalActivity extends GhostRegistrationActivity {

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The null check on data comes first, so getBooleanExtra is never called on a null intent.
        if (data != null &&
                resultCode == Activity.RESULT_CANCELED &&
                5888 == requestCode &&
                data.getBooleanExtra("extra.negative_button_clicked", false)) {
            if (RegulatoryActivity.isNotRenewal(data)) {
                // Relaunching under the same code 5888 sends a second refusal back through this
                // same branch.
                LegalDocumentActivity.launch(
                        this,
                        false,
                        5888,
                        RegistrationAction.GO_AHEAD,
                        false,
                        LegalDocumentActivity.DocumentMode.RENEWAL,
                        RegulatoryActivity.class
                );
            } else {
                HashMap<String, Object> params = new HashMap<>();
                params.put("key.message", getString(R.string.eula_renewal_rejected_popup_message));
                params.put("key.positive_button", getString(R.string.ok));
                // Only a positive button is configured, so RESULT_OK under 6400 is taken as the
                // user confirming the popup.
                DialogActivityForResult.start(this, 6400, params);
            }
        } else if (Activity.RESULT_OK == resultCode && 6400 == requestCode) {
            this.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getResources().getString(R.string.eula_renewal_rejected_popup_link))
            ));
            closeFlow();
        } else {
            super.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
