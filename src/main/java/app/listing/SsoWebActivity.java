/*
 * Runs a single-sign-on login inside the WifiWebActivity web flow. When no URL was supplied,
 * startLogin sends a user message request carrying the client config through the core service's
 * connector, and ResultCallback passes the returned OAuth URL and disconnection-prompt flag to
 * setUrl. The job queue listener is attached when the service binds and removed on pause. A page
 * counts as done once its query holds a token or an SSO message, and analytics are logged at
 * handshake, page load and Wi-Fi prompt.
 */
package app.listing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.utils.DataChunkParcelable;

import app.analytics.AbstractAnalyticsLogger;
import app.analytics2.AnalyticsListener;
import app.ar.ui.UrlParams;
import app.connectivity.ConnectivityMonitor;
import app.core.service.AbstractCoreService;
import app.error.ResourceError;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.model2.ClientConfig;
import app.model2.ServiceInfo;
import app.request.CancelableTask;
import app.request.WrappedRequest;
import app.net.transport.Packet;
import app.server.request.UserMessageRequest;
import game.response.messages.ConfigResponse;

@SuppressLint({"Registered"})
public class SsoWebActivity extends WifiWebActivity implements JobFactory {
    public AnalyticsListener session;

    // Cancel and error both end the activity with RESULT_CANCELED; only a result continues the
    // login.
    public class ResultCallback implements JobListener {
        private ResultCallback() {
        }

        @Override
        public void onCanceled(CancelableTask task) {
            SsoWebActivity.this.finishCancelled();
        }

        @Override
        public void onError(CancelableTask task, ResourceError resourceError) {
            SsoWebActivity.this.finishCancelled();
        }

        @Override
        public void onResult(CancelableTask task, Object result) {
            ConfigResponse configResponse = (ConfigResponse) result;
            // A missing flag counts as enabled: null or true passes true to setUrl, and only an
            // explicit false turns the prompt off.
            Boolean promptEnabled = (Boolean) configResponse.getDefaultAttribute().entries.get("wifi.disconnection.prompt.enabled");
            SsoWebActivity.this.setUrl(configResponse.getOauthUrl(), promptEnabled == null || promptEnabled.booleanValue());
        }
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T task) {
        // Every task gets a new ResultCallback; the raw cast skips generic checks, so onResult
        // relies on the result being a ConfigResponse.
        return (JobListener<V, T>) (JobListener) new ResultCallback();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sso_form;
    }

    @Override
    public boolean hasAuthParams(String pageUrl) {
        // The parsed query replaces resultValues on each page, so finishWithResult returns the
        // values of the page that matched; for example a query of token=abc gives true.
        this.resultValues = UrlParams.parseQuery(pageUrl);
        return this.resultValues.containsKey("token") || this.resultValues.containsKey(WifiWebActivity.KEY_SSO_MESSAGE);
    }

    @Override
    public void onPause() {
        super.onPause();
        JobExecutor taskHost = getTaskHost();
        if (taskHost != null) {
            // Removes the entry keyed by this class, undoing the attach made in onServiceBound.
            taskHost.jobQueue.listeners.remove(SsoWebActivity.class);
        }
    }

    @Override
    public void onServiceBound(boolean initial, ContextService contextService) {
        // Attach comes before super, because super.onServiceBound calls startLogin when no URL is
        // set, and that queues the request job.
        getTaskHost().jobQueue.attach(this, false);
        super.onServiceBound(initial, contextService);
    }

    @Override
    public void onWebLoaded() {
        super.onWebLoaded();
        ((AbstractAnalyticsLogger) this.session).logSsoStart(ConnectivityMonitor.getNetworkType(this));
    }

    @Override
    public void onWebReady() {
        super.onWebReady();
        ((AbstractAnalyticsLogger) this.session).logWifiPrompt();
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String label, boolean showDialog, T task) {
    }

    // Caller gets the result through onActivityResult with the given request code.
    public static void start(Activity activity, String url, boolean withButton, WifiChoice wifiChoice, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SsoWebActivity.class).putExtra(WifiWebActivity.KEY_URL, url).putExtra("wifi", wifiChoice).putExtra("with.button", withButton), requestCode);
    }

    // Also carries a pending service, which finishWithResult copies into the returned extras.
    public static void startWithService(Activity activity, String url, boolean withButton, WifiChoice wifiChoice, int requestCode, ServiceInfo serviceInfo) {
        activity.startActivityForResult(new Intent(activity, SsoWebActivity.class).putExtra(WifiWebActivity.KEY_URL, url).putExtra("wifi", wifiChoice).putExtra("with.button", withButton).putExtra("extra.pending.service", DataChunkParcelable.wrap(serviceInfo)), requestCode);
    }

    @Override
    public void startLogin() {
        AbstractCoreService contextService = getContextService();
        // Without a core service or a connector no request can be sent, so the activity finishes
        // cancelled.
        if (contextService == null) {
            finishCancelled();
            return;
        }
        JobExecutor connector = contextService.getConnector();
        if (connector == null) {
            finishCancelled();
            return;
        }
        ClientConfig mapLayer = contextService.getClientConfig();
        Packet userMessageRequest = new UserMessageRequest();
        userMessageRequest.getDefaultAttribute().put("client.config", mapLayer);
        connector.executeSequentialWithWait(new WrappedRequest(userMessageRequest, ConfigResponse.class, null), this, this, "");
        ((AbstractAnalyticsLogger) this.session).logSsoHandshake();
    }
}
