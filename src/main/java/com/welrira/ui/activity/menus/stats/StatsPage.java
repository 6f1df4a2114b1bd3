/*
 * Builds the user statistics page either from a server response map or from a Parcel. The response
 * constructor reads points, level, sections, a share post and an optional timestamp by key.
 * writeToParcel stores each IconGroup and the share post wrapped in DataChunkParcelable, and the
 * Parcel constructor reads the same sequence back.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.utils.DataChunkParcelable;

import app.json.JsonObject;
import app.model2.IconGroup;
import app.model2.ShareContent;
import game.response.messages.UserStatsResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class StatsPage implements Parcelable {

	public static final Creator<StatsPage> CREATOR = new Creator<StatsPage>() {

		@Override
		public StatsPage createFromParcel(Parcel source) {
			return new StatsPage(source);
		}

		@Override
		public StatsPage[] newArray(int size) {
			return new StatsPage[size];
		}
	};

	public final String userLevel;
	public final List<IconGroup> sections;
	public final ShareContent facebookPost;
	public final long points;
	public final Date timestamp;

	@SuppressWarnings("unchecked")
	public StatsPage(UserStatsResponse msg) {
		// The response must carry "total.points" as a Long, because unboxing a missing value
		// throws. "sections" must likewise be a JsonObject array.
		this.points = (Long)msg.getData().entries.get("total.points");
		this.userLevel = (String)msg.getData().entries.get("user.level");
		JsonObject[] sections = (JsonObject[])msg.getData().entries.get("sections");
		IconGroup[] result = new IconGroup[sections.length];
		for (int i = 0; i < sections.length; ++i) {
			result[i] = new IconGroup(sections[i]);
		}
		// Arrays.asList gives a fixed-size list backed by the array, while the Parcel constructor
		// builds a resizable ArrayList instead.
		this.sections = Arrays.asList(result);
		this.facebookPost = ShareContent.fromPayload((JsonObject) msg.getData().entries.get("facebook.post"));

		final Long timestamp = (Long) msg.getData().entries.get("timestamp");
		this.timestamp = timestamp != null ? new Date(timestamp) : null;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.points);
		dest.writeString(this.userLevel);

		// The count is written first so the reader knows how many wrapped sections follow.
		dest.writeInt(this.sections.size());
		for (final IconGroup group : this.sections) {
			dest.writeParcelable(DataChunkParcelable.wrap(group), flags);
		}
		dest.writeParcelable(DataChunkParcelable.wrap(this.facebookPost), flags);
		// writeValue tags the boxed Long or a null, so an absent timestamp round-trips as null
		// through readValue.
		dest.writeValue(this.timestamp != null ? this.timestamp.getTime() : null);
	}

	public StatsPage(Parcel in) {
		this.points = in.readLong();
		this.userLevel = in.readString();

		final int count = in.readInt();
		final List<IconGroup> sections = new ArrayList<IconGroup>(count);
		for (int i = 0; i < count; ++i) {
			final DataChunkParcelable group = DataChunkParcelable.fromParcel(in);
			// A null chunk read from the Parcel becomes a null section entry, which keeps the list
			// length equal to the written count.
			sections.add(group != null ? new IconGroup(group.getChunk()) : null);
		}
		this.sections = sections;

		this.facebookPost = ShareContent.fromPayload(DataChunkParcelable.fromParcel(in));

		final Long timestampMs = (Long) in.readValue(null);
		this.timestamp = timestampMs != null ? new Date(timestampMs) : null;
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
