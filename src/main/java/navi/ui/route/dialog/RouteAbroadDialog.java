/*
 * Warns that a route goes abroad. It lets the user toggle two stored preferences and open a web
 * page. While it is open, a local broadcast receiver mirrors the download progress of the route
 * surroundings into a progress bar and a percentage. The receiver is registered when the dialog is
 * built and unregistered in onDestroyView. The surroundings status is queried right after
 * registration so current progress can arrive.
 */
package navi.ui.route.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.WebViewActivity;

import app.dialogs.CheckedChangeListener;
import app.ui3.CompatAlertBuilder;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.core.service.ServiceAction;

import android.support.v4.content.LocalBroadcastManager;

public class RouteAbroadDialog extends RouteDialogFragment {

    /**
     * Held in a field so onDestroyView can unregister it. It captures views from this dialog's
     * layout.
     */
    public BroadcastReceiver surroundingsReceiver;

    static public RouteAbroadDialog newInstance() {
        final Bundle args = new Bundle();
        final RouteAbroadDialog fragment = new RouteAbroadDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        final LayoutInflater factory = activity.getLayoutInflater();
        final DefaultPreferences preferences = new DefaultPreferences(activity);

        final View view = factory.inflate(R.layout.route_abroad_alert_dialog, null);

        final View surroundings = view.findViewById(R.id.route_surroundings);

        final ProgressBar progressBar = (ProgressBar) surroundings.findViewById(R.id.surroundings_progress_bar);
        final TextView percentText = (TextView) surroundings.findViewById(R.id.surroundings_progress_percent);

        TextView warningMessage = (TextView) view.findViewById(R.id.warning_message);
        // Rewraps the layout's warning text so its links become clickable.
        CompatAlertBuilder.setLinkifiedText(warningMessage, warningMessage.getText());

        surroundingsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The defaults of 1 and 0 apply when an extra is missing.
                int maximum = intent.getIntExtra("progress.maximum", 1);
                int value = intent.getIntExtra("progress.value", 0);

                // The first update switches the bar from its layout state to determinate.
                progressBar.setIndeterminate(false);
                progressBar.setMax(maximum);
                progressBar.setProgress(value);
                // Integer percent: a value of 37 with a maximum of 150 gives 3700 / 150 = 24,
                // shown as "24%".
                percentText.setText((value * 100 / maximum) + "%");

                // The section hides once progress is complete and reappears for any later
                // incomplete update.
                if (value == maximum) {
                    surroundings.setVisibility(View.GONE);
                } else if (surroundings.getVisibility() != View.VISIBLE) {
                    surroundings.setVisibility(View.VISIBLE);
                }
            }
        };

        // The receiver is registered before the status query goes out, so any progress broadcast
        // that the query triggers can reach it.
        LocalBroadcastManager.getInstance(activity).registerReceiver(surroundingsReceiver,
                new IntentFilter("com.welrira.services.map.ACTION_PROGRESS_UPDATE"));
        final Intent intent = ServiceAction.QUERY_SURROUNDINGS_STATUS.createIntent();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

        final CompoundButton toggleSurroundings = (CompoundButton) view.findViewById(R.id.toggle_surroundings);
        toggleSurroundings.setChecked(preferences.getBoolean(PrefKey.ROUTE_DOWNLOAD_SURROUNDINGS));
        // Each toggle writes its checked state to the given preference key, so its state persists
        // across dialogs.
        toggleSurroundings.setOnCheckedChangeListener(new CheckedChangeListener(this, preferences,
                PrefKey.ROUTE_DOWNLOAD_SURROUNDINGS));
        ((Button) view.findViewById(R.id.more_roaming)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(getActivity());
            }
        });

        final CompoundButton alwaysWarn = (CompoundButton) view.findViewById(R.id.ask_always);
        alwaysWarn.setChecked(preferences.getBoolean(PrefKey.ROUTE_ABROAD_ALWAYS_WARN));
        alwaysWarn.setOnCheckedChangeListener(new CheckedChangeListener(this, preferences, PrefKey.ROUTE_ABROAD_ALWAYS_WARN));

        // OK has no listener and only closes the dialog. The preferences are already saved by the
        // toggles.
        return new CompatAlertBuilder(activity)
                .setTitle(R.string.warning)
                .setView(view)
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    @Override
    public void onDestroyView() {
        // The field is nulled after unregistering, so a repeated call does nothing.
        if (surroundingsReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(surroundingsReceiver);
            surroundingsReceiver = null;
        }
        super.onDestroyView();
    }

}
