/*
 * A list adapter where each ListItem picks its own layout and binds its own view; its type code is
 * the view type, so recycled views return only for rows of that type.
 */
package app.ui3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welrira.WelriRa.R;

import app.util.ListItem;

import java.util.List;

public class ItemTypeAdapter extends ArrayAdapter<ListItem> {
	public ItemTypeAdapter(Context context, List<ListItem> objects) {
		super(context, R.layout.simple_listview_row_layout, objects);
	}

	@Override
	public int getItemViewType(int position) {
		final ListItem item = getItem(position);
		// The framework expects a value from 0 to getViewTypeCount() - 1, so every type code must
		// lie in that range.
		return item.type.code;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItem item = getItem(position);
		View view = convertView;
		if (view == null)
			view = View.inflate(getContext(), item.getLayoutId(), null);
		view.setTag(getItem(position).type.code);
		return item.bindView(view);
	}

	@Override
	public int getViewTypeCount() {
		return ListItem.ItemType.values().length;
	}
}
