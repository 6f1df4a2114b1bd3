/*
 * A single-choice list preference whose dialog has no buttons, so tapping a row commits the choice
 * at once. onPrepareDialogBuilder stores the index of the current value and strips the title,
 * message and buttons. onCreateDialogView builds the list with that value checked. onItemClick
 * records the tapped row and closes the dialog as a positive result. onDialogClosed then saves the
 * value and, when per-entry summaries were given, shows the chosen one.
 */
package com.welrira.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import java.util.Map;

public class NEListPreference extends ListPreference implements AdapterView.OnItemClickListener {
	
	/**
	 * Index into the entry arrays. findIndexOfValue gives -1 when the value is absent, and
	 * onDialogClosed treats that as no selection.
	 */
	public int selectedIndex;
	/**
	 * Summary texts keyed by entry index, shown after a choice is saved.
	 */
	public final SparseArray<String> summaries = new SparseArray<String>();
		
	public NEListPreference(Context context) {
		super(context);
	}
	
	public NEListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
		
    public void setEntrySummaries(Map<Integer, String> summaries) {
    	// Replaces rather than merges: all earlier keys are dropped first.
    	this.summaries.clear();
    	for(int key : summaries.keySet()) {
    		this.summaries.put(key, summaries.get(key));
    	}
    }
	
	@Override
	public View onCreateDialogView() {
		final View dialogView = View.inflate(getContext(), R.layout.single_choice_preference_dialog , null);
		((TextView)dialogView.findViewById(R.id.dialog_title)).setText(getTitle());
		
		final ListView listView = (ListView)dialogView.findViewById(android.R.id.list);
        listView.setAdapter(new ArrayAdapter<CharSequence>(getContext(), R.layout.single_choice_row, getEntries())); 
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(findIndexOfValue(getValue()), true);
		listView.setOnItemClickListener(this);
		
		return dialogView;
	}
	
    @Override
	public void onDialogClosed(boolean positiveResult) {
		if (positiveResult && selectedIndex >= 0 && getEntryValues() != null) {
			String value = getEntryValues()[selectedIndex].toString();
			if (callChangeListener(value)) {
				setValue(value);
				// An index with no summary yields null from the SparseArray, so the shown summary
				// is cleared.
				if (selectedIndex >= 0 && summaries.size() > 0) {
					setSummary(summaries.get(selectedIndex));
				}
			}
		}
	}
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedIndex = position;
		// Records the positive button as the one pressed, so the dismissal that follows passes
		// true to onDialogClosed.
		onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
		getDialog().dismiss();
    }

	@Override
	public void onPrepareDialogBuilder(AlertDialog.Builder builder) {	   
		if (getEntries() == null || getEntryValues() == null) {
			super.onPrepareDialogBuilder(builder);
		}

		selectedIndex = findIndexOfValue(getValue());
	
		builder.setTitle(null);
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton(null, null);
		builder.setNegativeButton(null, null);
		builder.setNeutralButton(null, null);
		builder.setMessage(null);
	}

}
