/*
 * Shows route data pairs as warning rows, each with a layered warning icon and the alert type's
 * name on at most two lines, tagged with its pair.
 */
package app.ui3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.graphics.DrawableKey;

import app.graphics.DrawableFactory;
import app.map.draw.cache.IconType;
import app.map.panel.RouteDataPair;
import app.model2.AlertType;

import java.util.List;

/**
 * 
 * @see R.layout.raport_warning_item
 */
public class WarningItemAdapter extends ArrayAdapter<RouteDataPair> {
	public final DrawableFactory iconResolver;
	/**
	 * Fixed row size; both stay 0 until set, and while either is 0 the row keeps its layout's own
	 * size.
	 */
	public int iconWidth;
	public int iconHeight;

	public WarningItemAdapter(Context context, int textViewResourceId, List<RouteDataPair> objects, DrawableFactory iconResolver) {
		super(context, textViewResourceId, objects);
		this.iconResolver = iconResolver;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated for every call, so convertView is never reused and no old state
		// can carry over.
		View view = View.inflate(getContext(), R.layout.raport_warning_item, null);
		if(iconWidth > 0 && iconHeight > 0) {
			view.setLayoutParams(new AbsListView.LayoutParams(iconWidth, iconHeight));
		}

		RouteDataPair rdPair = getItem(position);
		AlertType route = rdPair.routeData;

		ImageView iv = (ImageView) view.findViewById(com.facebook.R.id.icon);
		// The menu icon id, when set, takes the place of the type id as the icon layer.
		int layerId = route.menuIconId != null ? route.menuIconId : route.typeId;
		Drawable icon = iconResolver.createDrawable(DrawableKey.ofLayered(layerId, IconType.WARNING));
		iv.setImageDrawable(icon);

		TextView textBox = (TextView) view.findViewById(R.id.category);
		textBox.setMaxLines(2);
		textBox.setText(route.name); 

		view.setTag(rdPair);
		return view;
	}
}
