/*
 * Shows a read-only text summary of multi-route settings. newInstance stores the settings and the
 * route type list in the arguments bundle, and onCreateView reads them back and renders them
 * through RouteSummaryText.describeSettings.
 */
package app.tripplanner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import com.welrira.utils.DataChunkParcelable;

import app.model2.RouteTypeList;

public class PlannerSettingsFragment extends Fragment {

    public static PlannerSettingsFragment newInstance(MultiRouteSettings settings, RouteTypeList list) {
        Bundle args = new Bundle();

        // The route type list is wrapped in DataChunkParcelable, so it must be read back with
        // DataChunkParcelable.fromBundle under the same key.
        args.putParcelable("param.route_types", DataChunkParcelable.wrap(list));
        args.putParcelable("param.multi_route_settings", settings);

        PlannerSettingsFragment instance = new PlannerSettingsFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.planner_settings, container, false);
        // Assumes the fragment was built through newInstance; without arguments this is null and
        // the next line throws.
        Bundle args = this.getArguments();
        MultiRouteSettings settings = args.getParcelable("param.multi_route_settings");
        TextView text = (TextView) view.findViewById(R.id.route_settings);
        text.setText(RouteSummaryText.describeSettings(
                this.getActivity(),
                settings,
                RouteTypeList.fromBundle(DataChunkParcelable.fromBundle(args, "param.route_types"))));
        return view;
    }
}
