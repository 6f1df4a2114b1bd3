/*
 * Popup row adapter. ArrayAdapter inflates the row resource and fills the given text id with the
 * item's string, then each row gets the item's background, icon and text colour.
 */
package app.ui3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.R;

import java.util.List;

public final class MenuItemAdapter extends ArrayAdapter<PopupMenuItem> {
    public MenuItemAdapter(Context context, int resource, int textViewResourceId, List objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        PopupMenuItem item = this.getItem(position);
        // All three are resource ids applied on every call, so recycled rows are fully restyled.
        view.setBackgroundResource(item.backgroundRes);
        ((ImageView)view.findViewById(R.id.icon)).setImageResource(item.iconRes);
        ((TextView)view.findViewById(R.id.text)).setTextColor(view.getResources().getColor(item.textColorRes));
        return view;
    }
}
