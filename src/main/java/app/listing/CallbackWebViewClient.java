package app.listing;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Tells its callback (the screen that shows the page) when a page starts and finishes loading and
 * when loading fails.
 */
public class CallbackWebViewClient extends WebViewClient {

    public final Callback callback;

    public CallbackWebViewClient(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        callback.onLoadingChanged(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        callback.onLoadingChanged(false);
        callback.onPageFinished(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        callback.onReceivedError(errorCode, description, failingUrl);
    }

    public interface Callback {

        void onLoadingChanged(boolean loading);

        void onPageFinished(String url);

        void onReceivedError(int errorCode, String description, String failingUrl);
    }
}
