/*
 * Confirmation dialog for a precision choice. newInstance packs the mode name, service time data,
 * waypoint id and waypoint names into the fragment arguments, and onCreateDialog unpacks them into
 * fields and shows the names. Pressing Forward hands the unpacked values to the host activity,
 * which onAttach stores as the listener; Change only closes the dialog. The fields are filled in
 * onCreateDialog, so the button callback relies on it having run first.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.ui3.CompatAlertBuilder;
import app.util.BundleFactory;

@SuppressLint({"InflateParams"})
public class NoWaypointsPrecisionDialog extends BaseDialogFragment {
    public Dialog dialog;
    public PrecisionListener listener;
    public PrecisionMode mode;
    public ServiceTimeData timeData;
    public int waypointId;
    public TextView waypointsView;

    public enum PrecisionMode {
        DO_OPTIMIZE,
        ON_TIME_WINDOW,
        CLEAN
    }

    public interface PrecisionListener {
        void onPrecisionChosen(PrecisionMode precisionMode, ServiceTimeData serviceTimeData, int waypointId);
    }

    // Used when no time data or waypoint applies: the listener then gets null data and id -1, for
    // example (CLEAN, null, -1).
    public static NoWaypointsPrecisionDialog newInstanceWithNames(PrecisionMode precisionMode, String waypointsNames) {
        return newInstance(precisionMode, null, -1, waypointsNames);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement PrecisionListener, or attaching fails with
        // ClassCastException.
        this.listener = (PrecisionListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        CompatAlertBuilder compatAlertBuilder = new CompatAlertBuilder(getActivity());
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.no_waypoints_precision_dialog, null);
        compatAlertBuilder.setView(inflate);
        String string = getArguments().getString("mode");
        // The stored name is compared with each constant in turn; a null or unknown name leaves
        // mode null, and that null is passed on to the listener.
        PrecisionMode precisionMode = null;
        PrecisionMode doOptimize = PrecisionMode.DO_OPTIMIZE;
        if (doOptimize.name().equals(string)) {
            precisionMode = doOptimize;
        } else {
            PrecisionMode onTimeWindow = PrecisionMode.ON_TIME_WINDOW;
            if (onTimeWindow.name().equals(string)) {
                precisionMode = onTimeWindow;
            } else {
                PrecisionMode clean = PrecisionMode.CLEAN;
                if (clean.name().equals(string)) {
                    precisionMode = clean;
                }
            }
        }
        this.mode = precisionMode;
        // Null when the dialog was built through newInstanceWithNames.
        this.timeData = (ServiceTimeData) getArguments().getSerializable("service_time_data");
        this.waypointId = getArguments().getInt("waypoint_id");
        TextView textView = (TextView) inflate.findViewById(R.id.waypoints_container);
        this.waypointsView = textView;
        textView.setText(getArguments().getString("waypoints_names"));
        // Reads the fields at click time, so it sees exactly what onCreateDialog unpacked.
        compatAlertBuilder.setPositiveButton(R.string.forward, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                NoWaypointsPrecisionDialog.this.listener.onPrecisionChosen(NoWaypointsPrecisionDialog.this.mode, NoWaypointsPrecisionDialog.this.timeData, NoWaypointsPrecisionDialog.this.waypointId);
            }
        });
        // The empty handler still shows the Change button; pressing it closes the dialog without
        // notifying the listener.
        compatAlertBuilder.setNegativeButton(R.string.change, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        compatAlertBuilder.setTitle(getResources().getString(R.string.no_waypoints_precision));
        Dialog create = compatAlertBuilder.create();
        this.dialog = create;
        return create;
    }

    public static NoWaypointsPrecisionDialog newInstance(PrecisionMode precisionMode, ServiceTimeData serviceTimeData, int waypointId, String waypointsNames) {
        NoWaypointsPrecisionDialog noWaypointsPrecisionDialog = new NoWaypointsPrecisionDialog();
        Bundle bundle = BundleFactory.stringBundle("waypoints_names", waypointsNames);
        String modeName = null;
        // A null mode is stored as a null string, which onCreateDialog turns back into a null
        // mode.
        if (precisionMode != null) {
            modeName = precisionMode.name();
        }
        bundle.putString("mode", modeName);
        bundle.putSerializable("service_time_data", serviceTimeData);
        bundle.putInt("waypoint_id", waypointId);
        noWaypointsPrecisionDialog.setArguments(bundle);
        return noWaypointsPrecisionDialog;
    }
}
