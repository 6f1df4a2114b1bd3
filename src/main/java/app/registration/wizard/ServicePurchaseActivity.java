/*
 * Runs a service purchase in steps linked through job results and activity results. onServiceBound
 * attaches this activity to the job queue as its own job factory and queues a config request. The
 * config listener saves the OAuth URL and opens a Wi-Fi control dialog under 1537. A result other
 * than 1 loads that URL with an HTTP GET. The activity then finishes with the pending service,
 * first passing through a Wi-Fi restore screen under 1538 if the dialog returned RESULT_OK.
 */
package app.registration.wizard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.WiFiControlSupportActivity;
import com.welrira.utils.DataChunkParcelable;

import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.listing.BaseActivity;
import app.model2.ClientConfig;
import app.model2.ServiceInfo;
import app.net.transport.Packet;
import app.request.CancelableTask;
import app.request.HttpGetJob;
import app.request.WrappedRequest;
import app.server.request.UserMessageRequest;
import app.ui.ScreenMarker;
import game.response.messages.ConfigResponse;

public class ServicePurchaseActivity extends BaseActivity implements JobFactory, ScreenMarker {

    private static final int WIFI_OFF_REQUEST_CODE = 1537;
    private static final int WIFI_RESTORE_REQUEST_CODE = 1538;
    /**
     * True only when the Wi-Fi dialog returned RESULT_OK; when true, every exit goes through the
     * restore screen.
     */
    public volatile boolean wifiRequested;
    /**
     * Null until the config response arrives; once set, a later bind skips the config request.
     */
    public String serviceUrl;

    public static void start(Activity executor, int requestCode, ServiceInfo pendingOaceService) {
        Intent intent = new Intent(executor, ServicePurchaseActivity.class);
        if (pendingOaceService != null) {
            // The pending service is stored wrapped and returned unchanged by
            // finishWithPendingService.
            intent.putExtra("extra.pending.service", DataChunkParcelable.wrap(pendingOaceService));
        }
        // start always sets "silent" to false, so its jobs show a please-wait indicator; a missing
        // extra also reads as false.
        intent.putExtra("silent", false);
        executor.startActivityForResult(intent, requestCode);
    }

    public void onServiceBound(boolean refreshed, ContextService service) {
        super.onServiceBound(refreshed, service);
        JobExecutor taskHost = getTaskHost();
        // Attaching makes the queue deliver results to listeners from createListener; onPause
        // detaches the factory again.
        taskHost.jobQueue.attach(this, false);
        if (this.serviceUrl == null) {
            ClientConfig clientConfig = service.getClientConfig();
            Packet request = new UserMessageRequest();
            request.getData().put("client.config", clientConfig);
            WrappedRequest<ConfigResponse> requestTask = new WrappedRequest<>(request, ConfigResponse.class, null);
            if (this.getIntent().getBooleanExtra("silent", false)) {
                taskHost.executeJob(requestTask, this);
            } else {
                taskHost.executeSequentialWithWait(requestTask, this, this, getString(R.string.please_wait));
            }
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            // Whatever the restore screen returns, the activity finishes with the pending service.
            case WIFI_RESTORE_REQUEST_CODE:
                this.finishWithPendingService();
                break;
            case WIFI_OFF_REQUEST_CODE:
                // Result code 1 cancels the purchase. Any other code, RESULT_CANCELED included,
                // still loads serviceUrl, but only RESULT_OK sets wifiRequested.
                this.wifiRequested = resultCode == Activity.RESULT_OK;
                switch(resultCode) {
                    case 1:
                        setResult(RESULT_CANCELED);
                        finish();
                        break;
                    default:
                        JobExecutor executor = getTaskHost();
                        if (executor != null) {
                            // serviceUrl comes from the config listener or from the saved-state
                            // bundle.
                            HttpGetJob task = new HttpGetJob(serviceUrl);
                            if (getIntent().getBooleanExtra("silent", false)) {
                                executor.executeJob(task, this);
                            } else {
                                executor.executeSequentialWithWait(task, this, this, getString(R.string.please_wait));
                            }
                        }
                }
                break;
            default:
                super.handleActivityResult(requestCode, resultCode, data);

        }
    }

    /**
     * Always returns RESULT_OK, with the pending service when the start intent carried one and
     * with an empty intent otherwise.
     */
    public final void finishWithPendingService() {
        Intent outIntent = new Intent();
        Parcelable pendingService = this.getIntent().getParcelableExtra("extra.pending.service");
        if (pendingService != null) {
            outIntent.putExtra("extra.pending.service", pendingService);
        }
        this.setResult(Activity.RESULT_OK, outIntent);
        this.finish();
    }

    /**
     * Only WrappedRequest and HttpGetJob get listeners; every other job type gets null.
     */
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T job) {
        if (job instanceof WrappedRequest) {
            return (JobListener<V, T>) (JobListener) new ContextCallback<ConfigResponse, WrappedRequest<ConfigResponse>>() {
                public void onResult(WrappedRequest<ConfigResponse> task, ConfigResponse response) {
                    // The URL is saved before the Wi-Fi dialog opens, so onSaveInstanceState can
                    // keep it and the GET under 1537 can use it.
                    ServicePurchaseActivity.this.serviceUrl = response.getOauthUrl();
                    WiFiControlSupportActivity.startWithDialog(
                            ServicePurchaseActivity.this,
                            ServicePurchaseActivity.this.getString(R.string.service_purchase_wifi_disable_msg),
                            null,
                            WIFI_OFF_REQUEST_CODE,
                            true,
                            false
                    );
                }
            };
        } else if (job instanceof HttpGetJob) {
            return (JobListener<V, T>) (JobListener) new ContextCallback<Object, HttpGetJob>() {
                public void onResult(HttpGetJob task, Object result) {
                    // Wi-Fi is restored silently before finishing only when the dialog was
                    // accepted.
                    if (ServicePurchaseActivity.this.wifiRequested) {
                        WiFiControlSupportActivity.startWithSilentMode(ServicePurchaseActivity.this, WIFI_RESTORE_REQUEST_CODE, false);
                    } else {
                        ServicePurchaseActivity.this.finishWithPendingService();
                    }
                }
            };
        }
        return null;
    }

    public <V, T extends CancelableTask<V>> void runJob(String errMessage, boolean isFailure, T task) {}


    public void onPause() {
        JobExecutor taskHost = getTaskHost();
        if (taskHost != null) {
            // Undoes the attach from onServiceBound while the screen is paused.
            taskHost.jobQueue.attachedFactories.remove(ServicePurchaseActivity.class);
        }
        super.onPause();
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Missing keys read as false and null, which matches a fresh start.
        this.wifiRequested = savedInstanceState.getBoolean("restore.wifi");
        this.serviceUrl = savedInstanceState.getString("url");
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("restore.wifi", this.wifiRequested);
        // The URL is saved only once it is known.
        if (this.serviceUrl != null) {
            outState.putString("url", serviceUrl);
        }
        super.onSaveInstanceState(outState);
    }

    public void onBackPressed() {
        // Back takes the same exit as a completed GET, so it too ends with RESULT_OK and the
        // pending service.
        if (this.wifiRequested) {
            WiFiControlSupportActivity.startWithSilentMode(this, WIFI_RESTORE_REQUEST_CODE, false);
        } else {
            this.finishWithPendingService();
        }
    }
}
