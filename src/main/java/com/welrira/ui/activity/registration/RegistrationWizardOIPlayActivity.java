/*
 * Variant of the simple wizard that hides the EULA link and checks a migration flag kept in the
 * "mig" shared preferences before registering. With the regulations box ticked, a set flag shows
 * MigrationDialog, and otherwise registration begins. beginRegistration wraps the start in
 * OIPlayRegistrationAction. superBeginRegistration lets callers reach the simple wizard's own
 * start.
 */
package com.welrira.ui.activity.registration;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.welrira.WelriRa.R;

public class RegistrationWizardOIPlayActivity extends RegistrationWizardSimpleActivity {

    /**
     * Clears the whole "mig" file, so the flag reads false from then on.
     */
    static void clearMigrationFlag(final RegistrationWizardOIPlayActivity activity) {
        activity.getSharedPreferences("mig", Context.MODE_PRIVATE).edit().clear().commit();
    }

    static void startSimpleRegistration(final RegistrationWizardOIPlayActivity activity) {
        activity.superBeginRegistration();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.showEulaLink).setVisibility(View.GONE);
    }

    @Override
    public void onNextButtonClicked(final View v) {
        // An unticked box shows RegulationsRequiredDialog under the tag "first" instead of the
        // parent's toast.
        if (this.getRegulationCheckBox().isChecked()) {
            checkMigrationAndProceed();
        } else {
            new RegulationsRequiredDialog().show(fragmentManager, "first");
        }
    }

    final void checkMigrationAndProceed() {
        if (getSharedPreferences("mig", Context.MODE_PRIVATE).getBoolean("mig", false)) {
            new MigrationDialog().show(fragmentManager, "migration");
        } else {
            this.beginRegistration();
        }
    }

    @Override
    protected final void beginRegistration() {
        this.runAfterChecks(new OIPlayRegistrationAction(this));
    }

    /**
     * Sets the flag that makes checkMigrationAndProceed show the migration dialog; commit writes
     * it synchronously.
     */
    public static void setMigrationDone(final Context context) {
        context.getSharedPreferences("mig", Context.MODE_PRIVATE).edit().putBoolean("mig", true).commit();
    }

    // runs the registration of the simple wizard, bypassing this class's override
    private void superBeginRegistration() {
        super.beginRegistration();
    }
}
