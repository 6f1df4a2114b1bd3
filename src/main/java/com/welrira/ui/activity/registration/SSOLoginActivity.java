/*
 * Runs a single sign-on login in a WebView and returns the outcome to the activity that started
 * it. Once the context service is bound, one of two things happens on the first binding. If the
 * params carry a URL, it goes straight to the Wi-Fi prompt. Otherwise it runs a route request, and
 * onSsoData or onSsoError then either finishes at once or supplies a login URL. askToDisableWifi
 * may ask the user to turn Wi-Fi off, then loadLoginPage opens the URL with the user token and
 * device code added, and the WebViewClient watches finished pages for an sso_status and calls
 * completeLogin. Results travel in resultParams to finishWithResult, and restoreWifi, resultParams
 * and activityParams survive activity recreation through the saved instance state.
 */
package com.welrira.ui.activity.registration;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.WiFiControlSupportActivity;
import com.welrira.ui.utils.SsoData;
import com.welrira.utils.DataChunkParcelable;

import app.analytics.AbstractAnalyticsLogger;
import app.analytics2.AnalyticsListener;
import app.core.service.AbstractCoreService;
import app.core.service.RegistrationManager;
import app.error.ResourceError;
import app.json.JsonNode;
import app.model2.ServiceInfo;
import app.preferences.PrefKey;
import app.registration.SsoListener;
import app.request.CancelableTask;
import app.request.RouteRequest;
import app.ui.ScreenMarker;
import app.listing.BaseActivity;
import app.ar.ui.UrlParams;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.util.FormatUtils;
import app.util.GeoMath;
import app.util.ViewUtils;
import app.connectivity.ConnectivityMonitor;

import app.registration.WifiJobListener;

import org.slf4j.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SSOLoginActivity extends BaseActivity implements JobFactory, ScreenMarker, SsoListener {

    /**
     * Set from the Wi-Fi prompt's result; when true, completeLogin, the back press and an APK
     * download start a silent Wi-Fi restore and finish only when it returns through
     * handleActivityResult.
     */
    public volatile boolean restoreWifi;
    /**
     * Cast to AbstractAnalyticsLogger at each use, so it must hold that type before the first
     * handshake, prompt or start event is logged.
     */
    public AnalyticsListener presenter;

    /**
     * Outcome handed to finishWithResult; while it is null the caller receives RESULT_CANCELED.
     */
    public SsoResultParams resultParams;
    /**
     * Set by the back press; once true, completeLogin ignores later page results, so no second
     * outcome overwrites the cancellation.
     */
    public boolean cancelled;

    /**
     * Replaces the "params" intent extra once onSsoData receives a login URL; getActivityParams
     * falls back to the extra while this is null.
     */
    public SsoActivityParams activityParams;

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // These keys must match the ones read in onRestoreInstanceState.
        outState.putBoolean("restore.wifi", restoreWifi);
        outState.putParcelable("resultParams", resultParams);
        outState.putParcelable("params", activityParams);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

        // getBoolean yields false when the key is missing, so an absent value means no Wi-Fi
        // restore.
        restoreWifi = savedInstanceState.getBoolean("restore.wifi");
        resultParams = savedInstanceState.getParcelable("resultParams");
        activityParams = savedInstanceState.getParcelable("params");

        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Reads the message finishWithResult stores for result code 1; returns null when the extra is
     * absent, as on success, so callers tell the two apart with it.
     */
    public static String getErrorMessage(Intent data) {

        return data.getStringExtra("result.error_message");
    }

    @Override
    public void onPause() {

        // Detaches this class from the job queue's factories; onServiceBound attaches it again
        // with attach(this, false).
        JobExecutor taskHost = getTaskHost();
        if (taskHost != null) {
            taskHost.jobQueue.attachedFactories.remove(SSOLoginActivity.class);
        }

        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        ViewUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sso_form);
    }

    @Override
    public void onServiceBound(boolean isFirstTime, ContextService service) {
        logger.error("Bound");
        super.onServiceBound(isFirstTime, service);

        JobExecutor taskHost = service.getJobExecutor();
        // Registering this activity as a job factory makes createListener supply the listener for
        // its jobs.
        taskHost.jobQueue.attach(this, false);

        ((TextView) findViewById(R.id.wait_message)).setText(R.string.please_wait);
        WebView webView = (WebView) findViewById(R.id.website);
        String userAgent = getActivityParams().userAgent;
        // A blank user agent keeps the WebView's default string.
        if (FormatUtils.isNotBlank(userAgent)) {
            webView.getSettings().setUserAgentString(userAgent);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // Both listeners are set before any loadUrl call, so events from the first page already
        // reach them.
        webView.setDownloadListener(downloadListener);
        webView.setWebViewClient(webViewClient);

        if (isFirstTime) {
            // start() puts a URL in the params, while startPending passes none, so in that case
            // the login URL has to come from SsoData.
            boolean directUrl = getActivityParams().url != null;
            if (!directUrl) {
                taskHost.executeSequentialWithWait(new RouteRequest(service.getClientConfig(), service.getClientConfig().deviceInfo, null), this, this, "");
                ((AbstractAnalyticsLogger) presenter).logSsoHandshake();
            } else {
                askToDisableWifi();
            }
        }
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T task) {
        // Every job created through this factory gets a WifiJobListener bound to this activity and
        // its variant store; the raw-type cast drops the generics, so the value type is not
        // checked.
        return (JobListener<V, T>) (JobListener) new WifiJobListener(this, getVariantStore());
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String dialogTag, boolean convertAuthError, T task) {
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 2049: Wi-Fi prompt before loading the login page, 2050: Wi-Fi restored before finishing
        switch(requestCode) {
            case 2049:
                // restoreWifi only records whether the prompt returned RESULT_OK; the login page
                // loads either way, so declining does not stop the flow.
                restoreWifi = resultCode == RESULT_OK;
                loadLoginPage();
                break;
            case 2050:
                // The silent restore has returned; the activity finishes whatever its result code.
                finishWithResult();
                break;
            default:
                super.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Any error goes through the null-data branch of onSsoData, yielding code 1 with the "service
     * temporarily unavailable" text.
     */
    @Override
    public void onSsoError(ResourceError error) {

        onSsoData(null);
    }

    @Override
    public void onSsoData(SsoData ssoData) {

        Intent intent = getIntent();
        // Stays false only on the login-required branch, because the flow then goes on in the
        // WebView instead of finishing.
        boolean finish = false;
        if (ssoData == null) {
            resultParams = new SsoResultParams(1, getString(R.string.service_temporarily_unavailable));
            finish = true;
        } else {
            String error = ssoData.errorMessage;
            ServiceInfo pendingService = ServiceInfo.parse((JsonNode) intent.getParcelableExtra("extra.pending.service"));
            // Checks run in order: a non-blank server error wins, then loginRequired, and only
            // then is a final result built.
            if (FormatUtils.isNotBlank(error)) {
                resultParams = new SsoResultParams(1, error);
                finish = true;
            } else if (ssoData.loginRequired) {
                // Later calls to getActivityParams, including the one in loadLoginPage, now return
                // this URL and user agent instead of the intent's params.
                activityParams = new SsoActivityParams(ssoData.getUserAgent(), ssoData.loginUrl);
                askToDisableWifi();
            } else {
                // With a pending service this branch still ends in code 1: its own failure text
                // when the SIM is valid, else the invalid-SIM text; without one, code 2 carries
                // ssoData back.
                if (pendingService != null) {
                    String failure = ssoData.hasValidSimCard() ? pendingService.getFailure() : getString(R.string.force_sso_invalid_sim_card);
                    resultParams = new SsoResultParams(1, failure);
                } else {
                    resultParams = new SsoResultParams(2, null, ssoData);
                }
                finish = true;
            }
        }
        if (finish) {
            finishWithResult();
        }
    }

    /**
     * The prompt reports back under request 2049, and handleActivityResult then loads the page;
     * with the prompt disabled the page loads right away, so loadLoginPage runs once on either
     * path.
     */
    public final void askToDisableWifi() {
        if (WiFiControlSupportActivity.isPromptEnabled(getVariantStore())) {
            // Up to API level P the message and title come from the variant store with local
            // defaults; later levels use fixed strings plus explicit positive and cancel labels.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                WiFiControlSupportActivity.startWithDialog(this,
                        WiFiControlSupportActivity.getPromptMessage(getVariantStore(), getString(R.string.do_wifi_disabled)),
                        WiFiControlSupportActivity.getPromptTitle(getVariantStore(), getString(R.string.wifi_disabling)),
                        2049, false, false);
            } else {
                WiFiControlSupportActivity.startWithDialogLabels(this,
                        getString(R.string.do_wifi_disabled_on_android_q),
                        getString(R.string.wifi_disabling),
                        2049, false, false, true,
                        getString(R.string.do_wifi_disabled_on_android_q_positive_label),
                        getString(R.string.cancel));
            }
            ((AbstractAnalyticsLogger) presenter).logWifiPrompt();
        } else {
            loadLoginPage();
        }
    }

    /**
     * Requires a non-null URL in getActivityParams(), since new StringBuilder(null) throws.
     */
    public final void loadLoginPage() {
        WebView webView = (WebView) findViewById(R.id.website);
        StringBuilder url = new StringBuilder(getActivityParams().url);

        if (url.indexOf("?") == -1) {
            url.append("?");
        }
        // True when the query already has content, so the next parameter needs a leading '&'.
        boolean appended = url.charAt(url.length() - 1) != '?';
        RegistrationManager registrationManager = getContextService().getUiState();
        if (registrationManager.isRegistered()) {
            // The |= makes dev get '&' once usr was added; when appendParam fails, the flag keeps
            // its old value.
            appended |= appendParam(url, appended, "usr", registrationManager.authToken);
        }
        // dev is always added last, so its return value is not needed.
        appendParam(url, appended, "dev", String.valueOf(getContextService().getClientConfig().deviceCode));

        webView.loadUrl(url.toString());
        ((AbstractAnalyticsLogger) presenter).logSsoStart(ConnectivityMonitor.getNetworkType(this));
    }

    /**
     * Encodes key and value with URLEncoder form encoding (a space becomes '+') and returns true
     * only when something was appended; on failure the builder is left unchanged. UTF-8 is
     * required on every Java platform, so the catch is not reached in practice.
     */
    public static boolean appendParam(StringBuilder url, boolean appendAmp, String key, String value) {
        String encodedKey;
        String encodedValue;
        try {
            encodedKey = URLEncoder.encode(key, "UTF-8");
            encodedValue = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return false;
        }
        if (appendAmp) {
            url.append("&");
        }
        url.append(encodedKey).append('=').append(encodedValue);
        return true;
    }

    /**
     * Always calls finish(), whichever result is set.
     */
    public final void finishWithResult() {
        Intent result = new Intent();
        Parcelable pending = getIntent().getParcelableExtra("extra.pending.service");
        // The pending-service extra is copied back so the caller receives the same object it
        // passed in.
        if (pending != null) {
            result.putExtra("extra.pending.service", pending);
        }
        // A null resultParams, for example after a back press before any outcome, yields
        // RESULT_CANCELED.
        if (resultParams != null) {
            if (resultParams.ssoData != null) {
                result.putExtra("result.sso", resultParams.ssoData);
            }
            // Codes 2 and 1 both return RESULT_OK, so callers tell an error apart through
            // getErrorMessage; code 0 sets no result, so the caller sees the default
            // RESULT_CANCELED.
            switch(resultParams.resultCode) {
                case 2:
                    setResult(RESULT_OK, result);
                    break;
                case 1:
                    // Appending a null message gives the four-character text "null" rather than a
                    // null extra.
                    String error = new StringBuilder("")
                            .append(resultParams.message)
                            .toString();
                    setResult(RESULT_OK, result.putExtra("result.error_message", error));
                    break;
                case 0:
                    // The download listener builds code 0 with the APK URL in the message slot and
                    // url left null, so here the message is what gets parsed and opened in an
                    // external viewer.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(resultParams.url != null ? resultParams.url : resultParams.message)));
                    break;
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void onBackPressed() {

        // Set before anything else so that any completeLogin arriving during the Wi-Fi restore is
        // ignored.
        cancelled = true;
        if (restoreWifi) {
            // Finishing waits for request 2050 to return through handleActivityResult.
            WiFiControlSupportActivity.startWithSilentMode(this, 2050, false);
        } else {
            finishWithResult();
        }
    }

    /**
     * Only the APK MIME type ends the flow; any other download is just logged.
     */
    public DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            getDownloadLogger(SSOLoginActivity.this).info("Download: URL={}, UA={}, CD={}, MIME={}, L={}", url, userAgent, contentDisposition, mimetype, contentLength);
            if ("application/vnd.android.package-archive".equals(mimetype)) {
                // Code 0 with the download URL as its message, which finishWithResult opens with
                // ACTION_VIEW.
                resultParams = new SsoResultParams(0, url, null);
                if (restoreWifi) {
                    WiFiControlSupportActivity.startWithSilentMode(SSOLoginActivity.this, 2050, false);
                } else {
                    finishWithResult();
                }
            }
        }
    };


    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The wait indicator is shown on each page start and hidden again in onPageFinished.
            findViewById(R.id.wait).setVisibility(View.VISIBLE);
            String userAgent = null;
            final String userAgentParamName = "&replace_user_agent=";
            if (url != null && !url.isEmpty()) {
                int userAgentParamIndex = url.indexOf(userAgentParamName);
                if (userAgentParamIndex != -1)
                {
                    int userAgentParamValueStart = userAgentParamIndex + userAgentParamName.length();
                    int userAgentParamValueEnd = url.indexOf('&', userAgentParamValueStart);
                    userAgent = url.substring(userAgentParamValueStart, userAgentParamValueEnd != -1 ? userAgentParamValueEnd : url.length());
                }
            }
            // An empty value such as "...&replace_user_agent=&b=2" leaves the user agent
            // unchanged.
            if (userAgent != null && !userAgent.isEmpty())
            {
                view.getSettings().setUserAgentString(userAgent);
            }

            getLoadLogger(SSOLoginActivity.this).debug("Loading URL: {}", url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            findViewById(R.id.wait).setVisibility(View.GONE);
            getFinishLogger(SSOLoginActivity.this).debug("Done loading URL: {}", url);

            Bundle params = UrlParams.parseQuery(url);

            String ssoStatus = params.getString("sso_status");
            // OK passes the token, which is null when absent and then ends as an error in
            // completeLogin; ERROR passes the server message; any other status gets the generic
            // text.
            if (ssoStatus != null) {
                if ("OK".equals(ssoStatus)) {
                    completeLogin(SSOLoginActivity.this, params.getString("token"), params.getString("sso_message"));
                } else if ("ERROR".equals(ssoStatus)) {
                    completeLogin(SSOLoginActivity.this, null, params.getString("sso_message"));
                } else {
                    completeLogin(SSOLoginActivity.this, null, getString(R.string.service_temporarily_unavailable));
                }
            } else {
                String initialUrl = getActivityParams().url;
                int initialUrlQueryIdx = initialUrl.indexOf('?');
                if (initialUrlQueryIdx != -1) {
                    initialUrl = initialUrl.substring(0, initialUrlQueryIdx);
                }
                if (url.startsWith(initialUrl)) {
                    // Stays false when the service, the manager or the mobile NetworkInfo is
                    // missing, which leads to the connection-error text with the hint to turn
                    // Wi-Fi off manually.
                    boolean connected = false;
                    AbstractCoreService contextService = getContextService();
                    if (contextService != null) {
                        ConnectivityManager cm = ((ConnectivityMonitor) contextService.getConnectivityEvent()).connectivityManager;
                        if (cm != null) {
                            NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                            if (ni != null) {
                                connected = ni.isConnected();
                            }
                        }
                    }
                    String errorMessage;
                    // A live mobile connection means the page was reachable, so the generic
                    // "service unavailable" text is used instead.
                    if (connected) {
                        errorMessage = getString(R.string.service_temporarily_unavailable);
                    } else {
                        errorMessage = getString(R.string.making_connection_error) + "\n\n" + getString(R.string.do_wifi_manual_disabled);
                    }
                    completeLogin(SSOLoginActivity.this, null, errorMessage);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            getErrorLogger(SSOLoginActivity.this).info("{}, <{}>, URL {}", errorCode, description, failingUrl);
            // Timeout, I/O and connect errors are only logged and do not end the flow; any other
            // code ends it with the network-connection message.
            switch (errorCode)
            {
                case ERROR_TIMEOUT:
                case ERROR_IO:
                case ERROR_CONNECT:
                    break;
                default:
                    completeLogin(SSOLoginActivity.this, null, getString(R.string.error_network_connection));
                    break;
            }
        }
    };

    /**
     * Does nothing after a back press; otherwise builds resultParams and then either restores
     * Wi-Fi or finishes.
     */
    public static void completeLogin(SSOLoginActivity activity, String token, String errorMessage) {
        if (!activity.cancelled) {
            // Logs only whether a token arrived, never its value.
            activity.logger.error("Login completed, token received = {}", token != null);
            if (token == null) {
                // No token gives code 1 with the supplied message, or the network-connection text
                // when that is null.
                activity.resultParams = new SsoResultParams(1, errorMessage != null ? errorMessage : activity.getString(R.string.error_network_connection));
            } else {
                // The token is saved before initializeService runs, and it stays saved even when
                // the service is missing and the result becomes a registration error.
                activity.getPreferences().putString(PrefKey.SSO_TOKEN, token);
                AbstractCoreService service = activity.getContextService();
                if (service != null) {
                    service.initializeService();
                    activity.resultParams = new SsoResultParams(2, null);
                } else {
                    activity.resultParams = new SsoResultParams(1, activity.getString(R.string.cs_registration_error));
                }
            }
            if (activity.restoreWifi) {
                WiFiControlSupportActivity.startWithSilentMode(activity, 2050, false);
            } else {
                activity.finishWithResult();
            }
        }
    }

    /**
     * Passing a non-null URL makes onServiceBound skip the route request; a null URL behaves like
     * startPending with no service.
     */
    public static void start(Activity activity, int requestCode, String userAgent, String url) {
        activity.startActivityForResult(new Intent(activity, SSOLoginActivity.class).putExtra("params", new SsoActivityParams(userAgent, url)), requestCode);
    }

    /**
     * Carries no URL, so the route request and onSsoData decide the flow; the service is wrapped
     * with DataChunkParcelable, read back in onSsoData and copied to the result in
     * finishWithResult.
     */
    public static void startPending(Activity activity, int requestCode, ServiceInfo pendingService) {
        Intent intent = new Intent(activity, SSOLoginActivity.class).putExtra("params", new SsoActivityParams(null, null));
        if (pendingService != null) {
            intent.putExtra("extra.pending.service", DataChunkParcelable.wrap(pendingService));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This and the three accessors below all return the activity's single logger.
     */
    private static Logger getDownloadLogger(SSOLoginActivity activity) {

        return activity.logger;
    }

    private static Logger getErrorLogger(SSOLoginActivity activity) {

        return activity.logger;
    }

    private static Logger getLoadLogger(SSOLoginActivity activity) {

        return activity.logger;
    }

    private static Logger getFinishLogger(SSOLoginActivity activity) {

        return activity.logger;
    }

    /**
     * Immutable user agent and URL pair; either may be null, and equals and hashCode treat null
     * fields consistently.
     */
    public static class SsoActivityParams implements Parcelable {

        public final String userAgent;
        public final String url;

        public SsoActivityParams(String userAgent, String url) {
            this.userAgent = userAgent;
            this.url = url;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (obj == null) {
                return false;
            } else if (!(obj instanceof SsoActivityParams)) {
                return false;
            } else {
                SsoActivityParams other = (SsoActivityParams) obj;
                if (!GeoMath.equalsNullable(userAgent, other.userAgent)) {
                    return false;
                } else if (!GeoMath.equalsNullable(url, other.url)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {

            // Uses the usual 31-multiplier combination over the same two fields that equals
            // compares.
            int result = userAgent != null ? userAgent.hashCode() : 0;
            result = 31 * result + (url != null ? url.hashCode() : 0);
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // The write order, user agent then URL, must match the reads in the Parcel
            // constructor.
            dest.writeString(this.userAgent);
            dest.writeString(this.url);
        }

        public static final Parcelable.Creator<SsoActivityParams> CREATOR = new Parcelable.Creator<SsoActivityParams>() {
            @Override
            public SsoActivityParams createFromParcel(Parcel source) {
                return new SsoActivityParams(source);
            }

            @Override
            public SsoActivityParams[] newArray(int size) {
                return new SsoActivityParams[size];
            }
        };

        public SsoActivityParams(Parcel in) {
            this.userAgent = in.readString();
            this.url = in.readString();
        }
    }

    public final SsoActivityParams getActivityParams() {

        // Returns null when neither the field nor the "params" extra is set.
        return activityParams != null ? activityParams : (SsoActivityParams) getIntent().getParcelableExtra("params");
    }

    /**
     * Result codes as handled by finishWithResult: 2 success, 1 error with message, 0 open the
     * message or url externally. Both constructors leave url null, so only a parcel read can set
     * it.
     */
    public static class SsoResultParams implements Parcelable {

        public int resultCode;
        public String url;
        public String message;
        public SsoData ssoData;

        public SsoResultParams(int resultCode, String message) {
            this.resultCode = resultCode;
            this.url = null;
            this.message = message;
            this.ssoData = null;
        }

        public SsoResultParams(int resultCode, String message, SsoData ssoData) {
            this.resultCode = resultCode;
            this.url = null;
            this.message = message;
            this.ssoData = ssoData;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (obj == null) {
                return false;
            } else if (!(obj instanceof SsoResultParams)) {
                return false;
            } else {
                SsoResultParams other = (SsoResultParams) obj;
                if (this.resultCode != other.resultCode) {
                    return false;
                } else if (!GeoMath.equalsNullable(this.message, other.message)) {
                    return false;
                } else if (!GeoMath.equalsNullable(this.ssoData, other.ssoData)) {
                    return false;
                } else if (!GeoMath.equalsNullable(this.url, other.url)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {

            // Combines the same four fields that equals checks, so equal objects hash alike.
            int result = resultCode;
            result = 31 * result + (message != null ? message.hashCode() : 0);
            result = 31 * result + (url != null ? url.hashCode() : 0);
            result = 31 * result + (ssoData != null ? ssoData.hashCode() : 0);
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // The write order (resultCode, url, message) must match the reads in the Parcel
            // constructor below.
            dest.writeInt(this.resultCode);
            dest.writeString(this.url);
            dest.writeString(this.message);
        }

        public static final Parcelable.Creator<SsoResultParams> CREATOR = new Parcelable.Creator<SsoResultParams>() {
            @Override
            public SsoResultParams createFromParcel(Parcel source) {
                return new SsoResultParams(source);
            }

            @Override
            public SsoResultParams[] newArray(int size) {
                return new SsoResultParams[size];
            }
        };

        public SsoResultParams(Parcel in) {
            this.resultCode = in.readInt();
            this.url = in.readString();
            this.message = in.readString();
        }
    }

}
