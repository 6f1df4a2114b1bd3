/*
 * Shows a summary of the chosen route settings and confirms them to the host after a five-second
 * countdown, unless the user acts first. Forward confirms at once. Change stops the countdown,
 * closes the dialog and opens the route settings screen with the same settings and route types.
 * Cancelling reports onCancelled. When the ROUTE_SETTING_DIALOG_ALLOW preference is off, the
 * settings are confirmed as soon as the activity is created. newInstance puts the title, route
 * types and settings under the argument keys that onCreateDialog and onActivityCreated read back.
 */
package app.dialog;

import app.util.BundleFactory;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.settings.preference.RouteSettingsPreferenceActivity;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import com.welrira.utils.DataChunkParcelable;

import app.dialogs.BaseDialogFragment;
import app.ui3.CompatAlertBuilder;
import app.model2.RouteTypeList;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.tripplanner.RouteSummaryText;


public final class RouteSettingsDialog extends BaseDialogFragment
{
    /**
     * The length of the countdown in seconds, and the divisor for the progress percentage.
     */
    private static final int UPDATE_SECONDS = 5;

    public int secondsLeft;
    public Handler handler;
    public Runnable countdownTask;
    public RouteSettingsDialog.Listener listener;

    public interface Listener
    {
        void onSettingsConfirmed(MultiRouteSettings settings);

        void onCancelled();
    }

    public static void stopCountdown(RouteSettingsDialog dialog)
    {
        dialog.cancelCountdown();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        final DefaultPreferences preferences = new DefaultPreferences(getActivity());
        // With the preference off, the dialog is skipped. Any pending tick is removed so it cannot
        // confirm a second time, and the settings from the arguments are confirmed directly.
        if (!preferences.getBoolean(PrefKey.ROUTE_SETTING_DIALOG_ALLOW))
        {
            final MultiRouteSettings settings = getArguments().getParcelable("param.multi_route_settings");
            cancelCountdown();
            dismissAllowingStateLoss();
            listener.onSettingsConfirmed(settings);
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        // The host must implement Listener, or attaching fails with IllegalStateException. The
        // Handler for the countdown is created here.
        if (activity instanceof Listener)
        {
            this.listener = (Listener) activity;
        } else
        {
            throw new IllegalStateException();
        }

        handler = new Handler();
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        listener.onCancelled();
        super.onDetach();
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog;
        final Bundle arguments = getArguments();
        final String title = arguments.getString("param.dialog_title");
        final RouteTypeList routeTypeList = RouteTypeList.fromBundle(DataChunkParcelable.fromBundle(arguments, "param.route_types"));
        final MultiRouteSettings settings = arguments.getParcelable("param.multi_route_settings");
        final View view = getActivity().getLayoutInflater().inflate(R.layout.planner_settings_dialog, null);
        final Activity activity = getActivity();
        final TextView text = (TextView) view.findViewById(R.id.route_settings);

        text.setText(RouteSummaryText.describeSettings(getActivity(), settings, routeTypeList));

        final TextView countdown = (TextView) view.findViewById(R.id.countdown);
        final ProgressBar progress = (ProgressBar) view.findViewById(R.id.progress);
        secondsLeft = UPDATE_SECONDS;

        // Ticks once a second; confirms the shown settings when the countdown runs out.
        final Runnable[] updateTime = new Runnable[1];
        updateTime[0] = new Runnable() {
            @Override
            public void run() {
                // Post-decrement: the first run shows 5 with progress 0, then 4 at 20, 3 at 40, 2
                // at 60 and 1 at 80. The sixth run sees 0 and confirms, about five seconds after
                // the first.
                int seconds = secondsLeft--;
                if (seconds < 1) {
                    confirmAndClose(RouteSettingsDialog.this, settings);
                    return;
                }

                countdown.setText(Integer.toString(seconds));
                progress.setProgress(100 * (UPDATE_SECONDS - seconds) / UPDATE_SECONDS);

                // countdownTask is set only when a tick is posted, and it is what cancelCountdown
                // removes.
                handler.postDelayed(countdownTask = updateTime[0], 1000L);
            }
        };

        CompatAlertBuilder builder = new CompatAlertBuilder(activity);
        builder.setTitle(title).setView(view);

        builder.setNegativeButton(R.string.change, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                stopCountdown(RouteSettingsDialog.this);
                dismissAllowingStateLoss();
                // The settings and route types from the arguments are passed on so they can be
                // edited; the listener is not notified here.
                RouteSettingsPreferenceActivity.start(activity, "com.welrira.activity.action.NAVIGATION_DIALOG_SETTINGS",
                        1793, settings, routeTypeList, false);
            }
        });
        builder.setPositiveButton(R.string.forward, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmAndClose(RouteSettingsDialog.this, settings);
            }
        });

        dialog = builder.create();
        // The first tick runs at once, so the countdown shows before the first second passes.
        updateTime[0].run();
        return dialog;
    }

    @Override
    public void onDetach()
    {
        cancelCountdown();
        super.onDetach();
    }

    /**
     * The route types are wrapped in a DataChunkParcelable, which onCreateDialog unwraps with
     * RouteTypeList.fromBundle.
     */
    public static RouteSettingsDialog newInstance(RouteTypeList routeTypeList, MultiRouteSettings settings, String dialogTitle)
    {
        final Bundle arguments = BundleFactory.create("param.dialog_title", dialogTitle);
        arguments.putParcelable("param.route_types", DataChunkParcelable.wrap(routeTypeList));
        arguments.putParcelable("param.multi_route_settings", settings);

        final RouteSettingsDialog dialog = new RouteSettingsDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    /**
     * Stops the countdown before dismissing, so no queued tick can confirm the settings again
     * after the listener has been told.
     */
    public static void confirmAndClose(RouteSettingsDialog dialog, MultiRouteSettings settings)
    {
        dialog.cancelCountdown();
        dialog.dismissAllowingStateLoss();
        dialog.listener.onSettingsConfirmed(settings);
    }

    public final void cancelCountdown()
    {
        if (countdownTask != null)
            handler.removeCallbacks(countdownTask);
    }
}
