package app.listing;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.SimpleWebViewActivity;
import com.welrira.ui.activity.core.WiFiControlSupportActivity;

/**
 * Base screen for a login page in a WebView that may need Wi-Fi turned off first and back on
 * afterwards. setUrl picks between loading directly and asking WiFiControlSupportActivity to
 * disable Wi-Fi (REQUEST_SILENT_WIFI), whose result then loads the page and may mark Wi-Fi for
 * restore. When a finished page carries auth parameters, the activity records RESULT_OK,
 * re-enables Wi-Fi if needed (REQUEST_WIFI_DONE) and returns resultValues to its caller. URL,
 * prompt flag, restore flag and result survive recreation through the saved-instance bundle, and
 * subclasses supply hasAuthParams and startLogin.
 */
public abstract class WifiWebActivity extends SimpleWebViewActivity {
    protected static final String KEY_RESULT = "result";
    protected static final String KEY_RESULT_VALUES = "result.values";
    protected static final String KEY_SSO_MESSAGE = "sso_message";
    protected static final String KEY_URL = "extra.url";
    protected static final String KEY_WIFI_DISCONNECT_PROMPT_ENABLED = "extra.wifi.disconnect.prompt.enabled";
    protected static final String KEY_WIFI_RESTORE_VALUE = "restore.wifi";
    private static final int REQUEST_SILENT_WIFI = 5431;
    private static final int REQUEST_WIFI_DONE = 5432;
    /**
     * Set when the disable request returned -1; makes back and success paths re-enable Wi-Fi
     * before finishing.
     */
    public boolean restoreWifi;
    /**
     * Starts at 0 (RESULT_CANCELED) until a page with auth parameters sets RESULT_OK.
     */
    public int resultCode;
    /**
     * Null means finishWithResult sets only the code, with no extras.
     */
    public Bundle resultValues;
    public String url;
    public WifiChoice wifiChoice;
    /**
     * Boxed and set in initWebView; onSaveInstanceState and onServiceBound unbox it, so they
     * depend on initWebView having run first.
     */
    public Boolean disconnectPromptEnabled;
    /**
     * True on Android 9 and below; chooses the prompt text and whether the prompt depends on
     * wifiChoice.
     */
    public boolean legacyWifi = (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P);

    /**
     * ACCEPTED skips the prompt on legacy devices; FORBIDDEN cancels the activity when the prompt
     * returns 0, 1 or 2.
     */
    public enum WifiChoice {
        ACCEPTED,
        FORBIDDEN,
        ASK
    }

    public final void showMessage(int messageRes) {
        TextView textView = (TextView) findViewById(R.id.wait_message);
        if (textView != null) {
            textView.setText(messageRes);
        }
    }

    @Override
    public void onPageFinished(String pageUrl) {
        super.onPageFinished(pageUrl);
        if (hasAuthParams(pageUrl)) {
            showProgress(true);
            // Set before any Wi-Fi restore, so the finish that follows REQUEST_WIFI_DONE still
            // reports success.
            this.resultCode = RESULT_OK;
            if (this.restoreWifi) {
                showMessage(R.string.wifi_enabling);
                WiFiControlSupportActivity.startWithSilentMode(this, REQUEST_WIFI_DONE, false);
                return;
            }
            finishWithResult();
        }
    }

    public final void finishWithResult() {
        if (this.resultValues != null) {
            // Gives the caller back the service it passed through startWithService.
            if (getIntent().hasExtra("extra.pending.service")) {
                this.resultValues.putParcelable("extra.pending.service", getIntent().getParcelableExtra("extra.pending.service"));
            }
            setResult(this.resultCode, new Intent().putExtras(this.resultValues));
        } else {
            setResult(this.resultCode);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (this.restoreWifi) {
            showMessage(R.string.wifi_enabling);
            WiFiControlSupportActivity.startWithSilentMode(this, REQUEST_WIFI_DONE, false);
        } else {
            finishWithResult();
        }
        // Reset after the call: without a restore the result was already set with the old code,
        // but with a restore pending the later finish on REQUEST_WIFI_DONE reports
        // RESULT_CANCELED.
        this.resultCode = RESULT_CANCELED;
    }

    @Override
    public void handleActivityResult(int requestCode, int wifiResult, Intent intent) {
        // Prompt results: -1 marks Wi-Fi for restore and loads; 0, 1 or 2 cancel under FORBIDDEN
        // and otherwise load; 3 loads without restore; any other value leaves the screen waiting.
        // For example 3 skips both inner branches and reaches loadWebsite with restoreWifi
        // unchanged.
        if (requestCode == REQUEST_SILENT_WIFI) {
            showMessage(R.string.please_wait);
            if (wifiResult != -1) {
                if (wifiResult == 0 || wifiResult == 1 || wifiResult == 2) {
                    if (this.wifiChoice == WifiChoice.FORBIDDEN) {
                        setResult(RESULT_CANCELED);
                        finish();
                        return;
                    }
                    loadWebsite();
                    return;
                } else if (wifiResult != 3) {
                    return;
                }
            } else {
                this.restoreWifi = true;
            }
            loadWebsite();
        } else if (requestCode == REQUEST_WIFI_DONE) {
            // Wi-Fi restore finished, whatever its result, so the stored result is returned.
            finishWithResult();
        }
    }

    @Override
    public void onOkClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString(KEY_URL, this.url);
        // Unboxing here requires initWebView to have set the field.
        bundle.putBoolean(KEY_WIFI_DISCONNECT_PROMPT_ENABLED, this.disconnectPromptEnabled.booleanValue());
        bundle.putBoolean(KEY_WIFI_RESTORE_VALUE, this.restoreWifi);
        bundle.putInt(KEY_RESULT, this.resultCode);
        bundle.putBundle(KEY_RESULT_VALUES, this.resultValues);
    }

    @Override
    public void onServiceBound(boolean initial, ContextService contextService) {
        super.onServiceBound(initial, contextService);
        String currentUrl = this.url;
        // No URL yet, so the subclass fetches one; with a URL only the first binding re-runs the
        // prompt decision, and later bindings do nothing.
        if (currentUrl == null) {
            startLogin();
        } else if (initial) {
            setUrl(currentUrl, this.disconnectPromptEnabled.booleanValue());
        }
    }

    public void onWebLoaded() {
    }

    public void onWebReady() {
    }

    @Override
    public void initWebView(Bundle bundle) {
        super.initWebView(bundle);
        View bottomButton = findViewById(R.id.bottomButton);
        if (bottomButton != null) {
            // The bottom button is shown unless the intent sets "with.button" to false.
            bottomButton.setVisibility(getIntent().getBooleanExtra("with.button", true) ? View.VISIBLE : View.GONE);
        }
        View progressContainer = findViewById(R.id.progressContainer);
        if (progressContainer != null) {
            progressContainer.setVisibility(View.GONE);
        }
        showMessage(R.string.please_wait);
        this.wifiChoice = (WifiChoice) getIntent().getSerializableExtra("wifi");
        // A saved bundle wins over the intent; the restore flag and results come only from a
        // bundle, so a fresh start has no restore and no values.
        this.url = bundle != null ? bundle.getString(KEY_URL) : getIntent().getStringExtra(KEY_URL);
        this.disconnectPromptEnabled = Boolean.valueOf(bundle != null ? bundle.getBoolean(KEY_WIFI_DISCONNECT_PROMPT_ENABLED) : getIntent().getBooleanExtra(KEY_WIFI_DISCONNECT_PROMPT_ENABLED, false));
        boolean restore = bundle != null && bundle.getBoolean(KEY_WIFI_RESTORE_VALUE, false);
        this.restoreWifi = restore;
        // With no bundle the field keeps its current value, 0 on a fresh start.
        int savedResult = this.resultCode;
        if (bundle != null) {
            savedResult = bundle.getInt(KEY_RESULT);
        }
        this.resultCode = savedResult;
        Bundle savedValues = null;
        if (bundle != null) {
            savedValues = bundle.getBundle(KEY_RESULT_VALUES);
        }
        this.resultValues = savedValues;
    }

    public abstract boolean hasAuthParams(String pageUrl);

    public abstract void startLogin();

    public void showProgress(boolean visible) {
        View waitView = findViewById(R.id.wait);
        if (waitView != null) {
            waitView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void loadWebsite() {
        WebView webView = (WebView) findViewById(R.id.website);
        webView.setWebViewClient(createWebViewClient());
        // Cache is off and cleared and session cookies are removed, so each load starts without
        // earlier login state.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        CookieManager.getInstance().removeSessionCookies(removed -> {
        });
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(this.url);
        // Runs right after loadUrl is issued, before the page has finished loading.
        onWebLoaded();
    }

    public final void finishCancelled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    public final void disableWifiPrompt() {
        int messageRes;
        String positiveLabel;
        // Legacy devices get the plain message with no button labels; newer ones get the
        // Q-specific message plus positive and cancel labels.
        if (this.legacyWifi) {
            messageRes = R.string.do_wifi_disabled;
        } else {
            messageRes = R.string.do_wifi_disabled_on_android_q;
        }
        String cancelLabel = null;
        if (this.legacyWifi) {
            positiveLabel = null;
        } else {
            positiveLabel = getString(R.string.do_wifi_disabled_on_android_q_positive_label);
        }
        if (!this.legacyWifi) {
            cancelLabel = getString(R.string.cancel);
        }
        showMessage(R.string.wifi_disabling);
        WiFiControlSupportActivity.startWithDialogLabels(this, WiFiControlSupportActivity.getPromptMessage(getAppContext(), getString(messageRes)), WiFiControlSupportActivity.getPromptTitle(getAppContext(), getString(R.string.wifi_disabling)), REQUEST_SILENT_WIFI, true, false, !this.legacyWifi, positiveLabel, cancelLabel);
        // Runs as soon as the prompt is launched, before its result arrives.
        onWebReady();
    }

    public final void setUrl(String url, boolean disconnectPromptEnabled) {
        this.url = url;
        this.disconnectPromptEnabled = Boolean.valueOf(disconnectPromptEnabled);
        // Legacy: prompt unless wifiChoice is ACCEPTED or the system prompt is disabled; newer:
        // prompt only when disconnectPromptEnabled. For example, wifiChoice ASK with the prompt
        // enabled on Android 9 goes to disableWifiPrompt.
        if (this.legacyWifi) {
            if (this.wifiChoice != WifiChoice.ACCEPTED && WiFiControlSupportActivity.isPromptEnabled(getAppContext())) {
                disableWifiPrompt();
                return;
            }
            loadWebsite();
        } else if (disconnectPromptEnabled) {
            disableWifiPrompt();
        } else {
            loadWebsite();
        }
    }
}
