/*
 * Bundles one period's statistics page so it can pass through a Parcel: boxed periodStart,
 * periodEnd, tripCount and progress values, plus a summary graph, a graph group, a rewards table
 * and conditions. fromData assembles it from a UserProgress by delegating each nested part to that
 * type's fromData or fromTable. Boxed fields use a presence byte: writeToParcel writes 1 and then
 * the value, or 0 alone. The Parcel constructor calls readFlag before each boxed field, reading
 * fields in exactly the same order.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.model2.UserProgress;

public class UBIPeriodStatsPageParcelable implements Parcelable {

	@NonNull
	public final Long periodStart;

	public final StatsGraphDataParcelable summary;

	public final StatsGraphsParcelable graphs;

	@Nullable
	public final Long periodEnd;
	
	@Nullable
	public final Long tripCount;
	
	@Nullable
	public final Float progress;
	
	public final RewardsTableParcelable rewardsTable;
	
	public final UBIConditionsParcelable conditions;
	
	public UBIPeriodStatsPageParcelable(@NonNull Long periodStart,
										StatsGraphDataParcelable summary,
										StatsGraphsParcelable graphs,
										@Nullable Long periodEnd,
										@Nullable Long tripCount,
										@Nullable Float progress,
										RewardsTableParcelable rewardsTable,
										UBIConditionsParcelable conditions) {
		this.periodStart = periodStart;
		this.summary = summary;
		this.graphs = graphs;
		this.periodEnd = periodEnd;
		this.tripCount = tripCount;
		this.progress = progress;
		this.rewardsTable = rewardsTable;
		this.conditions = conditions;
	}

	/**
	 * Returns true only for a byte of exactly 1, where 0 means the value after it was not written.
	 * The Parcel constructor calls it before each boxed field.
	 */
	public final boolean readFlag(final Parcel in) {
		return in.readByte() == 1;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || UBIPeriodStatsPageParcelable.class != o.getClass())
			return false;

		final UBIPeriodStatsPageParcelable that = (UBIPeriodStatsPageParcelable) o;

		if (periodStart != null ? !periodStart.equals(that.periodStart) : that.periodStart != null)
			return false;
		if (summary != null ? !summary.equals(that.summary) : that.summary != null)
			return false;
		if (graphs != null ? !graphs.equals(that.graphs) : that.graphs != null)
			return false;
		if (periodEnd != null ? !periodEnd.equals(that.periodEnd) : that.periodEnd != null)
			return false;
		if (tripCount != null ? !tripCount.equals(that.tripCount) : that.tripCount != null)
			return false;
		if (rewardsTable != null ? !rewardsTable.equals(that.rewardsTable) : that.rewardsTable != null)
			return false;
		if (conditions != null ? !conditions.equals(that.conditions) : that.conditions != null)
			return false;
		return !(progress != null ? !progress.equals(that.progress) : that.progress != null);

	}

	@Override
	public int hashCode() {
		// Relies on periodStart being non-null, as its annotation requires, while every other
		// field is null-checked.
		int result = periodStart.hashCode();
		result = 31 * result + (summary != null ? summary.hashCode() : 0);
		result = 31 * result + (graphs != null ? graphs.hashCode() : 0);
		result = 31 * result + (periodEnd != null ? periodEnd.hashCode() : 0);
		result = 31 * result + (tripCount != null ? tripCount.hashCode() : 0);
		result = 31 * result + (progress != null ? progress.hashCode() : 0);
		result = 31 * result + (rewardsTable != null ? rewardsTable.hashCode() : 0);
		result = 31 * result + (conditions != null ? conditions.hashCode() : 0);
		return result;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// periodStart gets a presence byte just like the nullable fields, so a null value is
		// written as a lone 0 byte.
		dest.writeByte((byte) (null != this.periodStart ? 1 : 0));
		if (null != this.periodStart) {
			dest.writeLong(this.periodStart);
		}

		// writeParcelable writes the class name and then the data, or a null marker, so a null
		// summary or graphs comes back as null.
		dest.writeParcelable(this.summary, flags);
		dest.writeParcelable(this.graphs, flags);

		dest.writeByte((byte) (null != this.periodEnd ? 1 : 0));
		if (null != this.periodEnd) {
			dest.writeLong(this.periodEnd);
		}

		dest.writeByte((byte) (null != this.tripCount ? 1 : 0));
		if (null != this.tripCount) {
			dest.writeLong(this.tripCount);
		}

		dest.writeByte((byte) (null != this.progress ? 1 : 0));
		if (null != this.progress) {
			dest.writeFloat(this.progress);
		}

		dest.writeParcelable(this.rewardsTable, flags);
		dest.writeParcelable(this.conditions, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static UBIPeriodStatsPageParcelable fromData(final UserProgress source) {
		// Maps date to periodStart, score to summary, currentDistance to periodEnd, totalDistance
		// to tripCount and rankValue to progress. StatsGraphsParcelable.fromData needs a non-null
		// graphs group, and a null source gives null.
		return source == null ? null :
				new UBIPeriodStatsPageParcelable(
					source.date,
					StatsGraphDataParcelable.fromData(source.score),
					StatsGraphsParcelable.fromData(source.graphs),
					source.currentDistance,
					source.totalDistance,
					source.rankValue,
					RewardsTableParcelable.fromTable(source.rewards),
					UBIConditionsParcelable.fromData(source.conditions));
	}

	public UBIPeriodStatsPageParcelable(Parcel in) {
		// Reads must mirror writeToParcel: flagged periodStart, summary, graphs, flagged
		// periodEnd, tripCount and progress, then rewardsTable and conditions. Moving any one step
		// shifts every later read onto the wrong bytes.
		this.periodStart = readFlag(in) ? in.readLong() : null;
		// Each nested type is resolved with its own class loader.
		this.summary = in.readParcelable(StatsGraphDataParcelable.class.getClassLoader());
		this.graphs = in.readParcelable(StatsGraphsParcelable.class.getClassLoader());

		this.periodEnd = readFlag(in) ? in.readLong() : null;
		this.tripCount = readFlag(in) ? in.readLong() : null;
		this.progress = readFlag(in) ? in.readFloat() : null;

		this.rewardsTable = in.readParcelable(RewardsTableParcelable.class.getClassLoader());
		this.conditions = in.readParcelable(UBIConditionsParcelable.class.getClassLoader());
	}

	public static final Parcelable.Creator<UBIPeriodStatsPageParcelable> CREATOR = new Parcelable.Creator<UBIPeriodStatsPageParcelable>() {
		public UBIPeriodStatsPageParcelable createFromParcel(Parcel source) {
			return new UBIPeriodStatsPageParcelable(source);
		}

		public UBIPeriodStatsPageParcelable[] newArray(int size) {
			return new UBIPeriodStatsPageParcelable[size];
		}
	};
}
