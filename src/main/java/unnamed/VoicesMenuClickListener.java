/*
 * Handles taps on two VoicesMenuActivity entries, chosen by index and ignoring the view.
 */
package unnamed;

import android.view.View;

import com.welrira.ui.activity.menus.settings.SettingsAccountServicesActivity;
import com.welrira.ui.activity.menus.settings.VoicesMenuActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.SlowDownWarningActivity;

import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsScreen;

public final class VoicesMenuClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;

    public VoicesMenuClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override public final void onClick(View view) {
        switch (index) {
            case 0:
                // Index 0 opens account services with 2, the MENU screen and the VOICES action,
                // where the post-registration dialog passes 1 and POST_REGISTRATION.
                SettingsAccountServicesActivity.start(((VoicesMenuActivity)target), 2, AnalyticsScreen.MENU,
                        AnalyticsAction.VOICES);
                return;
            case 1:
                // Index 1 opens SlowDownWarningActivity from the same activity.
                SlowDownWarningActivity.launch(((VoicesMenuActivity)target));
                return;
            default:
                throw null;
        }
    }
}
