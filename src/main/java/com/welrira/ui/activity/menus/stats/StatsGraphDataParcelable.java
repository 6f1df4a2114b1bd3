/*
 * Carries one chart value (a required name, a description, a normalized float and a message for
 * when there is no value) across Android Parcels. fromData and fromDataArray copy ChartValue
 * fields in and turn a null source into null. writeToParcel and the private Parcel constructor
 * must keep the same four-field order, since a Parcel stores no field names. equals and hashCode
 * both use all four fields.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

import android.support.annotation.NonNull;

import app.model2.ChartValue;

public class StatsGraphDataParcelable implements Parcelable {

	@NonNull
	public final String name;
	public final String description;
	public final float normalizedValue;
	public final String noValueMessage;

	public StatsGraphDataParcelable(@NonNull String name, String description, float normalizedValue, String noValueMessage) {
		// The @NonNull annotation is not enforced at run time, so this explicit check is what
		// makes a null name fail when the object is built.
		if (name == null)
			throw new NullPointerException();
		this.name = name;
		this.description = description;
		this.normalizedValue = normalizedValue;
		this.noValueMessage = noValueMessage;
	}

	public static StatsGraphDataParcelable fromData(final ChartValue source) {
		return source != null ? new StatsGraphDataParcelable(source.name, source.description, source.normalizedValue, source.noValueMessage) : null;
	}

	public static StatsGraphDataParcelable[] fromDataArray(final ChartValue[] source) {
		if (source == null)
			return null;
		// The result has the source's length and keeps every position, so a null element in source
		// gives a null entry at the same index through fromData.
		final StatsGraphDataParcelable[] result = new StatsGraphDataParcelable[source.length];
		for (int i = 0; i < source.length; i++) {
			result[i] = fromData(source[i]);
		}
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof StatsGraphDataParcelable))
			return false;

		final StatsGraphDataParcelable that = (StatsGraphDataParcelable) o;

		// Float.compare treats NaN as equal to NaN and -0.0f as different from +0.0f, unlike the
		// == operator.
		if (Float.compare(that.normalizedValue, normalizedValue) != 0)
			return false;
		if (name != null ? !name.equals(that.name) : that.name != null)
			return false;
		if (noValueMessage != null ? !noValueMessage.equals(that.noValueMessage) : that.noValueMessage != null)
			return false;
		return !(description != null ? !description.equals(that.description) : that.description != null);
	}

	@Override
	public int hashCode() {
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (description != null ? description.hashCode() : 0);
		// +0.0f and -0.0f compare equal with !=, so both hash as 0. equals tells them apart, so
		// this only causes a collision, and equal objects still get equal hashes.
		result = 31 * result + (normalizedValue != +0.0f ? Float.floatToIntBits(normalizedValue) : 0);
		result = 31 * result + (noValueMessage != null ? noValueMessage.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("StatsGraphDataParcelable {");
		sb.append("name='").append(name).append('\'');
		sb.append(", description='").append(description).append('\'');
		sb.append(", normalizedValue=").append(normalizedValue);
		sb.append(", noValueMessage='").append(noValueMessage).append('\'');
		sb.append('}');
		return sb.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(description);
		dest.writeFloat(this.normalizedValue);
		dest.writeString(noValueMessage);
	}

	private StatsGraphDataParcelable(Parcel in) {
		this.name = in.readString();
		this.description = in.readString();
		this.normalizedValue = in.readFloat();
		this.noValueMessage = in.readString();
	}

	public static final Parcelable.Creator<StatsGraphDataParcelable> CREATOR = new Parcelable.Creator<StatsGraphDataParcelable>() {
		public StatsGraphDataParcelable createFromParcel(Parcel source) {
			return new StatsGraphDataParcelable(source);
		}

		public StatsGraphDataParcelable[] newArray(int size) {
			return new StatsGraphDataParcelable[size];
		}
	};
}
