/*
 * Shows a remote URL in a WebView with a wait overlay and a screen title, with JavaScript turned
 * on or off by the launching extra. Links the page follows are offered to DeepLinkHandler, and the
 * back key steps through the page history before it closes the screen.
 */
package com.welrira.ui.activity.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrira.WelriRa.R;
import com.welrira.view.ScreenTitle;

import app.listing.BaseActivity;
import app.lib.deeplink.DeepLinkHandler;

public class NaviMessageUrlActivity extends BaseActivity {

    public WebView webView;

    public static void start(Activity activity, String url, boolean jsEnabled) {
        activity.startActivity(new Intent(activity, NaviMessageUrlActivity.class).putExtra("extra.url", url).putExtra("extra.js_enabled", jsEnabled));
    }

    public void onBackClicked(View button) {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        this.setContentView(R.layout.navi_message_url_activity);
        ((ScreenTitle) this.findViewById(R.id.screen_title)).setCaption(R.string.message_menu_title);
        final String url = this.getIntent().getStringExtra("extra.url");
        webView = (WebView) this.findViewById(R.id.website);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String urlCurrent) {
                super.onPageFinished(view, urlCurrent);
                NaviMessageUrlActivity.this.findViewById(R.id.wait).setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent data = new Intent();
                Uri uri = Uri.parse(url);
                data.setData(uri);
                DeepLinkHandler callback = new DeepLinkHandler(NaviMessageUrlActivity.this, intent -> {
                    if (intent != null) {
                        NaviMessageUrlActivity.this.startActivity(intent);
                    }
                });
                return callback.handleUri(uri, data);
            }
        });
        // JavaScript stays off unless the launching intent asks for it.
        boolean jsEnabled = this.getIntent().getBooleanExtra("extra.js_enabled", false);
        webView.getSettings().setJavaScriptEnabled(jsEnabled);
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
