/*
 * Renders NativeAndroidListItem rows in two view types: items of type 0 inflate the list_header
 * layout and all others the list_item layout. Each new row view gets a Holder stored in its tag.
 * The Holder caches the child views and, on each bind, copies the item's text, font style, images
 * and highlight colour onto them, hiding parts that are empty.
 */
package org.pelbelix.android.device.ui.ext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.android.NativeAndroidListItem;

import org.pelbelix.android.device.AndroidMutableImage;

public class NativeAndroidListAdapter extends ArrayAdapter<NativeAndroidListItem> {

	/**
	 * Caches the row's child views by id so that rebinding a recycled view needs no further
	 * lookups.
	 */
	private static class Holder {
		private final ImageView icon;
		private final TextView iconLabel;
		private final ImageView marker;
		private final TextView primaryText;
		private final TextView secondaryText;

		public Holder(View view, boolean darkTheme) {
			this.icon = (ImageView) view.findViewById(R.id.ICON);
			this.iconLabel = (TextView) view
					.findViewById(R.id.UNDER_ICON);
			this.marker = (ImageView) view.findViewById(R.id.MARKER);
			this.primaryText = (TextView) view.findViewById(R.id.LABEL);
			this.secondaryText = (TextView) view.findViewById(R.id.UNDER_LABEL);

			// darkTheme is true only for header rows, whose primary text is drawn white.
			if (darkTheme) {
				primaryText.setTextColor(Color.WHITE);
			}
		}

		private boolean isEmpty(final CharSequence text) {
			// Only null or text equal to the String "" counts as empty; another CharSequence type
			// with no characters is not equal to a String and so is shown.
			return text == null || "".equals(text);
		}

		private void setImage(final ImageView view, final AndroidMutableImage image) {
			if (image != null) {
				view.setImageBitmap(image.getBitmap());
				view.setVisibility(View.VISIBLE);
			} else {
				view.setImageBitmap(null);
				// INVISIBLE keeps the image's space in the layout, unlike the GONE used for empty
				// text.
				view.setVisibility(View.INVISIBLE);
			}
		}

		private void setText(final TextView view, final CharSequence text) {
			if (isEmpty(text)) {
				view.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.VISIBLE);
				view.setText(text);
			}
		}

		void setItem(final NativeAndroidListItem item) {
			primaryText.setTypeface(Typeface.DEFAULT, item.getFontStyle());
			primaryText.setText(item.getPrimaryText());
			setText(secondaryText, item.getSecondaryText());
			// The casts require the item's image and marker to be AndroidMutableImage instances or
			// null.
			setImage(icon, (AndroidMutableImage) item.getImage());
			setText(iconLabel, item.getUnderIconText());
			setImage(marker, (AndroidMutableImage) item.getMarker());
		}
	}

	public NativeAndroidListAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}

	@Override
	public int getItemViewType(int position) {
		// Item types must stay within 0 and 1, the range set by getViewTypeCount returning 2,
		// because the list recycles views per type.
		return getItem(position).getType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final NativeAndroidListItem item = getItem(position);
		final Holder holder;
		View view = convertView;

		if (view == null) {
			boolean header = false;
			switch (item.getType()) {
			case 0:
				// type 0 marks a header row
				header = true;
				view = View.inflate(getContext(), R.layout.list_header, null);
				break;
			default:
				view = View.inflate(getContext(), R.layout.list_item, null);
				break;
			}
			holder = new Holder(view, header);
			view.setTag(holder);
		} else {
			// A recycled view comes from the same view type, so its tag already holds a Holder
			// built for the matching layout.
			holder = (Holder) view.getTag();
		}
		holder.setItem(item);
		// Set on every bind so that a recycled view does not keep a previous item's colour.
		view.setBackgroundColor(item.getHighlightColor());
		return view;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
}
