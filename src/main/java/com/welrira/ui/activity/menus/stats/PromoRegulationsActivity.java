/*
 * Shows HTML passed in the start intent inside a web view, and opens an optional link in an
 * external viewer when the button bound to onShowRegulations is tapped. The static launch method
 * builds that intent. It adds the link only when the link is not blank, so a missing or blank link
 * leaves eulaUrl null.
 */
package com.welrira.ui.activity.menus.stats;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.util.FormatUtils;
import app.util.ViewUtils;
import app.listing.BaseActivity;
import app.core.brand.Variant;

public class PromoRegulationsActivity extends BaseActivity {

    public String eulaUrl;

    /**
     * Callers pass the HTML itself, not a URL; it is loaded as UTF-8 text/html.
     */
    public static void launch(final Context context, final String htmlData, String eulaUrl) {
        final Intent intent = new Intent(context, PromoRegulationsActivity.class);
        intent.putExtra("extra.html.data", htmlData);
        if (FormatUtils.isNotBlank((CharSequence) eulaUrl)) {
            intent.putExtra("extra.eula.url", eulaUrl);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promo_webview_layout);

        final String htmlData = getIntent().getStringExtra("extra.html.data");
        this.eulaUrl = getIntent().getStringExtra("extra.eula.url");
        final WebView webView = (WebView) findViewById(R.id.regulations_content);
        ViewUtils.loadData(webView, htmlData, "text/html; charset=utf-8", "UTF-8");

        // When the app variant is known, the button is marked selected and takes that variant's
        // selector colours; otherwise it keeps the layout's look.
        final Variant variant = Variant.fromKey(this.getAppVariant());
        if (variant != null) {
            findViewById(R.id.eula_button).setSelected(true);
            ((TextView) findViewById(R.id.eula_button)).setTextColor(getResources().getColorStateList(variant.theme.selectorColor));
        }
    }

    public void onShowRegulations(View v) {
        // With no link, the tap does nothing.
        if (this.eulaUrl == null) {
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(this.eulaUrl));
        startActivity(intent);
    }

}
