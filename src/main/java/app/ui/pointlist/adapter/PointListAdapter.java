/*
 * Adapts PointListItem values to a list mixing header rows and point rows. An item whose visible
 * flag is set is drawn as an uppercase header with an optional leading icon and cannot be tapped;
 * every other item is drawn as a point row through a PointItemHolder cached in the view's tag. The
 * DrawableFactory in renderer supplies icons and may be null, in which case icons are left out.
 */
package app.ui.pointlist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.utils.PointListItem;

import app.graphics.DrawableFactory;

import java.util.List;

public class PointListAdapter extends ArrayAdapter<PointListItem> {
    public final int layoutRes;
    /**
     * Only the four-argument constructor sets this; with the two-argument one it stays null until
     * assigned, and no icons are drawn.
     */
    public DrawableFactory renderer;

    public PointListAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
        this.layoutRes = layoutRes;
    }

    public PointListAdapter(Context context, int layoutRes, List<PointListItem> list, DrawableFactory drawableFactory) {
        super(context, layoutRes, list);
        this.renderer = drawableFactory;
        this.layoutRes = layoutRes;
    }

    public int getViewTypeCount() {
        // Two view types, header and point row, so the list hands getView only recycled views of
        // the matching kind.
        return 2;
    }

    public int getItemViewType(int position) {
        // Header items report type 1 and point items type 0, matching the two branches of getView.
        return getItem(position).visible ? 1 : 0;
    }

    public View getView(int position, View view, ViewGroup parent) {
        PointListItem pointListItem = getItem(position);
        View inflate;
        if (getItem(position).isVisible()) {
            inflate = view;
            if (view == null) {
                // Header views are inflated without a parent; a recycled header view is reused as
                // it is.
                inflate = View.inflate(getContext(), R.layout.listview_item_header, null);
            }
            TextView textView = (TextView) inflate.findViewById(R.id.listivew_item_title);
            // Header items must have a non-null title, since it is uppercased here.
            textView.setText(pointListItem.title.toUpperCase());
            if (pointListItem.icon != null && this.renderer != null) {
                textView.setCompoundDrawablesWithIntrinsicBounds(this.renderer.createDrawable(pointListItem.icon), null, null, null);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            inflate = view;
            // Recycled views without the point item layout are inflated anew
            if (view == null || view.findViewById(R.id.label_textview) == null || view.findViewById(R.id.under_label_textview) == null || view.findViewById(R.id.under_icon_textview) == null || view.findViewById(com.facebook.R.id.icon) == null || view.findViewById(R.id.marker) == null) {
                inflate = View.inflate(getContext(), R.layout.points_list_item, null);
            }
            // The holder is stored under key_holder so a recycled row skips the view lookups; a
            // freshly inflated row gets a new holder.
            PointItemHolder pointItemHolder = (PointItemHolder) inflate.getTag(R.id.key_holder);
            if (pointItemHolder == null) {
                pointItemHolder = new PointItemHolder(inflate);
                inflate.setTag(R.id.key_holder, pointItemHolder);
            }
            pointItemHolder.bindPointItem(pointListItem, this.renderer);
        }
        // Only for the icon layout, the item container's height is forced to the preferred list
        // item height; the cast requires the container's layout params to be
        // LinearLayout.LayoutParams.
        if (this.layoutRes == R.layout.listview_item_with_icon) {
            View findViewById = inflate.findViewById(R.id.item_container);
            if (findViewById != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById.getLayoutParams();
                layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.prefered_listview_item_height);
                findViewById.setLayoutParams(layoutParams);
            }
        }
        return inflate;
    }

    public boolean areAllItemsEnabled() {
        // Not every row is enabled, because header rows are disabled below.
        return false;
    }

    public boolean isEnabled(int position) {
        // Header rows are disabled so they cannot be tapped; point rows stay enabled.
        return !getItem(position).isVisible();
    }
}
