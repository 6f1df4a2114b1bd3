/*
 * Shows a list of recent trips with a variant-specific background, header and row adapter, plus an
 * optional message view. onCreate reads the trips page, the help page and the colour mappings from
 * the arguments. onCreateView branches on the inherited variant. A null variant gets no header and
 * TripStatsAdapter. Variant ordinal 3 gets a legend header linked to help, plus
 * PartnerTripsAdapter with the colour mappings. Any other variant gets the routes header with
 * TripStatsAdapter.
 */
package app.stats.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.stats.ColorMappingParcelable;
import com.welrira.ui.activity.menus.stats.PzuHelpActivity;
import com.welrira.ui.activity.menus.stats.PzuUBIHelpPageParcelable;
import com.welrira.ui.activity.menus.stats.UBIRecentTripsStatsPageParcelable;

import app.util.FormatUtils;

import app.core.brand.Variant;

import java.util.ArrayList;

import android.support.v4.content.ContextCompat;

public class UbiTripsFragment extends UbiStatsFragment {
	public UBIRecentTripsStatsPageParcelable tripsPage;
	public PzuUBIHelpPageParcelable helpPage;
	public ArrayList<ColorMappingParcelable> colorMappings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tripsPage = getArguments().getParcelable("arg.ubi.page");
		helpPage = getArguments().getParcelable("arg.ubi.help.page");
		colorMappings = getArguments().getParcelableArrayList("arg.ubi.color.mapping");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View res = inflater.inflate(R.layout.ubi_trips, null);

		if (variant != null) {
			// Ordinal 3 gets a white background and all other variants light grey; a null variant
			// keeps the layout's own background.
			if (variant.ordinal() != 3) {
				res.setBackgroundColor(getContext().getResources().getColor(R.color.navi_grey_light));
			} else {
				res.setBackgroundColor(getContext().getResources().getColor(R.color.white));
			}
		}

		ListView routes = (ListView) res.findViewById(R.id.routes);

		if (variant != null) {
			if (variant.ordinal() != 3) {
				View header = inflater.inflate(R.layout.ubi_trips_header, null);
				((TextView) header.findViewById(com.facebook.R.id.title)).setText(R.string.menu_routes);
				((ImageView) header.findViewById(com.facebook.R.id.icon)).setImageResource(R.drawable.variant_small_logo_link_cb);
				// The header is added as not selectable, so the list does not treat it as a
				// clickable item.
				routes.addHeaderView(header, null, false);
			} else {
				View header = inflater.inflate(R.layout.pzu_ubi_trips_header, null);
				((TextView) header.findViewById(com.facebook.R.id.title)).setText(R.string.pzu_legend);
				ImageView headerIcon = (ImageView) header.findViewById(com.facebook.R.id.icon);
				headerIcon.setImageResource(R.drawable.pzu_info_icon);
				// The legend icon opens the help legend screen with the help page, the colour
				// mappings and the legend title.
				headerIcon.setOnClickListener(v -> PzuHelpActivity.launchLegendView(getActivity(), helpPage, colorMappings, getString(R.string.pzu_legend)));
				routes.addHeaderView(header, null, false);
			}
		}

		if (variant == null) {
			routes.setAdapter(new TripStatsAdapter(getActivity(), tripsPage.trips, this));
		} else if (variant.ordinal() != 3) {
			routes.setAdapter(new TripStatsAdapter(getActivity(), tripsPage.trips, this));
		} else {
			routes.setAdapter(new PartnerTripsAdapter(getActivity(), tripsPage.trips, this, colorMappings));
		}

		String customMessage = tripsPage.message;
	    TextView noData = ((TextView) res.findViewById(R.id.no_data_view));
	    // isEmpty is true when the message is not blank; it then fills and shows the view,
	    // otherwise the view is hidden.
	    boolean isEmpty = FormatUtils.isNotBlank(customMessage);
		if(isEmpty) {
			noData.setText(customMessage);
			// Only the variant compared here also gets a white background and theme-coloured
			// message text.
			if (variant == Variant.PZU) {
				noData.setBackgroundResource(R.color.white);
				noData.setTextColor(ContextCompat.getColor(getContext(), variant.theme.primaryColor));
			}
		}
	    noData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
		return res;
	}
}
