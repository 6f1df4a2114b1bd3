/*
 * Shows a help page's note field, rendered from HTML, under a screen title. launch puts the page
 * and the title into the start intent, and onCreate reads them back, so the page extra must be
 * present for the note to be read.
 */
package com.welrira.ui.activity.menus.stats;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.view.ScreenTitle;

import app.util.FormatUtils;
import app.listing.BaseActivity;
import app.stats.ui.StatsRefreshable;

public class PzuHtmlHelpActivity extends BaseActivity implements StatsRefreshable {

    public String title;

    public PzuUBIHelpPageParcelable helpPage;

    public static void launch(Activity activity, final PzuUBIHelpPageParcelable page, final String title) {
        final Intent intent = new Intent(activity, PzuHtmlHelpActivity.class);
        intent.putExtra("help.page.data", page);
        intent.putExtra("extra.title", title);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        helpPage = intent.getParcelableExtra("help.page.data");
        title = intent.getStringExtra("extra.title");

        setContentView(R.layout.pzu_html_info_layout);
        TextView text = ((TextView) findViewById(R.id.text_disclaimer_html));
        // Only the note field of the page is shown here; its other fields are not displayed.
        text.setText(FormatUtils.fromHtml(helpPage.note));

        ((ScreenTitle) findViewById(R.id.info_title)).setCaption(title);
    }
}
