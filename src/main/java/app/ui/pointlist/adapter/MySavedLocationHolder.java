/*
 * Point row variant for the user's saved location: it binds like the general point holder but
 * shows a fixed icon and a fixed localized label instead of the item's icon and title, and reports
 * its row type as MY_SAVED_LOCATION.
 */
package app.ui.pointlist.adapter;

import android.content.res.Resources;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.ui.utils.PointListItem;

import app.graphics.DrawableFactory;
import app.search.list.PointAction;
import app.util.FormatUtils;

public class MySavedLocationHolder extends PointItemHolder {

	public final String myLocationLabel;

	public MySavedLocationHolder(View view, Resources resources) {
		super(view);

		// Resolved once at construction so every bind reuses the same string.
		this.myLocationLabel = resources.getString(R.string.my_saved_location);
	}

	@Override
	public void bindPointItem(PointListItem pointListItem, DrawableFactory drawableFactory) {
		// Sets the icon directly and leaves its visibility as it is, unlike setImageOrHide in the
		// parent.
		icon.setImageResource(R.drawable.my_saved_location);

		setTextOrHide(this.underIconText, pointListItem.description);

		// The item's index is passed as the typeface style, so it picks normal, bold or italic on
		// the current typeface.
		this.labelText.setTypeface(labelText.getTypeface(), pointListItem.index);
		setTextOrHide(this.labelText, myLocationLabel);

		this.underLabelText.setTypeface(underLabelText.getTypeface(), pointListItem.index);
		setTextOrHide(this.underLabelText, pointListItem.subtitle);

		setImageOrHide(this.marker, pointListItem.secondaryIcon, drawableFactory);

		boolean travelTimeProgressVisible = pointListItem.flagged;
		String travelTimeText = pointListItem.note;

		// The travel-time block shows while a calculation is flagged or a note text exists; the
		// spinner inside it shows only while flagged.
		this.travelTimeLayout.setVisibility(travelTimeProgressVisible || FormatUtils.isNotBlank(travelTimeText) ? View.VISIBLE : View.GONE);
		this.travelTimeProgress.setVisibility(travelTimeProgressVisible ? View.VISIBLE : View.GONE);
		setTextOrHide(this.travelTimeText, travelTimeText);

		bindTag(pointListItem);
	}

	@Override
	public PointAction.PointActionType getType2() {
		return PointAction.PointActionType.MY_SAVED_LOCATION;
	}
}
