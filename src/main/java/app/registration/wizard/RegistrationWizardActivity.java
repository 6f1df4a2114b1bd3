/*
 * Base of the registration wizard screens. It picks the entry activity for the active server
 * variant, logs START_REGISTRATION_FLOW once per fresh creation, logs GO_BACK on back press, and
 * reports the REGISTRATION screen scope. Subclasses override closeFlow to change how the flow is
 * left.
 */
package app.registration.wizard;

import android.os.Bundle;

import com.welrira.ui.activity.registration.TMobileNaviWizardEntryPoint;
import com.welrira.ui.activity.registration.WizardEntryPointActivity;

import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsLabel;
import app.analytics3.AnalyticsScreen;
import app.analytics3.EventTracker;
import app.injection.ServerVariant;
import app.listing.BaseActivity;
import app.domain.Screen;
import app.ui.ScreenMarker;

public class RegistrationWizardActivity extends BaseActivity implements ScreenMarker {

    public static Class<? extends RegistrationWizardActivity> getWizardClass() {
        ServerVariant tmobileVariant = ServerVariant.findTmobileVariant();
        // With no matching variant, the default wizard entry point is used.
        if (tmobileVariant == null) {
            return WizardEntryPointActivity.class;
        }

        // variants are told apart by their declaration order
        switch (tmobileVariant.ordinal()) {
            // Example: ordinal 3 opens RegulatoryFlowActivity, while ordinals 0, 1 and anything
            // above 5 fall to the default.
            case 2:
                return EulaRenewalActivity.class;
            case 3:
                return RegulatoryFlowActivity.class;
            case 4:
                return MigrationActivity.class;
            case 5:
                return TMobileNaviWizardEntryPoint.class;
            default:
                return WizardEntryPointActivity.class;
        }
    }

    /**
     * Leaves the registration flow: the caller gets the result set so far, RESULT_CANCELED when
     * none was set.
     */
    public void closeFlow() {
        this.finish();
    }

    @Override
    public Screen getMainScope() {
        return Screen.REGISTRATION;
    }

    public void trackEvent(final AnalyticsAction action) {
        final EventTracker eventTracker = new EventTracker(this.getApplication()).trackScreen(AnalyticsScreen.REGISTRATION);
        eventTracker.tracker.set("&ea", action.label);
        eventTracker.self();
        eventTracker.dispatch();
    }

    @Override
    public void onBackPressed() {
        EventTracker eventTracker = new EventTracker(getApplication()).trackScreen(AnalyticsScreen.REGISTRATION);
        eventTracker.trackAction(AnalyticsAction.START_REGISTRATION_FLOW).trackLabel(AnalyticsLabel.GO_BACK);
        eventTracker.dispatch();
        // closeFlow runs first so a subclass's own version also applies on back.
        this.closeFlow();
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved state is null only on a fresh start, so recreation, such as after rotation,
        // does not log the start again.
        if (savedInstanceState == null) {
            this.trackEvent(AnalyticsAction.START_REGISTRATION_FLOW);
        }
    }
}
