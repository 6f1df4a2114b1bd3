/*
 * Edits multi-route settings on a preference screen driven by RouteSettingsController. The
 * activity serves as the controller's RoutePreferenceHost, letting it add, look up and clear
 * preferences, and passes every activity result back to it. Callers launch with start through
 * startActivityForResult and read the outcome with getResultSettings. OK returns the controller's
 * current settings, Cancel returns the settings that were originally passed in. The controller
 * listens for shared-preference changes only between onResume and onPause.
 */
package com.welrira.ui.activity.menus.settings.preference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.Button;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import com.welrira.utils.DataChunkParcelable;

import app.settings.display.RoutePreferenceHost;
import app.settings.display.RouteSettingsController;
import app.settings.display.RouteSettingsController.RouteMode;
import app.model2.RouteTypeList;

public class RouteSettingsPreferenceActivity extends CommonPreferenceActivity implements RoutePreferenceHost {

    public RouteSettingsController settingsController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_setting);

        Bundle activityArguments = getIntent().getExtras();
        // A missing extra counts as true, so plain launches open in PLANNER mode.
        boolean isFromPlanner = getIntent().getBooleanExtra("is.from.planner", true);
        RouteMode mode = isFromPlanner ? RouteMode.PLANNER : RouteMode.SETTINGS_DIALOG;
        settingsController = new RouteSettingsController(this, activityArguments, this, false, mode);
        String action = getIntent().getAction();
        Button okButton = (Button) findViewById(R.id.buttonOK);
        // The action chosen in start sets the OK button's label. Any other action keeps the label
        // from the layout.
        if ("com.welrira.activity.action.NAVIGATION_DIALOG_SETTINGS".equals(action)) {
           okButton.setText(R.string.navigate);
        } else if("com.welrira.activity.action.TRIP_PLANER_SETTINGS".equals(action)) {
            okButton.setText(R.string.ok);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded regardless of request or result code, so data may be null
        // here.
        settingsController.handleIntent(data);
    }

    @Override
    public void addPreferences(int resId) {
        addPreferencesFromResource(resId);
    }

    @Override
    public Preference findPreferenceByKey(String key) {
        return findPreference(key);
    }

    @Override
    public void reloadPreferences() {
        // Clears the current preferences so the controller can add them again. The null check
        // covers a screen that has no preferences yet.
        PreferenceScreen screen = getPreferenceScreen();
        if(screen != null) {
            screen.removeAll();
        }
    }

    public void onOkClicked(View view) {
        MultiRouteSettings multiRouteSettings = settingsController.routeSettings;
        // Uses the same key that getResultSettings reads.
        setResult(RESULT_OK, new Intent().putExtra("result.multi_route_settings", multiRouteSettings));
        finish();
    }

    public void onCancelClicked(View view) {
        // Cancel hands back the settings the caller supplied in start, so the caller can restore
        // its earlier state from the same result key.
        MultiRouteSettings multiRouteSettings = getIntent().getParcelableExtra("param.multi_route_settings");
        setResult(RESULT_CANCELED, new Intent().putExtra("result.multi_route_settings", multiRouteSettings));
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the controller hears preference changes
        // only while the screen is in front.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(settingsController);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(settingsController);
    }

    public static void start(Activity activity, String action, int requestCode, MultiRouteSettings settings, RouteTypeList routeTypes, boolean isFromPlanner) {
       Intent intent = new Intent(activity, RouteSettingsPreferenceActivity.class);
       // The route types are wrapped in DataChunkParcelable under the same key
       // SettingsPreferenceActivity uses. The controller receives them through the extras bundle
       // in onCreate.
       intent.setAction(action).putExtra("param.route_types", DataChunkParcelable.wrap(routeTypes));
       intent.putExtra("param.multi_route_settings", settings);
       intent.putExtra("is.from.planner", isFromPlanner);
       activity.startActivityForResult(intent, requestCode);
    }

    public static MultiRouteSettings getResultSettings(Intent data) {
        return data.getParcelableExtra("result.multi_route_settings");
    }

}
