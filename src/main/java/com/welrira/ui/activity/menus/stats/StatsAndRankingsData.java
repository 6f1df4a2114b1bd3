/*
 * Bundles the stats page data and the points and friends ranking data into one Parcelable, so
 * StatsActivity can keep everything it fetched in its saved instance state and rebuild its pager
 * from it after recreation.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

public class StatsAndRankingsData implements Parcelable {
    public final StatsPageData statsPageData;
    public final RankingPageData pointsRankingData;
    public final RankingPageData friendsRankingData;

    public StatsAndRankingsData(StatsPageData statsPageData, RankingPageData pointsRankingData, RankingPageData friendsRankingData) {
        this.statsPageData = statsPageData;
        this.pointsRankingData = pointsRankingData;
        this.friendsRankingData = friendsRankingData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three values are written in this order and the Parcel constructor reads them back in
        // the same order, so any change must be made in both places.
        dest.writeParcelable(this.statsPageData, flags);
        dest.writeParcelable(this.pointsRankingData, flags);
        dest.writeParcelable(this.friendsRankingData, flags);
    }

    public StatsAndRankingsData(Parcel in) {
        // Each value is read with its own class's loader so its Creator can be found.
        this.statsPageData = (StatsPageData) in.readParcelable(StatsPageData.class.getClassLoader());
        this.pointsRankingData = (RankingPageData) in.readParcelable(RankingPageData.class.getClassLoader());
        this.friendsRankingData = (RankingPageData) in.readParcelable(RankingPageData.class.getClassLoader());
    }

    public static final Parcelable.Creator<StatsAndRankingsData> CREATOR = new Parcelable.Creator() {
        @Override
        public StatsAndRankingsData createFromParcel(Parcel source) {
            return new StatsAndRankingsData(source);
        }

        @Override
        public StatsAndRankingsData[] newArray(int size) {
            return new StatsAndRankingsData[size];
        }
    };
}
