package app.ar.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welrira.WelriRa.R;

import app.listing.BaseActivity;
import app.preferences.AppPreference;
import app.preferences.BasePreferences;
import app.preferences.PersistentPreferences;
import app.stats.ui.StatsNavigator;

/**
 * Screen that prompts the user to set a nickname. Its only action opens the stats screen.
 */
public class NicknameInducementActivity extends BaseActivity {

    /**
     * Call on each start. The prompt opens at most twice: first after 3 start-ups, then after 13
     * once the first prompt has been shown. After the second showing it is never shown again.
     */
    public static void showIfNeeded(Activity activity) {
        BasePreferences<AppPreference> prefs = new PersistentPreferences(activity);
        int startUpCount = prefs.getInt(AppPreference.APP_STARTUP_COUNT);
        boolean firstShowDone = prefs.getBoolean(AppPreference.FIRST_NICKNAME_PROMPT_SHOWN);

        if (prefs.getBoolean(AppPreference.ASK_FOR_NICKNAME) &&  // if we didn't give up
                ((firstShowDone && startUpCount >= 13) ||        // if it's the second suggestion and at least 13 start ups or
                        (!firstShowDone && startUpCount >= 3))) {    // if it's first nickname suggestion and 3 start ups passed

            activity.startActivity(new Intent(activity, NicknameInducementActivity.class));
            // Set on every showing. On the first showing this moves the next check to the 13
            // start-up threshold.
            prefs.putBoolean(AppPreference.FIRST_NICKNAME_PROMPT_SHOWN, true);

            if (firstShowDone) {    //it was the last suggestion showing - stop doing it
                prefs.putBoolean(AppPreference.ASK_FOR_NICKNAME, false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nickname_inducement_layout);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void onStoreNickClicked(View view) {
        StatsNavigator.startStats(this, getString(R.string.menu_points_rank));
        finish();
    }
}
