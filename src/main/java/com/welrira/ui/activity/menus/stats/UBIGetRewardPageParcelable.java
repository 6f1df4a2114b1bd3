/*
 * Pairs a rewards table with a label for a reward page passed through a Parcel. fromData builds it
 * from a RewardMessage, converting its rewards with RewardsTableParcelable.fromTable and using
 * mainMessage as the label. writeToParcel and the Parcel constructor keep the order table, then
 * label.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.RewardMessage;

public class UBIGetRewardPageParcelable implements Parcelable {

	public final RewardsTableParcelable rewardsTable;
	public final String label;

	public UBIGetRewardPageParcelable(RewardsTableParcelable rewardsTable, String label) {
		this.rewardsTable = rewardsTable;
		this.label = label;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static UBIGetRewardPageParcelable fromData(final RewardMessage msg) {
		// A null message gives null rather than a page.
		return msg == null ? null : new UBIGetRewardPageParcelable(RewardsTableParcelable.fromTable(msg.rewards), msg.mainMessage);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Uses an exact class match, so an instance of a subclass never equals an instance of this
		// class.
		if (o == null || UBIGetRewardPageParcelable.class != o.getClass())
			return false;

		UBIGetRewardPageParcelable that = (UBIGetRewardPageParcelable) o;

		if (rewardsTable != null ? !rewardsTable.equals(that.rewardsTable) : that.rewardsTable != null)
			return false;
		return !(label != null ? !label.equals(that.label) : that.label != null);

	}

	@Override
	public int hashCode() {
		int result = rewardsTable != null ? rewardsTable.hashCode() : 0;
		result = 31 * result + (label != null ? label.hashCode() : 0);
		return result;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable stores the table's class name ahead of its data, and writes a null table
		// as null.
		dest.writeParcelable(this.rewardsTable, flags);
		dest.writeString(this.label);
	}

	public UBIGetRewardPageParcelable(Parcel in) {
		// The class loader of RewardsTableParcelable resolves the stored class name on read.
		this.rewardsTable = in.readParcelable(RewardsTableParcelable.class.getClassLoader());
		this.label = in.readString();
	}

	public static final Parcelable.Creator<UBIGetRewardPageParcelable> CREATOR = new Parcelable.Creator<UBIGetRewardPageParcelable>() {
		public UBIGetRewardPageParcelable createFromParcel(Parcel source) {
			return new UBIGetRewardPageParcelable(source);
		}

		public UBIGetRewardPageParcelable[] newArray(int size) {
			return new UBIGetRewardPageParcelable[size];
		}
	};
}
