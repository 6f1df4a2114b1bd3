/*
 * Holds challenge progress (achieved and required counts, achieved and required distances, and
 * periodDays) so it can pass through a Parcel. fromData copies a ChallengeConditions, isFulfilled
 * tests both thresholds, and the five fields are written and read back in one fixed order.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.ChallengeConditions;

public class UBIConditionsParcelable implements Parcelable {

	public final int achievedCount;
	public final int requiredCount;
	public final long achievedDistance;
	public final long requiredDistance;
	public final int periodDays;

	public UBIConditionsParcelable(int achievedCount, int requiredCount,
                                   long achievedDistance, long requiredDistance, int periodDays) {

		this.achievedCount = achievedCount;
		this.requiredCount = requiredCount;
		this.achievedDistance = achievedDistance;
		this.requiredDistance = requiredDistance;
		this.periodDays = periodDays;
	}

	public static UBIConditionsParcelable fromData(final ChallengeConditions source) {
		// Maps daysCurrent and daysRequired to the counts, distanceCurrent and distanceRequired to
		// the distances, and dailyDistanceRequirement to periodDays. A null source gives null.
		return source == null ? null : new UBIConditionsParcelable(source.daysCurrent, source.daysRequired, source.distanceCurrent,
				source.distanceRequired, source.dailyDistanceRequirement);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Both limits are inclusive and periodDays plays no part. A count of 5 of 5 with a distance of
	 * 120 of 100 is fulfilled, while 4 of 5 is not, whatever the distance. Needs a non-null
	 * instance.
	 */
	public static boolean isFulfilled(final UBIConditionsParcelable instance) {
		return instance.achievedCount >= instance.requiredCount &&
				instance.achievedDistance >= instance.requiredDistance;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.achievedCount);
		dest.writeInt(this.requiredCount);
		dest.writeLong(this.achievedDistance);
		dest.writeLong(this.requiredDistance);
		dest.writeInt(this.periodDays);
	}

	public UBIConditionsParcelable(Parcel in) {
		this.achievedCount = in.readInt();
		this.requiredCount = in.readInt();
		this.achievedDistance = in.readLong();
		this.requiredDistance = in.readLong();
		this.periodDays = in.readInt();
	}

	public static final Parcelable.Creator<UBIConditionsParcelable> CREATOR = new Parcelable.Creator<UBIConditionsParcelable>() {
		public UBIConditionsParcelable createFromParcel(Parcel source) {
			return new UBIConditionsParcelable(source);
		}

		public UBIConditionsParcelable[] newArray(int size) {
			return new UBIConditionsParcelable[size];
		}
	};
}
