/*
 * Parcelable table built from a PeriodSummary: a header from its summary row, a footer from its
 * active period, one row per previous period, and a title and note from its hint and disclaimer.
 * fromTable returns null for a null summary. The parcel holds header, footer, rows array, title
 * and note in that order, and the Parcel constructor copies the array back into a typed
 * SimpleRowParcelable array.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.PeriodSummary;

public class RewardsTableParcelable implements Parcelable {
	public static final Parcelable.Creator<RewardsTableParcelable> CREATOR = new Parcelable.Creator<RewardsTableParcelable>() {
		public RewardsTableParcelable createFromParcel(Parcel source) {
			return new RewardsTableParcelable(source);
		}

		public RewardsTableParcelable[] newArray(int size) {
			return new RewardsTableParcelable[size];
		}
	};

	public final SimpleRowParcelable header;
	public final SimpleRowParcelable footer;
	public final SimpleRowParcelable[] rows;
	public final String title;
	public final String note;

	public static RewardsTableParcelable fromTable(final PeriodSummary periodSummary) {
		return periodSummary != null ? new RewardsTableParcelable(periodSummary) : null;
	}

	public RewardsTableParcelable(final PeriodSummary periodSummary) {
		// fromRow makes the header or footer null when the matching InfoText is null.
		this.header = SimpleRowParcelable.fromRow(periodSummary.summary);
		this.footer = SimpleRowParcelable.fromRow(periodSummary.activePeriod);
		// previousPeriods must be non-null; three periods give three rows in the same order, and
		// zero gives an empty array.
		final int periods = periodSummary.previousPeriods.length;
		this.rows = new SimpleRowParcelable[periods];
		for (int i = 0; i < periods; ++i){
			this.rows[i] = SimpleRowParcelable.fromRow(periodSummary.previousPeriods[i]);
		}
		this.title = periodSummary.hint;
		this.note = periodSummary.disclaimer;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.header, flags);
		dest.writeParcelable(this.footer, flags);
		dest.writeParcelableArray(this.rows, flags);
		dest.writeString(this.title);
		dest.writeString(this.note);
	}

	public RewardsTableParcelable(Parcel in) {
		this.header = in.readParcelable(SimpleRowParcelable.class.getClassLoader());
		this.footer = in.readParcelable(SimpleRowParcelable.class.getClassLoader());
		// readParcelableArray returns Parcelable[], so each element is cast into a typed array;
		// two elements give rows of length 2.
		final Parcelable rr[] = in.readParcelableArray(SimpleRowParcelable.class.getClassLoader());
		this.rows = new SimpleRowParcelable[rr.length];
		for (int i=0; i < rr.length; ++i) {
			this.rows[i] = (SimpleRowParcelable)rr[i];
		}
		this.title = in.readString();
		this.note = in.readString();
	}
}
