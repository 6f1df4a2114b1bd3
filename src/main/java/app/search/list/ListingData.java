package app.search.list;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;

import app.geo2.Coordinate;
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
