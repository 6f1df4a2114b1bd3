/*
 * Holds one loaded stats response as parcelable pages, together with info text, a regulations URL
 * and a variant key, and derives the ordered tab list from which pages are present. Both
 * constructors fill the same fields. The first converts model objects through each page type's
 * fromData, and the second reads them back in the order writeToParcel writes them. Each
 * constructor ends with buildPages, so pages is rebuilt rather than parcelled. equals and hashCode
 * use the same seven fields and leave out pages, which is derived from them.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.WelriRa.R;

import app.stats.ui.StatsFragmentMarker;
import app.stats.ui.TabEntry;
import app.model2.RewardMessage;
import app.model2.TripList;
import app.model2.UserProgress;

import java.util.ArrayList;

public class UBIStatsDataParcelable implements Parcelable, StatsFragmentMarker {

    /**
     * Creator the Android framework uses to rebuild instances from a Parcel, for example from the
     * activity's saved state.
     */
    public static final Parcelable.Creator<UBIStatsDataParcelable> CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return new UBIStatsDataParcelable(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new UBIStatsDataParcelable[size];
        }
    };
    public final String htmlInfo;
    public final String regulationsUrl;
    public final String variant;
    public final ArrayList<TabEntry> pages;
    public final UBIRecentTripsStatsPageParcelable recentTrips;
    public final UBIGetRewardPageParcelable rewardPage;
    public final UBIPeriodStatsPageParcelable currentPeriod;
    public final UBIPeriodStatsPageParcelable previousPeriod;

    /**
     * Converts the response models into page parcelables; previousPeriod and rewards are null when
     * the response lacked those entries.
     */
    public UBIStatsDataParcelable(
        String variant, String htmlInfo, String regulationsUrl,
        TripList trips, UserProgress currentPeriod, UserProgress previousPeriod,
        RewardMessage rewards) {

        this.variant = variant;
        this.htmlInfo = htmlInfo;
        this.regulationsUrl = regulationsUrl;
        // for ubi pager:
        this.recentTrips = UBIRecentTripsStatsPageParcelable.fromData(trips);
        this.currentPeriod = UBIPeriodStatsPageParcelable.fromData(currentPeriod);
        this.previousPeriod = UBIPeriodStatsPageParcelable.fromData(previousPeriod);
        this.rewardPage = UBIGetRewardPageParcelable.fromData(rewards);
        // Must come last, because buildPages reads the reward, trips and period pages set above.
        this.pages = buildPages();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof UBIStatsDataParcelable))
            return false;

        UBIStatsDataParcelable that = (UBIStatsDataParcelable) o;

        if (htmlInfo != null ? !htmlInfo.equals(that.htmlInfo) : that.htmlInfo != null)
            return false;
        if (regulationsUrl != null ? !regulationsUrl.equals(that.regulationsUrl) : that.regulationsUrl != null)
            return false;
        if (recentTrips != null ? !recentTrips.equals(that.recentTrips) : that.recentTrips != null)
            return false;
        if (currentPeriod != null ? !currentPeriod.equals(that.currentPeriod) : that.currentPeriod != null)
            return false;
        if (previousPeriod != null ? !previousPeriod.equals(that.previousPeriod) : that.previousPeriod != null)
            return false;
        if (rewardPage != null ? !rewardPage.equals(that.rewardPage) : that.rewardPage != null)
            return false;
        return variant != null ? variant.equals(that.variant) : that.variant == null;
    }

    @Override
    public int hashCode() {
        int result = htmlInfo != null ? htmlInfo.hashCode() : 0;
        result = 31 * result + (regulationsUrl != null ? regulationsUrl.hashCode() : 0);
        result = 31 * result + (recentTrips != null ? recentTrips.hashCode() : 0);
        result = 31 * result + (currentPeriod != null ? currentPeriod.hashCode() : 0);
        result = 31 * result + (previousPeriod != null ? previousPeriod.hashCode() : 0);
        result = 31 * result + (variant != null ? variant.hashCode() : 0);
        result = 31 * result + (rewardPage != null ? rewardPage.hashCode() : 0);
        return result;
    }

    /**
     * With a reward page, the result is that single page under the current-period title. Otherwise
     * it is recent trips, then current period, then previous period if present. Only the
     * previous-period entry has its flag set to true, and showStats passes that flag on as the
     * distance-label argument.
     */
    public final ArrayList buildPages() {
        ArrayList<TabEntry> pages = new ArrayList<TabEntry>();
        final UBIGetRewardPageParcelable rewards = rewardPage;
        if (rewards != null) {
            pages.add(new TabEntry(R.string.ubiCurrentPeriod, rewardPage, false));
        } else {
            pages.add(new TabEntry(R.string.ubiRecently, recentTrips, false));
            pages.add(new TabEntry(R.string.ubiCurrentPeriod, currentPeriod, false));
            if (previousPeriod != null)
                pages.add(new TabEntry(R.string.ubiPreviousPeriod, previousPeriod, true));
        }
        return pages;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UBIStatsData {");
        sb.append("htmlInfo='").append(htmlInfo).append('\'');
        sb.append(", rewards=").append(R.string.rewards);
        sb.append(", pages=").append(recentTrips).append(", ").append(currentPeriod).append(", ").append(previousPeriod).append(", ").append(rewardPage);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly: a parcel carries no field
        // names, so swapping one side misreads every field after it.
        dest.writeString(variant);
        dest.writeString(htmlInfo);
        dest.writeString(regulationsUrl);
        dest.writeParcelable(recentTrips, flags);
        dest.writeParcelable(currentPeriod, flags);
        dest.writeParcelable(previousPeriod, flags);
        dest.writeParcelable(rewardPage, flags);
    }

    public UBIStatsDataParcelable(Parcel in) {
        this.variant = in.readString();
        this.htmlInfo = in.readString();
        this.regulationsUrl = in.readString();
        // Each page is read with its own type's class loader so the parcel can recreate it; a page
        // that was written as null reads back as null.
        this.recentTrips = in.readParcelable(UBIRecentTripsStatsPageParcelable.class.getClassLoader());
        this.currentPeriod = in.readParcelable(UBIPeriodStatsPageParcelable.class.getClassLoader());
        this.previousPeriod = in.readParcelable(UBIPeriodStatsPageParcelable.class.getClassLoader());
        this.rewardPage = in.readParcelable(UBIGetRewardPageParcelable.class.getClassLoader());
        // Rebuilt from the restored fields, so it yields the same tab list the original had.
        this.pages = buildPages();
    }
}
