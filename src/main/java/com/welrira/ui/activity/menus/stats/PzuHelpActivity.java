/*
 * Shows a help screen with a coloured legend and two description texts, in one of two modes chosen
 * at launch. The contact view shows phone numbers and a mail address, and the legend view hides
 * them; the two launch methods put the same extras and differ only in the mode value. onCreate
 * reads the extras, hides the contact rows in legend mode, and fills three fixed legend rows from
 * the colour mappings, each range ending just below the next entry's threshold. The click handlers
 * open links from the help page, start a mail app, or open the dialer with the tapped text.
 */
package com.welrira.ui.activity.menus.stats;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.widget.Toast;
import com.welrira.WelriRa.R;
import com.welrira.view.ScreenTitle;

import app.listing.BaseActivity;
import app.stats.ui.StatsRefreshable;
import app.ui3.CustomToast;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class PzuHelpActivity extends BaseActivity implements StatsRefreshable {

    public String title;

    public PzuUBIHelpPageParcelable helpPage;
    public ArrayList<ColorMappingParcelable> legendColors;
    /**
     * Set from the mode extra in onCreate; any value other than 1 shows the contact view.
     */
    public int mode = 0; // 0 - contact view, 1 - legend view

    public static void launchLegendView(Activity activity, final PzuUBIHelpPageParcelable page, final ArrayList<ColorMappingParcelable> colors, final String title) {
        final Intent intent = new Intent(activity, PzuHelpActivity.class);
        intent.putExtra("help.page.data", page);
        intent.putExtra("legend.colors", colors);
        intent.putExtra("extra.title", title);
        intent.putExtra("mode", 1);
        activity.startActivity(intent);
    }

    public static void launchContactView(Activity activity, final PzuUBIHelpPageParcelable page, final ArrayList<ColorMappingParcelable> colors, final String title) {
        final Intent intent = new Intent(activity, PzuHelpActivity.class);
        intent.putExtra("help.page.data", page);
        intent.putExtra("legend.colors", colors);
        intent.putExtra("extra.title", title);
        intent.putExtra("mode", 0);
        activity.startActivity(intent);
    }

    public void onButtonPolicyClicked(View view){
        // The policy button opens the page's heading field as a URI in whichever app handles
        // ACTION_VIEW.
        final String link = this.helpPage.heading;
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(intent);
    }


    public void onButtonPzuPageClicked(View view){
        // Opens the page's link field in the same way.
        final String link = this.helpPage.link;
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        helpPage = intent.getParcelableExtra("help.page.data");
        legendColors = intent.getParcelableArrayListExtra("legend.colors");
        title = intent.getStringExtra("extra.title");
        // Defaults to the contact view when the extra is missing.
        mode = intent.getIntExtra("mode", 0);

        setContentView(R.layout.pzu_info_layout);

        ((ScreenTitle) findViewById(R.id.info_title)).setCaption(title);

        if (mode == 1) { // 1 - legend view, 0- contact view
            // Legend mode hides the contact rows, the divider, the layout block below it and the
            // legend heading text.
            findViewById(R.id.text_any_questions).setVisibility(View.GONE);
            findViewById(R.id.icon_receiver_1).setVisibility(View.GONE);
            findViewById(R.id.text_welrira_phone_number).setVisibility(View.GONE);

            findViewById(R.id.icon_envelope).setVisibility(View.GONE);
            findViewById(R.id.text_welrira_mail_address).setVisibility(View.GONE);

            findViewById(R.id.text_other_questions).setVisibility(View.GONE);
            findViewById(R.id.icon_receiver_2).setVisibility(View.GONE);
            findViewById(R.id.text_pzu_phone_number).setVisibility(View.GONE);

            findViewById(R.id.horizontal_line_2).setVisibility(View.GONE);
            findViewById(R.id.constrainLayout2).setVisibility(View.GONE);
            findViewById(R.id.text_legend).setVisibility(View.GONE);
        }

        // The rows are listed red, yellow, green, so legend entry i fills row i; the colour list
        // needs at least three entries, or get(i) throws.
        final List<View> iconViews = new ArrayList<View>();
        iconViews.add(findViewById(R.id.icon_red_circle));
        iconViews.add(findViewById(R.id.icon_yellow_circle));
        iconViews.add(findViewById(R.id.icon_green_circle));

        final List<View> labelViews = new ArrayList<View>();
        labelViews.add(findViewById(R.id.text_red_label));
        labelViews.add(findViewById(R.id.text_yellow_label));
        labelViews.add(findViewById(R.id.text_green_label));

        final List<View> rangeViews = new ArrayList<View>();
        rangeViews.add(findViewById(R.id.text_red_range));
        rangeViews.add(findViewById(R.id.text_yellow_range));
        rangeViews.add(findViewById(R.id.text_green_range));

        // Inside the loop body, index is raised to i + 1 so that it points at the entry after the
        // current one.
        int index = 0;

        for (int i = 0; i < iconViews.size(); i++) {
            final ColorMappingParcelable colorMapping = legendColors.get(i);
            // The row's lower bound, as a fraction.
            final float low = colorMapping.threshold;

            ((ImageView) iconViews.get(i)).setVisibility(View.VISIBLE);
            ((ImageView) iconViews.get(i)).setColorFilter(colorMapping.color, PorterDuff.Mode.MULTIPLY);
            ((TextView) labelViews.get(i)).setVisibility(View.VISIBLE);
            ((TextView) labelViews.get(i)).setText(colorMapping.label);

            ((TextView) rangeViews.get(i)).setVisibility(View.VISIBLE);
            // the range ends just below the next threshold, the last one at 100%
            float high = 1f;
            index++;
            // The last row has no following entry and keeps high at 1; a fourth entry would only
            // set the third row's upper bound.
            if (legendColors.size() > index) {
                // Example: thresholds 0, 0.5 and 0.8 give 0-49%, 50-79% and 80-100%, because 0.5 -
                // 0.01 rounds to 49 and 0.8 - 0.01 rounds to 79.
                high = legendColors.get(index).threshold - 0.01f;
            }

            ((TextView) rangeViews.get(i)).setText(MessageFormat.format("{0}-{1}%", Math.round(low * 100), Math.round(high * 100)));
        }

        final TextView descriptionLawfulDriving = (TextView) findViewById(R.id.text_lawful_driving_description);
        final TextView descriptionSmoothDriving = (TextView) findViewById(R.id.text_smooth_driving_description);

        // The help page's title and description fill the two description texts.
        descriptionLawfulDriving.setText(helpPage.title);
        descriptionSmoothDriving.setText(helpPage.description);
    }

    public void onWelriRaMailAddressClicked(View caller) {
        TextView caption = (TextView)caller;
        String uriText = caption.getText().toString();

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("message/rfc822");
        // The tapped view's text is used as the address. setData clears the type set just above,
        // so the intent is matched by its mailto data alone.
        intent.setData(Uri.parse("mailto:" + uriText));
        try {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            // When no app handles the intent, a short toast appears and the error is logged
            // instead of the activity crashing.
            new CustomToast(this, R.string.pzu_no_mail_client_app, Toast.LENGTH_SHORT).toast.show();
            logger.error("No activity found to handle given intent", e);
        }
    }

    public void onWelriRaPhoneNumberClicked(View caller) {
        // Both phone rows share dialNumber, which takes the number from the tapped text rather
        // than from the extras.
        dialNumber(caller);
    }

    public void onPzuPhoneNumberClicked(View caller) {
        dialNumber(caller);
    }

    public final void dialNumber(View caller) {
        TextView caption = (TextView)caller;
        String uriText = caption.getText().toString();

        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + uriText)));
    }

}
