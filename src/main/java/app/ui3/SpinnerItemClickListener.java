/*
 * Handles a pick from an EditableSpinner's popup list: records the position, closes the popup,
 * updates the spinner's text, then forwards the click to the spinner's own listener if one is set.
 */
package app.ui3;

import android.view.View;
import android.widget.AdapterView;

import com.welrira.view.EditableSpinner;

import android.support.v7.widget.ListPopupWindow;

public class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
	public final EditableSpinner spinner;
	public final ListPopupWindow dialog;

	public SpinnerItemClickListener(EditableSpinner spinner, ListPopupWindow dialog) {
		this.spinner = spinner;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Compared before the position is overwritten; picking the extra item anew passes an empty
		// string, picking it again passes null.
		boolean hasChanged = spinner.selectedPosition != position;
		spinner.selectedPosition = position;
		dialog.dismiss();
		if(spinner.adapter.isExtraItem(position)) {
			spinner.updateText(hasChanged ? "" : null, true);
			spinner.requestFocus();
		} else {
			spinner.updateText(spinner.adapter.getItemText(position), false);
		}
		if(spinner.onItemClickListener != null)
			spinner.onItemClickListener.onItemClick(parent, view, position, id);
	}
}
