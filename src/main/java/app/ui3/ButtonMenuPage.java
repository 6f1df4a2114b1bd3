/*
 * Fills a paged button menu with one button per route data pair, each showing a layered warning
 * icon and the alert type's name; all buttons share the click listener given to the constructor.
 */
package app.ui3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.graphics.DrawableKey;

import app.graphics.DrawableFactory;
import app.map.draw.cache.IconType;
import app.map.panel.RouteDataPair;
import app.model2.AlertType;

import java.util.List;

public class ButtonMenuPage extends DefaultMenuPage {

	public final DrawableFactory iconResolver;
	public final List<RouteDataPair> routeData;

	public ButtonMenuPage(Context ctx, ViewGroup container, View.OnClickListener clickListener, List<RouteDataPair> routeData, DrawableFactory iconResolver) {
		super(ctx, container, clickListener);
		this.iconResolver = iconResolver;
		this.routeData = routeData;
		populatePages(this.routeData.size());
	}

	@Override
	public View bindItemView(int index, View view) {
		RouteDataPair rdPair = routeData.get(index);
		AlertType route = rdPair.routeData;

		ImageView iv = (ImageView) view.findViewById(R.id.button_image);
		// menuIconId overrides typeId when it is set.
		int layerId = route.menuIconId != null ? route.menuIconId : route.typeId;
		Drawable icon = iconResolver.createDrawable(DrawableKey.ofLayered(layerId, IconType.WARNING));
		iv.setImageDrawable(icon);

		TextView textBox = (TextView) view.findViewById(R.id.button_label);
		textBox.setLines(2);
		textBox.setText(route.name);

		// The tag carries the pair, the link from a clicked view back to its entry.
		view.setTag(rdPair);
		view.setOnClickListener(clickListener);
		return view;
	}

}
