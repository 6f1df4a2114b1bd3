/*
 * Array adapter that shows filter nodes as rows with a label, a category icon and a clear icon.
 * The label is hidden when the name is empty. The first row never gets a category icon, and
 * whenever no category icon is shown, the clear icon takes its place.
 */
package app.search.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.graphics.DrawableKey;

import app.data.Node;
import app.graphics.DrawableFactory;

import java.util.List;

public class FilterListAdapter extends ArrayAdapter<Node> {
    public final DrawableFactory iconCache;

    public FilterListAdapter(Context context, int id, DrawableFactory iconCache, List<Node> items) {
        super(context, id, items);
        this.iconCache = iconCache;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TextView text;
        ImageView extra;
        // A new row is inflated only when no recycled view is given. A recycled row keeps its old
        // state, so every visibility below is set on both branches.
        if (convertView == null) {
            view = View.inflate(getContext(), R.layout.filter_list_item, null);
        } else {
            view = convertView;
        }
        Node item = getItem(position);
        text = (TextView) view.findViewById(R.id.label_textview);
        // An empty or null name removes the label from the layout.
        if (item.name == null || "".equals(item.name)) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            text.setText(item.name);
        }
        extra = (ImageView) view.findViewById(com.facebook.R.id.icon);
        DrawableKey drawableKey;
        // Position 0 always gets no key, so it shows the clear icon. Later rows look up a key by
        // node code and also fall back to the clear icon when the lookup returns null.
        if (position > 0) {
            drawableKey = this.iconCache.getDrawableKey(item.code);
        } else {
            drawableKey = null;
        }
        if (drawableKey != null) {
            extra.setImageDrawable(this.iconCache.createDrawable(drawableKey));
            extra.setVisibility(View.VISIBLE);
        } else {
            extra.setImageDrawable(null);
            // INVISIBLE keeps the icon's space so labels stay aligned across rows.
            extra.setVisibility(View.INVISIBLE);
        }
        extra = (ImageView) view.findViewById(R.id.clear_icon);
        // Reads back the visibility set just above, so this is true exactly when a drawable key
        // was found.
        boolean iconVisible = view.findViewById(com.facebook.R.id.icon).getVisibility() == View.VISIBLE;
        if (iconVisible) {
            extra.setVisibility(View.GONE);
        } else {
            extra.setImageResource(R.drawable.clear);
            extra.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
