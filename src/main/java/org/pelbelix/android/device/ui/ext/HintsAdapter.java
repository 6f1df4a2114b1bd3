/*
 * Shows autocomplete hints fetched from an IHintsProvider. getFilter builds a Filter whose
 * performFiltering asks the provider for a sorted array matching the lowercased constraint, and
 * publishResults replaces visibleItems with that array and notifies observers. getCount, getItem
 * and getView read only visibleItems, inflating viewId as a TextView for each row. The provider
 * comes from setHintsProvider, and until it is set every filter pass yields no rows.
 */
package org.pelbelix.android.device.ui.ext;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.welrira.interfaces.IHintsProvider;

import java.util.ArrayList;
import java.util.Arrays;

public class HintsAdapter extends BaseAdapter implements Filterable {

    private Activity activity;

    private int		 viewId;

    public HintsAdapter(Activity activity, int viewId) {
	this.activity = activity;
	this.viewId = viewId;
    }

    private ArrayList<String> visibleItems = new ArrayList<String>();

    public int getCount() {
	return visibleItems.size();
    }

    private IHintsProvider hintsProvider;

    public Filter getFilter() {
	return new Filter() {
	    @Override
	    protected FilterResults performFiltering(CharSequence constraint) {
		// Reads the field once into a local, because Filter runs performFiltering on a worker
		// thread and setHintsProvider could otherwise change it between the null check and the
		// call.
		IHintsProvider provider = hintsProvider;
		FilterResults result = new FilterResults();
		// Empty input or a missing provider gives an empty array rather than null, so
		// publishResults can always cast and add it.
		String[] values = new String[0];
		if (provider != null && constraint != null && constraint.length() != 0) {
		    values = provider.getHintsAsSortedArray(constraint.toString().toLowerCase(), true);
		}
		result.count = values.length;
		result.values = values;
		return result;
	    }

	    @Override
	    protected void publishResults(CharSequence constraint, FilterResults results) {
		visibleItems.clear();
		String[] values = (String[]) results.values;
		visibleItems.addAll(Arrays.asList(values));
		notifyDataSetChanged();
	    }
	};
    }

    public String getItem(int position) {
	return visibleItems.get(position);
    }

    public long getItemId(int position) {
	return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
	View view = convertView;
	if (convertView == null) {
	    LayoutInflater inflater = activity.getLayoutInflater();
	    // The layout's root must be a TextView, because it is cast to one below.
	    view = inflater.inflate(viewId, null);
	}

	TextView text = (TextView) view;
	text.setText(getItem(position));
	return view;
    }

    public void setHintsProvider(IHintsProvider hintsProvider) {
	this.hintsProvider = hintsProvider;
    }

}
