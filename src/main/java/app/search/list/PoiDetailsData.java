/*
 * Listing data backed by parking attributes. When present, their opening hours replace the given
 * title and their e-mail replaces the given extra section.
 */
package app.search.list;

import android.text.SpannableStringBuilder;

import app.model2.ParkingAttributes;

public class PoiDetailsData extends ListingData {

    public final ParkingAttributes poiDetails;

    public PoiDetailsData(ParkingAttributes poiDetails) {
        this.poiDetails = poiDetails;
    }

    @Override
    public void setTitle(String title) {
        this.title = this.poiDetails.openingHours != null ? this.poiDetails.openingHours : title;
    }

    @Override
    public boolean hasContent() {
        // Unlike the base class, a title on its own does not count as content.
        return firstSection != null || secondSection != null || extraSection != null;
    }

    @Override
    public void setExtraSection(SpannableStringBuilder builder) {
        this.extraSection = this.poiDetails.email != null ? new SpannableStringBuilder(this.poiDetails.email) : builder;
    }
}
