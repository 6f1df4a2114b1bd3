/*
 * Lets the user pick one of several alternative routes. The route summaries come from a
 * RouteAlternativesInfo in the arguments and the route type names from a separate argument. A tap
 * reports the tapped summary's key to the RouteDialogListener host, and the dialog dismisses
 * itself only if the host activity says so. Cancelling selects the first summary, so a choice is
 * always reported. The nested adapter renders each summary as a two-line title with
 * accent-coloured time and distance, plus a summary label.
 */
package navi.ui.route.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.navigation.RouteAlternativesInfo;
import com.welrira.services.navigation.RouteSummary;
import com.welrira.utils.DataChunkParcelable;

import app.activities.RouteHostActivity;
import app.ui3.CompatAlertBuilder;
import app.model2.RouteType;
import app.model2.RouteTypeList;
import app.util.FormatUtils;

import java.util.List;

@SuppressLint("InflateParams")
public class RouteAlternativesDialog extends RouteDialogFragment {

    /**
     * Cancelling counts as choosing the first alternative, which requires a non-empty summaries
     * list.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        final RouteAlternativesInfo alternatives = getRouteAlternatives();
        getDialogHost().selectAlternativeRoute(alternatives.getSummaries().get(0).key, alternatives);
        super.onCancel(dialog);
    }

    /**
     * Read fresh from the arguments on each call, so it survives fragment recreation.
     */
    public final RouteAlternativesInfo getRouteAlternatives() {
        return (RouteAlternativesInfo) getArguments().getParcelable("param.alternative_routes");
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final RouteAlternativesInfo alternatives = getRouteAlternatives();

        final LayoutInflater factory = getActivity().getLayoutInflater();
        final View view = factory.inflate(R.layout.simple_listview_layout, null);

        final ListView list = (ListView) view.findViewById(android.R.id.list);
        // The adapter shows the same summaries list in the same order, so a list position indexes
        // it directly.
        final RouteSummaryAdapter adapter =
                new RouteSummaryAdapter(getActivity(), alternatives.getSummaries(), RouteTypeList.fromBundle(DataChunkParcelable.fromBundle(getArguments(), "param.route_types")));
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The key at the tapped position is sent along with the whole alternatives object.
                getDialogHost().selectAlternativeRoute(routesOf(RouteAlternativesDialog.this).getSummaries().get(position).key, alternatives);
                // The host activity decides whether the dialog closes after a choice; otherwise it
                // stays open for further picks.
                if (((RouteHostActivity) getActivity()).shouldDismissDialogs()) {
                    RouteAlternativesDialog.this.dismiss();
                }
            }
        });

        return new CompatAlertBuilder(getActivity())
                .setTitle(R.string.search_s_choose)
                .setView(view)
                .create();
    }

    public static RouteAlternativesInfo routesOf(RouteAlternativesDialog dialog) {
        return dialog.getRouteAlternatives();
    }

    /**
     * Renders each summary with its route type, which is looked up by the summary's kind.
     */
    public static final class RouteSummaryAdapter extends ArrayAdapter<RouteSummary> {

        public final Resources resources;
        /**
         * Looked up by id for every row. An id missing from the list would leave routeType null.
         */
        public final RouteTypeList routeTypes;

        public RouteSummaryAdapter(Context context, List<RouteSummary> data, RouteTypeList routeTypes) {
            super(context, android.R.layout.simple_list_item_2, data);
            resources = context.getResources();
            this.routeTypes = routeTypes;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Only newly inflated rows get the medium text style; recycled rows keep the style
            // they already have.
            if (view == null) {
                view = View.inflate(getContext(), R.layout.simple_listview_row_layout, null);
                ((TextView) view.findViewById(com.facebook.R.id.title)).setTextAppearance(getContext(),
                        android.R.style.TextAppearance_Medium);
            }

            final TextView title = (TextView) view.findViewById(com.facebook.R.id.title);
            final TextView summary = (TextView) view.findViewById(R.id.summary);

            final SpannableStringBuilder titleSb = new SpannableStringBuilder();

            final RouteSummary item = getItem(position);
            final RouteType routeType = routeTypes.findById(item.kind);
            final int routeKind = routeType.kind;
            // Routes of type kind 3 are titled by their own label and show no distance. Others use
            // the first point name, falling back to the type name.
            if (routeKind == 3) {
                titleSb.append(item.label).append(' ');
            } else {
                final String name = item.firstPointName != null ? item.firstPointName : routeType.name;
                titleSb.append(name).append(' ');
            }

            // The span starts after the name. For "Home " it starts at 5 and colours the newline
            // and the bracketed attributes.
            final int attributeSpanStart = titleSb.length();
            titleSb.append('\n').append('[').append(item.getFormattedTime()).append(']');
            if (routeKind != 3) {
                titleSb.append(" [").append(FormatUtils.formatDistanceShort(item.length, resources)).append(']');
            }

            titleSb.setSpan(new ForegroundColorSpan(resources.getColor(R.color.navi_accented)), attributeSpanStart, titleSb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            title.setText(titleSb);
            // The summary line is formatted by the item itself for this kind.
            summary.setText(item.formatLabel(routeKind));

            return view;
        }

    }
}
