/*
 * Brand registration screen, started for a result, that treats every resource error as handled.
 * handleError shows the error's description in a message dialog and gives handleFailure as that
 * dialog's callback. A Wi-Fi result for request code 0 or 1 finishes the screen.
 */
package app.registration.wizard;

import app.ui3.CompatAlertBuilder;
import android.app.Activity;
import android.content.Intent;

import com.welrira.ui.activity.registration.BrandRegistrationActivity;

import app.error.ResourceError;

public class EulaRejectActivity extends BrandRegistrationActivity {

    public static void launch(Activity executor, int requestCode) {
        executor.startActivityForResult(new Intent(executor, EulaRejectActivity.class), requestCode);
    }

    @Override
    public boolean isHandledError(ResourceError error) {
        // Returning true for every error means no error falls through to the base class's own
        // handling.
        return true;
    }

    @Override
    public void handleWifiResult(final int requestCode, Intent data) {
        // Codes 0 and 1 share the finish branch; any other code goes to the base handling.
        switch (requestCode) {
            case 0:
            case 1:
                this.finish();
                break;
            default:
                super.handleWifiResult(requestCode, data);
                break;
        }
    }

    @Override
    public void handleError(final ResourceError error) {
        CompatAlertBuilder.showMessage(this, error.describe(getResources()), () -> this.handleFailure(error));

    }
}
