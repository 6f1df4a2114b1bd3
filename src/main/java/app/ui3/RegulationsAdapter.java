/*
 * Shows regulation entries in an expandable list, one group per entry. An entry with a title shows
 * the title and an up or down arrow, and has a single child holding its description; an entry
 * without a title shows its description in a plain text view and has no children.
 */
package app.ui3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import java.util.List;

/**
 *
 * @see R.layout.regulations_group_layout
 * @see R.layout.regulations_child_layout
 */
public class RegulationsAdapter extends BaseExpandableListAdapter {

	public final LayoutInflater inflater;
	public final List<RegulationEntry> items;


	public RegulationsAdapter(Context c, List<RegulationEntry> items) {
		this.inflater = LayoutInflater.from(c);
		this.items = items;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// A group has at most one child, so the child position is ignored and the description is
		// returned.
		return items.get(groupPosition).description;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View cv, ViewGroup parent) {
		// A recycled child view is reused as it is; a new one is inflated without a parent, hence
		// the suppressed lint warning.
		if (cv == null) {
			cv = inflater.inflate(R.layout.regulations_child_layout, null);
		}
		// Children are reported only for titled entries, which is the case in which the list asks
		// for one.
		if (items.get(groupPosition).hasTitle()) {
			TextView textView = (TextView) cv.findViewById(com.facebook.R.id.text);
			textView.setText(items.get(groupPosition).description);
		}
		return cv;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return items.get(groupPosition).hasTitle() ? 1 : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View cv, ViewGroup parent) {
		if (cv == null) {
			cv = inflater.inflate(R.layout.regulations_group_layout, null);
		}
		boolean hasTitle = items.get(groupPosition).hasTitle();

		TextView notExpandableView = (TextView) cv.findViewById(R.id.not_expandable_view);
		View expandableView = cv.findViewById(R.id.expandable_view);
		// Both views get their visibility set in each branch because a recycled group view may
		// come from the other kind of entry.
		if (hasTitle) {
			expandableView.setVisibility(View.VISIBLE);
			notExpandableView.setVisibility(View.GONE);
			ImageView arrowUp = (ImageView) cv.findViewById(R.id.arrow_up);
			ImageView arrowDown = (ImageView) cv.findViewById(R.id.arrow_down);
			// The up arrow shows when expanded and the down arrow when collapsed; INVISIBLE keeps
			// the hidden one's space.
			arrowUp.setVisibility(isExpanded ? View.VISIBLE : View.INVISIBLE);
			arrowDown.setVisibility(isExpanded ? View.INVISIBLE : View.VISIBLE);
			TextView textView = (TextView) cv.findViewById(com.facebook.R.id.text);
			textView.setText(items.get(groupPosition).title);
		} else {
			notExpandableView.setVisibility(View.VISIBLE);
			expandableView.setVisibility(View.GONE);
			notExpandableView.setText(items.get(groupPosition).description);
		}
		return cv;
	}


	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}


	@Override
	public boolean hasStableIds() {
		return false;
	}
}
