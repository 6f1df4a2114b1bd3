/*
 * Holds a parsed stats response as parcelable page objects and turns it into a pager adapter. The
 * constructor converts each model through its page class's factory method and copies every legend
 * entry into a ColorMappingParcelable. getTabs fixes three tabs in the order routes, stats, card.
 * createAdapter builds one argument Bundle per tab and maps position 0 to UbiTripsFragment, 1 to
 * PartnerUbiStatsFragment and any other position to PzuCardFragment. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;

import com.welrira.WelriRa.R;

import app.model2.DrivingRegulations;
import app.model2.LoyaltyCard;
import app.model2.SpeedLegendEntry;
import app.model2.TripList;
import app.model2.TripSummary;
import app.stats.ui.PartnerUbiStatsFragment;
import app.stats.ui.PzuCardFragment;
import app.stats.ui.StatsFragmentMarker;
import app.stats.ui.TabEntry;
import app.stats.ui.UbiTripsFragment;

import java.util.ArrayList;

public class PzuStatsData implements Parcelable, StatsFragmentMarker {
	public static final Creator<PzuStatsData> CREATOR = new Creator<PzuStatsData>() {
		public PzuStatsData createFromParcel(Parcel source) {
			return new PzuStatsData(source);
		}

		public PzuStatsData[] newArray(int size) {
			return new PzuStatsData[size];
		}
	};

	public final String variant;
	public final UBIRecentTripsStatsPageParcelable tripsPage;
	public final PzuUbiStatsPageParcelable statsPage;
	/**
	 * Optional: null when the response had no help chunk; a presence byte in the parcel records
	 * which case applies.
	 */
	public PzuUBIHelpPageParcelable helpPage;
	public final PzuDriveCardPageParcelable cardPage;
	public final ArrayList<ColorMappingParcelable> colorMappings;

	public PzuStatsData(String variant, TripList routesData, TripSummary statsData, DrivingRegulations helpData,
						LoyaltyCard cardData, SpeedLegendEntry[] colorMappingData) {
		this.variant = variant;
		this.tripsPage = UBIRecentTripsStatsPageParcelable.fromData(routesData);
		this.cardPage = PzuDriveCardPageParcelable.fromLoyaltyCard(cardData);
		this.statsPage = PzuUbiStatsPageParcelable.fromStatsPage(statsData);
		this.helpPage = PzuUBIHelpPageParcelable.fromHelpPage(helpData);
		this.colorMappings = new ArrayList<ColorMappingParcelable>();
		// colorMappingData must be non-null; the activity passes an empty array when the response
		// has no mappings.
		for (SpeedLegendEntry x: colorMappingData) {
			this.colorMappings.add(new ColorMappingParcelable(x.color, x.lowerBound, x.name, x.longDescription));
		}
	}

	public PagerAdapter createAdapter(final FragmentManager parent) {
		// Bundles are built up front, keyed by tab position, and getCount reports how many there
		// are, which is three.
		final SparseArray<Bundle> bundles = new SparseArray<Bundle>();
		final ArrayList<TabEntry> tabs = getTabs();
		for (int i = 0; i < getTabs().size(); ++i) {
			final Bundle args = new Bundle();
			args.putInt("arg.ubi.title", tabs.get(i).index);
			args.putParcelable("arg.ubi.page", tabs.get(i).parcelable);
			// Every tab gets the same colour mappings, variant and, when present, help page; only
			// the title, page and flag differ.
			args.putParcelableArrayList("arg.ubi.color.mapping", colorMappings);
			args.putBoolean("arg.ubi.distance.label", tabs.get(i).enabled);
			args.putString("arg.variant", variant);
			if (helpPage != null) {
				args.putParcelable("arg.ubi.help.page", helpPage);
			}
			bundles.put(i, args);
		}

		return new android.support.v4.app.FragmentPagerAdapter(parent) {
			@Override
			public int getCount() {
				return bundles.size();
			}

			@Override
			public Fragment getItem(int position) {
				switch (position) {
				case 0: {
					final Bundle args = bundles.get(position);
					final Fragment fragment = new UbiTripsFragment();
					fragment.setArguments(args);
					return fragment;
				}
				case 1: {
					final Bundle args = bundles.get(position);
					final Fragment fragment = new PartnerUbiStatsFragment();
					fragment.setArguments(args);
					return fragment;
				}
				default: {
					final Bundle args = bundles.get(position);
					final Fragment fragment = new PzuCardFragment();
					fragment.setArguments(args);
					return fragment;
				}

				}
			}
		};
	}

	public ArrayList<TabEntry> getTabs() {
		// This order must match the fragment order in createAdapter's switch; all three entries
		// pass false, so "arg.ubi.distance.label" is false for every tab.
		final ArrayList<TabEntry> tabs = new ArrayList<TabEntry>(3);
		tabs.add(new TabEntry(R.string.pzu_tab_routes, tripsPage, false));
		tabs.add(new TabEntry(R.string.pzu_tab_stats, statsPage, false));
		tabs.add(new TabEntry(R.string.pzu_tab_card, cardPage, false));
		return tabs;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.variant);
		dest.writeParcelable(this.tripsPage, flags);
		dest.writeParcelable(this.statsPage, flags);
		// A 1 or 0 byte comes before the optional help page so the reader knows whether one
		// follows.
		if (this.helpPage != null) {
			dest.writeByte((byte)1);
			dest.writeParcelable(this.helpPage, flags);
		} else {
			dest.writeByte((byte)0);
		}
		dest.writeParcelable(this.cardPage, flags);
		dest.writeTypedList(this.colorMappings);
	}

	private PzuStatsData(Parcel in) {
		this.variant = in.readString();
		this.tripsPage = in.readParcelable(UBIRecentTripsStatsPageParcelable.class.getClassLoader());
		this.statsPage = in.readParcelable(PzuUbiStatsPageParcelable.class.getClassLoader());
		// When the flag is 0, helpPage stays null and nothing more is read for it.
		if (in.readByte() == 1) this.helpPage = in.readParcelable(PzuUBIHelpPageParcelable.class.getClassLoader());
		this.cardPage = in.readParcelable(PzuDriveCardPageParcelable.class.getClassLoader());
		// Pairs with writeTypedList in writeToParcel and uses ColorMappingParcelable's CREATOR.
		this.colorMappings = in.createTypedArrayList(ColorMappingParcelable.CREATOR);
	}
}
