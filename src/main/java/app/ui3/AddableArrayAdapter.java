/*
 * An array adapter that can show one extra item after its own items; while there are own items,
 * the count grows by one and the last position returns extraItem, drawn with a light grey
 * background.
 */
package app.ui3;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welrira.WelriRa.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddableArrayAdapter<T> extends ArrayAdapter<T> {
	public T extraItem;

	public AddableArrayAdapter(Context ctx, int resource, int textViewResourceId, T[] objects) {
		super(ctx, resource, textViewResourceId, Arrays.asList(objects));
	}

	public AddableArrayAdapter(Context ctx, int resource, int textViewResourceId, List<T> objects) {
		super(ctx, resource, textViewResourceId, objects);
	}
	
	public boolean isExtraItem(int position) {
		// With 3 own items and an extra item, getCount is 4 and only position 3 matches; when the
		// count is 0, every position counts as extra.
		return (extraItem != null && position == getCount() - 1) || getCount() == 0;
	}

	@Override
	public int getCount() {
		int count = super.getCount();
        return count + (count == 0 || extraItem == null ? 0 : 1);
    }
	
	@Override
	public T getItem(int position) {
        // A position equal to the own count (3 in the example above) maps to extraItem; all others
        // go to the base list.
        return extraItem == null || position != super.getCount() ? super.getItem(position) : extraItem;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		if(isExtraItem(position))
			view.setBackgroundColor(getContext().getResources().getColor(R.color.light_grey)); 
		return view;
	}
	
	public String getItemText(int position) {
		return super.getItem(position).toString();
	}

	// Checks in the background whether the item is already among the adapter's own items.
	public void checkContains(T item, final ResultCallback callback) {
		// The own items are copied on the calling thread so the background task never reads the
		// adapter itself; extraItem is not included.
		final List<T> snapshot = new ArrayList<T>();
		for (int i = 0, count = super.getCount(); i < count; i++)
			snapshot.add(super.getItem(i));
		new AsyncTask<T, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(T... params) {
				// A null item is reported as not contained; otherwise equals decides.
				if(params[0] == null)
					return false;

				for (int i = 0, count = snapshot.size(); i < count; i++) {
					if(params[0].equals(snapshot.get(i)))
						return true;
				}

				return false;
			}

			@Override
			protected void onPostExecute(Boolean res) {
				super.onPostExecute(res);
				callback.onResult(res);
			}
		}.execute(item);
	}

	public interface ResultCallback {

		void onResult(boolean isOldItem);
	}
}
