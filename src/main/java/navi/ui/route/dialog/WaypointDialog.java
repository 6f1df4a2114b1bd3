/*
 * Asks whether to route to the active waypoint or the next one. Both locations are parsed from the
 * arguments. Each button reports its location to the RouteDialogListener host and closes the
 * dialog. The dialog is non-cancelable, so leaving it means choosing one of the two.
 */
package navi.ui.route.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.utils.DataChunkParcelable;

import app.ui3.CompatAlertBuilder;
import app.model2.FavoriteLocation;

public class WaypointDialog extends RouteDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both locations must be present and parse to non-null values, since their names are read
        // below.
        final FavoriteLocation left = FavoriteLocation.parse(DataChunkParcelable.fromBundle(getArguments(), "param.left"));
        final FavoriteLocation right = FavoriteLocation.parse(DataChunkParcelable.fromBundle(getArguments(), "param.right"));

        final LayoutInflater factory = getActivity().getLayoutInflater();
        final View view = factory.inflate(R.layout.choose_waypoint_dialog, null);

        view.findViewById(R.id.activeWaypoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The captured location is reported first, and only then is the dialog dismissed.
                getDialogHost().onActiveWaypointChosen(left);
                dismiss();
            }
        });

        TextView activeWaypointText = (TextView) view.findViewById(R.id.activeWaypointText);
        activeWaypointText.setText(left.getName());

        view.findViewById(R.id.nextWaypoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getDialogHost().onNextWaypointChosen(right);
                dismiss();
            }
        });

        TextView nextWaypointText = (TextView) view.findViewById(R.id.nextWaypointText);
        nextWaypointText.setText(right.getName());

        // Back and outside taps are disabled, so a choice must be made.
        setCancelable(false);

        return new CompatAlertBuilder(getActivity())
                .setTitle(R.string.route_to)
                .setView(view)
                .create();
    }

}
