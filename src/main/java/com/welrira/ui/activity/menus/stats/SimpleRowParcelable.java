/*
 * Label and value pair copied from an InfoText's mainText and additionalText and parcelled as two
 * strings in that order. fromRow maps a null row to null, while the public InfoText constructor
 * needs a non-null row.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.InfoText;

public class SimpleRowParcelable implements Parcelable{
	public static final Parcelable.Creator<SimpleRowParcelable> CREATOR = new Parcelable.Creator<SimpleRowParcelable>() {
		public SimpleRowParcelable createFromParcel(Parcel source) {
			return new SimpleRowParcelable(source);
		}

		public SimpleRowParcelable[] newArray(int size) {
			return new SimpleRowParcelable[size];
		}
	};
	public final String label;
	public final String value;

	public static SimpleRowParcelable fromRow(InfoText row) {
		return row != null ? new SimpleRowParcelable(row) : null;
	}

	public SimpleRowParcelable(InfoText row) {
		this.label = row.mainText;
		this.value = row.additionalText;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.label);
		dest.writeString(this.value);
	}

	public SimpleRowParcelable(Parcel in) {
		this.label = in.readString();
		this.value = in.readString();
	}
}
