/*
 * Shows slider menu items by letting each item choose its own layout and bind its own views.
 */
package app.ui.pointlist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.ui3.SliderMenuItem;

import java.util.List;

public class SimpleItemAdapter extends ArrayAdapter<SliderMenuItem> {

	public SimpleItemAdapter(Context context, int rId, List<SliderMenuItem> objects) {
		super(context, rId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SliderMenuItem menuItem = getItem(position);

		// A new view is inflated on every call and convertView is not reused, so each row can use
		// a different layout without type checks.
		View view = View.inflate(getContext(), menuItem.getLayoutId(), null);
		menuItem.bindViews(view);

		return view;
	}

}
