/*
 * Handles the two buttons of a post-registration dialog shown on MainMenuActivity, chosen by index
 * and ignoring which.
 */
package unnamed;

import android.content.DialogInterface;

import com.welrira.ui.activity.menus.MainMenuActivity;
import com.welrira.ui.activity.menus.settings.SettingsAccountServicesActivity;

import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsScreen;
import app.analytics3.EventTracker;

public final class PostRegistrationClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int index;

    public PostRegistrationClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        switch (index) {
            case 0:
                // Index 0 only records the cancel: a fresh EventTracker gets the POST_REGISTRATION
                // screen and the CANCEL action, then dispatches them, and no screen is opened.
                new EventTracker(((MainMenuActivity)target).getApplication())
                        .trackScreen(AnalyticsScreen.POST_REGISTRATION)
                        .trackAction(AnalyticsAction.CANCEL)
                        .dispatch();
                return;
            case 1:
                // Index 1 passes the POST_REGISTRATION screen and the OK action to the account
                // services screen instead of dispatching an event here.
                SettingsAccountServicesActivity.start(((MainMenuActivity)target), 1, AnalyticsScreen.POST_REGISTRATION,
                        AnalyticsAction.OK);
                return;
            default:
                throw null;
        }
    }
}
