/*
 * Adapts a list of place detail rows for a list view. Each non-null row gets a layout with an
 * icon, and the formatter companion fills that layout with the row's icon, text, links and
 * handler. A null row falls back to the ArrayAdapter's own view, built from the listview_item
 * layout that is passed to the base constructor.
 */
package app.placedetails;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welrira.WelriRa.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PlaceDetailsAdapter extends ArrayAdapter<PlaceDetailsDataRow> {

    public PlaceDetailsAdapter(Context context, List<PlaceDetailsDataRow> list) {
        super(context, R.layout.listview_item, list);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(list, "data");
            throw null;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }

        PlaceDetailsDataRow item = getItem(position);
        if (item != null) {
            Intrinsics.checkExpressionValueIsNotNull(item, "getItem(position) ?: ret…ion, convertView, parent)");
            // A recycled view is reused as it is and only a missing one is inflated, so the
            // formatter must set every part of the view it changes.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.point_details_content_with_icon_item, null);
            }
            PlaceDetailsViewFormatter.Companion companion = PlaceDetailsViewFormatter.Companion;
            Intrinsics.checkExpressionValueIsNotNull(convertView, "mainView");
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            companion.getViewForPlaceDetailsDataRow(convertView, item, context);
            return convertView;
        }
        // This path is reached only when getItem returns null, and the base class then renders the
        // default layout.
        View superView = super.getView(position, convertView, parent);
        Intrinsics.checkExpressionValueIsNotNull(superView, "super.getView(position, convertView, parent)");
        return superView;
    }
}
