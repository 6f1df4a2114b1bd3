/*
 * Page data whose content is a StatsPage. Both constructors defer to AbstractPageData, and the
 * Parcel one passes StatsPage.class so the base can rebuild the content.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.IdentifierList;

public class StatsPageData extends AbstractPageData<StatsPage> implements Parcelable {

	/**
	 * Lets Android rebuild instances through the Parcel constructor.
	 */
	public static final Creator<StatsPageData> CREATOR = new Creator<StatsPageData>() {

		@Override
		public StatsPageData createFromParcel(Parcel source) {
			return new StatsPageData(source);
		}

		@Override
		public StatsPageData[] newArray(int size) {
			return new StatsPageData[size];
		}
	};

	public StatsPageData(IdentifierList identifier) {
		super(identifier);
	}
	
	public StatsPageData(Parcel in) {
		super(in, StatsPage.class);
	}
}
