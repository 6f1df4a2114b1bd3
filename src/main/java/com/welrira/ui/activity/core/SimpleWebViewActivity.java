/*
 * Hosts one WebView that loads the URL passed as "extra.url". initWebView installs a
 * CallbackWebViewClient, turns on JavaScript and DOM storage when asked, and loads the URL when
 * there is no saved state. onNewIntent swaps in the new intent and reruns initWebView with null,
 * so a new URL loads into the same instance that createIntent's SINGLE_TOP flag reuses. The
 * WebView state is saved to and restored from the Bundle, and link clicks are routed through
 * DeepLinkHandler.
 */
package com.welrira.ui.activity.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrira.WelriRa.R;

import app.lib.deeplink.DeepLinkHandler;
import app.listing.BaseActivity;
import app.listing.CallbackWebViewClient;

/**
 * An activity displaying a single WebView which is supposed to display web
 * resources fetched from the Internet.
 *
 */
public class SimpleWebViewActivity extends BaseActivity implements CallbackWebViewClient.Callback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses may supply another layout, but it must contain R.id.website, since
        // initWebView and the state methods look the WebView up by that id.
        this.setContentView(this.getLayoutId());
        this.initWebView(savedInstanceState);
    }

    /**
     * Override this method if needed.
     * @return the layout resource id of this activity
     */
    public int getLayoutId() {
        return R.layout.webview_activity;
    }

    /**
     * Allows to initialize custom web view parameters.
     *
     * @param savedInstanceState the saved state, or null on the first start
     */
    public void initWebView(Bundle savedInstanceState) {
        WebView webView = (WebView) findViewById(R.id.website);
        webView.setWebViewClient(this.createWebViewClient());

        // The settings are changed before loadUrl so that they apply to the first page. Callers
        // must set the flag explicitly, because start and startForResult never do.
        if (getIntent().getBooleanExtra("extra.force.using.js", false)) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
        }

        // The URL is loaded on first start and on each new intent. After recreation,
        // onRestoreInstanceState restores the page instead.
        if (savedInstanceState == null) {
            webView.loadUrl(getIntent().getStringExtra("extra.url"));
        }
    }

    @Override
    public void onLoadingChanged(boolean enabled) {
    }

    @Override
    public void onPageFinished(String url) {
        // Null-checked so that layouts without a wait view still work.
        View waitView = findViewById(R.id.wait);
        if (waitView != null)
            waitView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
    }

    public void onOkClicked(View v) {
        finish();
    }

    public WebViewClient createWebViewClient() {
        return new CallbackWebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent viewIntent = new Intent();
                Uri uri = Uri.parse(url);
                viewIntent.setData(uri);

                return new DeepLinkHandler(SimpleWebViewActivity.this, target -> {
                    if (target != null) {
                        SimpleWebViewActivity.this.startActivity(target);
                    }
                }).handleUri(uri, viewIntent);
            }
        };
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is replaced first, because initWebView reads the URL and JavaScript flag from
        // getIntent().
        setIntent(intent);
        this.initWebView(null);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        WebView webView = (WebView) this.findViewById(R.id.website);
        // Hands the saved Bundle back to the WebView, which is why initWebView skips loadUrl after
        // recreation.
        webView.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        WebView webView = (WebView) this.findViewById(R.id.website);
        webView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    public static void startForResult(Activity activity, String url, int requestCode) {
        Intent intent = new Intent(activity, SimpleWebViewActivity.class).putExtra("extra.url", url);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, SimpleWebViewActivity.class).putExtra("extra.url", url);
        activity.startActivity(intent);
    }

    public static Intent createIntent(Context context, String url, boolean forceJs) {
        return new Intent(context, SimpleWebViewActivity.class)
                .putExtra("extra.url", url)
                .putExtra("extra.force.using.js", forceJs)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
