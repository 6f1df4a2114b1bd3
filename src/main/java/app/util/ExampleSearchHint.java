/*
 * Builds the search-field hint "for example" plus one sample query, shrunk by a size span derived
 * from screen width. Samples come from the current location; when it has none, they come from a
 * newline-separated string resource. Each buildHint call moves to the next sample, so repeated
 * calls rotate through the list.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.welrira.WelriRa.R;

import app.core.service.ServiceFacade;

public class ExampleSearchHint {

    public final float scale;
    public int exampleIndex;

    public final Resources resources;

    public ExampleSearchHint(Context context) {
        this.resources = context.getResources();

        float preferredScreenWidthDp = resources.getDimension(R.dimen.prefered_screen_width);
        int widthDp = resources.getDisplayMetrics().widthPixels;
        // Scale is the width ratio capped at 1, times 0.83, floored at 0.68, so it stays within
        // 0.68..0.83; e.g. 540 px on a 720 px preferred width gives 0.75 * 0.83 = 0.6225, raised
        // to 0.68.
        scale = Math.max(0.68f, Math.min(widthDp / preferredScreenWidthDp, 1.0f) * 0.83f);

        // Seeds the rotation from the clock so the first sample differs between instances; the
        // value lies in 0..999.
        this.exampleIndex = (int) (System.currentTimeMillis() % 1000);
    }

    public CharSequence buildHint(ServiceFacade query) {
        String[] locationExamples = query.getLocation().getExamples();

        if (locationExamples == null || locationExamples.length == 0) {
            String examples = resources.getString(R.string.free_search_help_example);
            locationExamples = FormatUtils.split(examples, '\n');
        }

        String exampleText;
        if (locationExamples.length == 0) {
            exampleText = "";
        } else {
            // The index advances before use and wraps by the current list length; e.g. index 999
            // with 3 samples shows sample 1.
            exampleIndex = (exampleIndex + 1) % locationExamples.length;
            exampleText = resources.getString(R.string.for_example) + " " + locationExamples[exampleIndex];
        }
        if (!FormatUtils.isBlankText(exampleText)) {
            SpannableString exampleString = new SpannableString(exampleText);
            exampleString.setSpan(new RelativeSizeSpan(scale), 0, exampleText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            return exampleString;
        } else {
            // Reached when neither the location nor the resource yields any sample, so callers get
            // null instead of an empty hint.
            return null;
        }
    }
}
