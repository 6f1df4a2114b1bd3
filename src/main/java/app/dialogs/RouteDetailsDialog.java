/*
 * Previews a planned route before navigation: the title names the last route point, a via list
 * shows the intermediate points, and a settings line summarizes the route options. Change reports
 * RouteMode.CHANGE, while the positive button or the end of an optional ten-second countdown
 * reports the mode passed in the arguments. Every path to a report calls cancelCountdown first.
 * The countdown runs on the Handler created in onAttach, so onAttach must run before
 * onCreateDialog, and touching the scroll area stops the countdown for good.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.map.RouteRepresentation;
import com.welrira.utils.DataChunkParcelable;

import app.listing.BaseActivity;
import app.model2.RouteTypeList;
import app.model2.WaypointList;
import app.tripplanner.RouteSummaryText;
import app.ui3.CompatAlertBuilder;

/**
 * ClickableViewAccessibility is suppressed for the scroll view's touch listener, which never calls
 * performClick, and InflateParams for inflating the layout with a null parent.
 */
@SuppressLint({"ClickableViewAccessibility", "InflateParams"})
public final class RouteDetailsDialog extends BaseDialogFragment {
    public interface RouteListener {
        public void onRouteSelected(final RouteMode routeMode, final RouteRepresentation route);
    }

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    public RouteListener listener;
    public Resources resources;
    public TextView viaView;
    public TextView waypointsView;
    public TextView settingsView;
    public ProgressBar progressBar;
    public TextView countdownView;
    public Handler handler;
    public Runnable countdownTask;
    public int secondsLeft;
    public WaypointList routeInfo;
    public RouteTypeList routeTypes;
    public int pointCount;
    public boolean progressable;
    public boolean continueRoute;
    public ScrollView scrollView;
    public RouteMode mode;
    public RouteRepresentation routeRepresentation;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        handler = new Handler();
        // Left null when the context does not implement RouteListener, and then button and
        // countdown results are dropped.
        listener = context instanceof RouteListener ? (RouteListener) context : null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new CompatAlertBuilder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.preview_route_details_dialog_layout, null);
        builder.setView(dialogView);
        routeRepresentation = getArguments().getParcelable("param.route_representation");
        // The mode argument must name a RouteMode constant, or valueOf throws.
        this.mode = RouteMode.valueOf(getArguments().getString("param.route_mode"));
        this.progressable = getArguments().getBoolean("param.progressable");
        this.continueRoute = getArguments().getBoolean("param.continue_route");
        this.scrollView = (ScrollView) dialogView.findViewById(R.id.scroller);
        this.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first touch acts, and returning false lets the scroll view still handle
                // the gesture.
                if (progressable) {
                    progressable = false;
                    cancelCountdown();
                    progressBar.setVisibility(View.GONE);
                    countdownView.setVisibility(View.GONE);
                }
                return false;
            }
        });

        routeInfo = routeRepresentation.getDeclaration().routePoints;
        pointCount = routeInfo.items.length;
        resources = getActivity().getResources();

        // The last route point is the destination, so the route must hold at least one point.
        builder.setTitle(resources.getString(R.string.to) + ": " + routeInfo.items[pointCount - 1].getName());
        viaView = (TextView) dialogView.findViewById(R.id.via);
        viaView.setText(resources.getString(R.string.via) + ":");
        waypointsView = (TextView) dialogView.findViewById(R.id.waypoints);

        Integer resolvedCount = routeRepresentation.getDeclaration().userLocationIndex;
        // The first point is skipped unless userLocationIndex is exactly 0, and the loop below
        // stops before the destination. With 4 points and a null index, items 1 and 2 are listed.
        int from = routeRepresentation.getDeclaration().userLocationIndex != null && routeRepresentation.getDeclaration().userLocationIndex == 0 ? 0 : 1;

        int waypoints = 0;
        String text = "";
        for (int i = from; i < pointCount - 1; i++) {
            ++waypoints;
            text += routeInfo.items[i].getName();
            // With continueRoute set and userLocationIndex 2, item 1 gets the resolved suffix and
            // item 2 does not.
            if (continueRoute && resolvedCount != null && i < resolvedCount) {
                text += " (" + getActivity().getResources().getString(R.string.resolved) + ')';
            }
            text += LINE_SEPARATOR;
        }
        waypointsView.setText(text);

        // With no intermediate points, the via label is hidden.
        if (waypoints == 0) {
            viaView.setVisibility(View.GONE);
        }

        settingsView = (TextView) dialogView.findViewById(R.id.settings);
        routeTypes = RouteTypeList.fromBundle(DataChunkParcelable.fromBundle(getArguments(), "param.route_types"));
        settingsView.setText(RouteSummaryText.describeRoute(getActivity(), routeRepresentation.getDeclaration(), routeTypes));

        builder.setNegativeButton(R.string.change, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                final RouteRepresentation routeRepresentation = RouteDetailsDialog.this.routeRepresentation;
                // Stopping the countdown first keeps a pending tick from submitting the route
                // after CHANGE was reported.
                cancelCountdown();
                if (listener != null) {
                    listener.onRouteSelected(RouteMode.CHANGE, routeRepresentation);
                }
                dismiss();
            }
        });
        // progressable is read once at creation, so a touch that clears it later does not relabel
        // the button.
        builder.setPositiveButton(progressable ? R.string.forward : R.string.navigate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                submitRoute(RouteDetailsDialog.this);
                dismiss();
            }
        });

        countdownView = (TextView) dialogView.findViewById(R.id.countdown);
        progressBar = (ProgressBar) dialogView.findViewById(R.id.progress);

        if (progressable) {
            countdownView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            // counts down once per second and submits the route when it reaches zero
            secondsLeft = 10;
            countdownTask = new Runnable() {
                @Override
                public void run() {
                    // Post-decrement makes value the count shown on this tick. Ticks show 10 down
                    // to 1 with progress 0 to 90, and the eleventh run, about ten seconds after
                    // the first, sees 0 and submits.
                    final int value = RouteDetailsDialog.this.secondsLeft--;
                    if (value < 1) {
                        // Dismisses only when the activity still exists and is active, but
                        // submitRoute runs either way.
                        if (getActivity() != null && ((BaseActivity) getActivity()).isActive()) {
                            RouteDetailsDialog.this.dismiss();
                        }
                        submitRoute(RouteDetailsDialog.this);
                    } else {
                        countdownView.setText(Integer.toString(value));
                        // Schedules the next tick in one second, and cancelCountdown removes this
                        // pending post.
                        handler.postDelayed(countdownTask, 1000);
                        progressBar.setProgress(((10 - value) * 100) / 10);
                    }
                }
            };
            // Runs the first tick at once, so 10 appears as soon as the dialog is built.
            countdownTask.run();
        }
        return builder.create();
    }

    // Does nothing when no countdown was created; otherwise it needs the handler from onAttach.
    public final void cancelCountdown() {
        if (countdownTask != null) {
            handler.removeCallbacks(countdownTask);
        }
    }

    @Override
    public void onDetach() {
        // Stops the countdown so no tick runs after the fragment leaves its activity.
        cancelCountdown();
        super.onDetach();
    }

    // Shared by the positive button and the countdown's final tick. Cancelling first means a
    // button press during the countdown submits only once.
    public static void submitRoute(final RouteDetailsDialog routeDetailsDialog) {
        routeDetailsDialog.cancelCountdown();
        if (routeDetailsDialog.listener != null) {
            routeDetailsDialog.listener.onRouteSelected(routeDetailsDialog.mode, routeDetailsDialog.routeRepresentation);
        }
    }

    // CHANGE is what the Change button sends, and the positive path sends whichever constant the
    // param.route_mode argument names.
    public enum RouteMode {
        FORWARD_MEMORY, FORWARD_STORED, CHANGE;
    }
}
