package app.search.list;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;

import android.util.Patterns;

import app.geo2.Coordinate;
import app.model2.ActiveElement;
import app.model2.ParkingSpot;
import app.util.FormatUtils;

/**
 * A title counts only when non-empty; the getters return null for an empty title rather than
 * passing it on.
 */
public class ListingData {

    public Coordinate poi;
    public SpannableStringBuilder firstSection;
    public SpannableStringBuilder secondSection;
    public SpannableStringBuilder footer;
    public SpannableStringBuilder extraSection;
    public String title;
    public String subtitle;

    /**
     * The listing of a place's details: its position, its opening hours as the title, its
     * description as the subtitle, and its active elements sorted by what their value is: e-mail
     * addresses into the extra section, web pages into the second and phone numbers into the
     * first, one per line. A spot with parking attributes gives a PoiDetailsData.
     */
    public static ListingData of(ParkingSpot spot) {
        ListingData data = spot.parkingAttributes != null ? new PoiDetailsData(spot.parkingAttributes) : new ListingData();
        data.poi = spot.descriptor.getLocationInfo();
        data.setTitle(spot.hours);
        data.subtitle = spot.htmlInfo;
        SpannableStringBuilder emails = null;
        if (spot.activeElements != null) {
            for (ActiveElement element : spot.activeElements) {
                String value = element.value;
                if (FormatUtils.isEmpty(value)) {
                    continue;
                }
                if (Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                    emails = appendLine(emails, value);
                } else if (Patterns.WEB_URL.matcher(value).matches()) {
                    data.secondSection = appendLine(data.secondSection, value);
                } else if (Patterns.PHONE.matcher(value).matches()) {
                    data.firstSection = appendLine(data.firstSection, value);
                }
            }
        }
        data.setExtraSection(emails);
        return data;
    }

    public static SpannableStringBuilder appendLine(SpannableStringBuilder lines, String line) {
        if (lines == null) {
            return new SpannableStringBuilder(line);
        }
        return lines.append('\n').append(line);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Spanned getTitleText() {
        if (FormatUtils.isNotEmpty(this.title)) {
            return new SpannedString(title);
        }
        return null;
    }

    /**
     * The footer and subtitle do not count as content.
     */
    public boolean hasContent() {
        return (FormatUtils.isNotEmpty(this.title)) || (this.firstSection != null) || (this.secondSection != null) || (this.extraSection != null);
    }

    public boolean hasSubtitle() {
        return FormatUtils.isNotBlank(this.subtitle);
    }

    public String getTitle() {
        if (FormatUtils.isNotEmpty(this.title)) {
            return this.title;
        }
        return null;
    }

    public void setExtraSection(SpannableStringBuilder builder) {
        this.extraSection = builder;
    }
}
