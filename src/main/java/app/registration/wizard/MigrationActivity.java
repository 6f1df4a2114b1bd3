/*
 * Registration step that continues after the regulatory screen under request 5888 returns
 * RESULT_OK with GO_AHEAD. A boolean "mig" in the private "mig" preferences file, set by
 * markMigrationDone, decides whether a migration dialog appears first. Acknowledging the dialog
 * clears that file and moves on. Either way the step ends at RegistrationFinishActivity, started
 * under request 6144 with this screen's incoming "service.id".
 */
package app.registration.wizard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.analytics.AbstractAnalyticsLogger;
import app.dialogs.OiMigrationDialog;

public class MigrationActivity extends GhostRegistrationActivity implements OiMigrationDialog.OiMigrationListener {

    private static final int RENEWAL_REQUEST_CODE = 5888;

    public static void markMigrationDone(final Context context) {
        context.getSharedPreferences("mig", Context.MODE_PRIVATE).edit().putBoolean("mig", true).apply();
    }

    @Override
    public void onPauseHook() {
        // Nothing is logged when no tracker is set.
        if (tracker != null) {
            ((AbstractAnalyticsLogger) tracker).logUserLeftApp(MigrationActivity.class.getSimpleName());
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RENEWAL_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Acceptance is recorded before the action is read, even when the action is not
            // GO_AHEAD.
            this.onRegulatoryAccepted();
            // Enum.valueOf throws if the extra is missing or names no constant.
            RegistrationAction ra = RegistrationAction.valueOf(data.getStringExtra("extra.result_action"));
            if(ra == RegistrationAction.GO_AHEAD) {
                // If the flag is set but canShowDialog returns false, the dialog is skipped and
                // the flag stays, so a later pass can still show it.
                if(getSharedPreferences("mig", Context.MODE_PRIVATE).getBoolean("mig", false) && this.canShowDialog()) {
                    (new OiMigrationDialog()).show(this.getSupportFragmentManager(), "migration");
                } else {
                    this.openBrandRegistration();
                }
            }
        } else {
            super.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onMigrationAcknowledged() {
        // clear removes every key in the "mig" file, not only the flag.
        getSharedPreferences("mig", Context.MODE_PRIVATE).edit().clear().apply();
        this.openBrandRegistration();
    }

    @Override
    public void openBrandRegistration() {
        RegistrationFinishActivity.start(this, 6144, getIntent().getStringExtra("service.id"));
    }
}
