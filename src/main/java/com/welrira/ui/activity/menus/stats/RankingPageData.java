/*
 * Parcelable page collection of RankingPage items that leaves all storage and parcelling to
 * AbstractPageData. It is built either from an IdentifierList or from a Parcel; the Parcel
 * constructor passes RankingPage.class to the base class.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.IdentifierList;

public class RankingPageData extends AbstractPageData<RankingPage> implements Parcelable {
	@SuppressWarnings("synthetic-access")
	public static final Parcelable.Creator<RankingPageData> CREATOR = new Parcelable.Creator<RankingPageData>() {
		public RankingPageData createFromParcel(Parcel source) {
			return new RankingPageData(source);
		}

		public RankingPageData[] newArray(int size) {
			return new RankingPageData[size];
		}
	};

	public RankingPageData (IdentifierList identifierList) {
		super(identifierList);
	}

	public RankingPageData(Parcel in) {
		super(in, RankingPage.class);
	}
}
