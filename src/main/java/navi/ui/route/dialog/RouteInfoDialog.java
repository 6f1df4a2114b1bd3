/*
 * Shows trip information as a list of icon-and-label rows. It builds the rows once from a route
 * summary, route types and warning types taken from the arguments. Row icons come from the
 * DrawableProvider host by key. Warning icons are shrunk, and rows without an image keep their
 * icon space.
 */
package navi.ui.route.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.navigation.RouteSummary;
import com.welrira.ui.graphics.DrawableKey;
import com.welrira.utils.DataChunkParcelable;

import app.map.panel.IconLabel;
import app.map.panel.RouteSummaryItems;
import app.map.draw.cache.IconType;
import app.ui3.CompatAlertBuilder;
import app.model2.AlertTypeList;
import app.model2.RouteTypeList;

import java.util.ArrayList;

public class RouteInfoDialog extends NaviDialogFragment {

    /**
     * Kept so refresh can notify it. It exists only after onCreateDialog has run.
     */
    public ArrayAdapter<IconLabel> adapter;

    @Override
    @SuppressWarnings("NullableProblems")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final RouteSummary routeData = (RouteSummary) args.getParcelable("param.route_summary");
        final RouteTypeList routeTypes = RouteTypeList.fromBundle(DataChunkParcelable.fromBundle(args, "param.route_types_collection"));
        final AlertTypeList warningTypes =
                AlertTypeList.fromWire((DataChunkParcelable) args.getParcelable("param.warning_types_collection"));

        // The generator turns the three arguments into the row items the adapter displays.
        final RouteSummaryItems generator = new RouteSummaryItems(getResources(), routeData, routeTypes, warningTypes);

        // The layout id passed here is unused for rendering, because getView inflates its own row
        // layout.
        adapter = new MapInfoAdapter(getActivity(), android.R.layout.simple_list_item_1, generator.items);
        final LayoutInflater factory = getActivity().getLayoutInflater();
        final View view = factory.inflate(R.layout.simple_listview_layout, null);
        final ListView list = (ListView) view.findViewById(android.R.id.list);
        list.setAdapter(adapter);

        return new CompatAlertBuilder(getActivity())
                .setTitle(R.string.trip_info_show)
                .setView(view)
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    /**
     * Redraws the rows, for example after drawables become available from the host.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }


    /**
     * Inner, non-static class so getView can reach the fragment's dialog host.
     */
    public class MapInfoAdapter extends ArrayAdapter<IconLabel> {


        public MapInfoAdapter(Context context, int layout, ArrayList<IconLabel> items) {
            super(context, layout, items);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = View.inflate(getContext(), R.layout.map_info_list_element, null);
            }

            final TextView label = (TextView) view.findViewById(R.id.map_info_label);
            final ImageView icon = (ImageView) view.findViewById(R.id.map_info_icon);

            final IconLabel item = getItem(position);
            label.setText(item.primaryText);

            // Reset on every bind because a recycled row may carry the bounds setting of a warning
            // icon.
            icon.setAdjustViewBounds(false);

            Drawable image = null;
            DrawableKey key = item.icon;
            // There is no image when the item has no key or the fragment has no host.
            if (key != null && getDialogHost() != null) {
                image = getDialogHost().getDrawable2(item.icon);
            }
            if (image != null) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageDrawable(image);

                // Warning icons are capped at 0.625 of their intrinsic size; for example, 48×32
                // becomes at most 30×20.
                if (key != null && key.layer == IconType.WARNING) {
                    icon.setAdjustViewBounds(true);
                    icon.setMaxWidth((int) (image.getIntrinsicWidth() * 0.625f));
                    icon.setMaxHeight((int) (image.getIntrinsicHeight() * 0.625f));
                }
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so labels stay aligned.
                icon.setVisibility(View.INVISIBLE);
            }

            return view;
        }
    }


}
