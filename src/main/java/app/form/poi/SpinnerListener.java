/*
 * Reacts to the category spinner of a PoiReportForm. A selection records the category's index on
 * the presenter and passes the category, with the context service, to applyCategoryDetails. Losing
 * the selection stores Integer.MAX_VALUE as the category index, shows the normal info form and
 * hides the extended one.
 */
package app.form.poi;

import android.view.View;
import android.widget.AdapterView;

import com.welrira.services.context.ContextService;

import app.data.Node;

public class SpinnerListener implements AdapterView.OnItemSelectedListener {
	public final ContextService service;
	public final PoiReportForm.PoiCategoryAdapter item;
	public final PoiReportForm presenter;

	public SpinnerListener(PoiReportForm presenter, PoiReportForm.PoiCategoryAdapter item, ContextService service) {
		this.presenter = presenter;
		this.item = item;
		this.service = service;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the items item shows. The stored index is looked up again in the adapter
		// currently on the presenter's spinner.
		final Node selectedTag = item.getItem(position).category;
		presenter.selectedCategory = ((PoiReportForm.PoiCategoryAdapter) presenter.categorySpinner.getAdapter())
				.indexOfCategory(selectedTag);
		presenter.applyCategoryDetails(selectedTag, service);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		presenter.selectedCategory = Integer.MAX_VALUE;

		PoiInfoForm normalInfoForm = presenter.normalInfoForm;
		PoiInfoForm extendedInfoForm = presenter.extendedInfoForm;

		// Showing the normal form and hiding the extended one leaves only the plain info form on
		// screen.
		normalInfoForm.show();
		extendedInfoForm.hide();
	}
}
