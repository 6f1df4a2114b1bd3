/*
 * One page of ranking results with the user's rank, points and nickname, plus list type, list
 * index and position. The response constructor reads the ranking chunk and three "user." entries
 * from the response's default attribute. For parcelling, the Ranking chunk is wrapped in
 * DataChunkParcelable and rebuilt with Ranking.fromBundle, and the other fields are written and
 * read in the same order.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.utils.DataChunkParcelable;

import app.model2.Ranking;
import game.response.messages.RankingPageResponse;

public class RankingPage implements Parcelable{
	@SuppressWarnings("synthetic-access")
	public static final Parcelable.Creator<RankingPage> CREATOR
	= new Parcelable.Creator<RankingPage>() {
		public RankingPage createFromParcel(Parcel source) {
			return new RankingPage(source);
		}

		public RankingPage[] newArray(int size) {
			return new RankingPage[size];
		}
	};
	public final int listType;
	public final int listIndex;

	public final Ranking dataChunk;
	public final int rank;
	public final long points;
	public final String nickname;
	public final int position;

	public RankingPage(int listType, int listIndex, RankingPageResponse response, int position) {
		this.listType = listType;
		this.listIndex = listIndex;
		this.dataChunk = response.getRankingPage();
		// The casts expect Integer, Long and String entries; "user.rank" and "user.points" must be
		// present, since unboxing a missing value into int or long throws.
		this.rank = (Integer) response.getDefaultAttribute().entries.get("user.rank");
		this.points = (Long) response.getDefaultAttribute().entries.get("user.points");
		this.nickname = (String) response.getDefaultAttribute().entries.get("user.nickname");
		this.position = position;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.listType);
		dest.writeInt(this.listIndex);
		// The chunk is written through DataChunkParcelable.wrap and read back by the Parcel
		// constructor with DataChunkParcelable.fromParcel and Ranking.fromBundle.
		dest.writeParcelable(DataChunkParcelable.wrap(dataChunk), flags);
		dest.writeInt(this.rank);
		dest.writeLong(this.points);
		dest.writeString(this.nickname);
		dest.writeInt(this.position);
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them.
	 */
	public RankingPage(Parcel in) {
		this.listType = in.readInt();
		this.listIndex = in.readInt();
		this.dataChunk = Ranking.fromBundle(DataChunkParcelable.fromParcel(in));
		this.rank = in.readInt();
		this.points = in.readLong();
		this.nickname = in.readString();
		this.position = in.readInt();
	}
}
