/*
 * Runs the in-app purchase flow for a list of services. buildServiceList turns providers into
 * rows, and a click on a row goes through showEulaOrPurchase, purchaseItem and dispatchPurchase,
 * which picks a Google Play, network or SMS path from the fields ServiceInfo carries. Failures
 * along the way, and network results, are sent as ACTION_PURCHASE_FINISHED broadcasts built by
 * purchaseFailed or purchaseSucceeded. The receiver created in onCreate parks each one in
 * receivedIntent and passes it to handleSmsResult, or first reopens the Wi-Fi screen when
 * wifiPending is set. Sub-screens report back through handleActivityResult, keyed by the REQUEST_
 * codes, and the three mode flags survive recreation through the saved instance state.
 */
package app.listing;

import app.util.PlatformUtils;
import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.DialogRegulatoryActivity;
import com.welrira.ui.activity.core.GeneralServiceDetailsActivity;
import com.welrira.ui.activity.core.RegistrationCheckActivity;
import com.welrira.ui.activity.core.ServiceDetailsActivity;
import com.welrira.ui.activity.core.WiFiControlSupportActivity;
import com.welrira.ui.activity.registration.SSOLoginActivity;
import com.welrira.utils.DataChunkParcelable;

import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsLabel;
import app.analytics3.AnalyticsScreen;
import app.analytics3.EcommerceTracker;
import app.analytics3.EventTracker;
import app.connectivity.ConnectivityEvent;
import app.connectivity.ConnectivityMonitor;
import app.core.brand.DebugFlags;
import app.dialogs.SmsNecessityDialog.SmsDialogClosedListener;
import app.dialogs.SmsNecessityDialog;
import app.domain.DomainStateManager;
import app.domain.Marker;
import app.domain.Screen;
import app.error.RemoteServiceError;
import app.error.ResourceError;
import app.error2.ErrorCodes;
import app.injection.FlavorFlags;
import app.injection.ServerVariant;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.job.JobResultAdapter;
import app.json.JsonNode;
import g.a.b.t.menu.IconMenuItem;
import g.a.b.t.menu.MenuItem2;
import g.a.b.t.menu.TextMenuItem;
import app.model2.AuthTokens;
import app.model2.GpProduct;
import app.model2.ProviderEntry;
import app.model2.ServiceInfo;
import app.model2.TitledProviders;
import app.net.transport.Packet;
import app.permission.PermissionGroupResolver;
import app.permission.check.ContextPermissionChecker;
import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;
import app.registration.wizard.RegistrationAction;
import app.request.ApiRequest;
import app.request.CancelableTask;
import app.request.ItemListRequest;
import app.request.ProductConnectionRequest;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import game.response.messages.Response131111;
import game.response.messages.ErrorResponse;
import game.response.messages.SuggestedPlaceResponse;
import app.servicedetails.contract.ServiceDetailsMode;
import app.server.request.EventRequest;
import app.ui.ScreenMarker;
import app.ui3.CompatAlertBuilder;
import app.ui3.CustomToast;
import app.util.FormatUtils;
import app.util.ImmutableArrayCollection;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements JobFactory so the job executor can get a result listener per task from
 * createListener, and SmsDialogClosedListener so that closing the SMS dialog sends the stored
 * service's SMS request.
 */
public abstract class PurchaseBaseActivity extends IconProvider
    implements JobFactory, ScreenMarker, SmsDialogClosedListener
{
    public static final String TAG = PurchaseBaseActivity.class.getSimpleName();

    /**
     * Keys under which onSaveInstanceState stores the three mode flags and onCreate reads them
     * back.
     */
    private static final String PARAM_GRANTING_PERMISSION = "param.granting.permission";
    private static final String PARAM_SKIP_SERVICES_SIZE_CHECK = "param.skip.services.size.check";
    private static final String PARAM_ONLY_ONE_SERVICE_MODE = "param.only.one.service.mode";

    /**
     * Extra on this activity's own intent holding the service chosen last; purchaseItem writes it,
     * and onClosed and onServiceBound read it back after dialogs or rebinding.
     */
    private static final String EXTRA_SERVICE_TO_BUY = "service.package.to.buy";
    /**
     * Carries the wrapped service to and from the detail, Wi-Fi and login screens, so that their
     * results say which service they concern.
     */
    private static final String EXTRA_PENDING_SERVICE = "extra.pending.service";
    private static final String EXTRA_SERVICE = "extra.service";
    private static final String EXTRA_FORCE_NEGATIVE_BUTTON = "extra.force.negative.button";
    private static final String EXTRA_PRESENTATION_TYPE = "extra.presentation_type";

    /**
     * Extras of the ACTION_PURCHASE_FINISHED broadcast; handleSmsResult reads the same names that
     * the purchaseFailed and purchaseSucceeded builders write.
     */
    private static final String EXTRA_SERVICE_PACKAGE = "extra.service_package";
    private static final String EXTRA_MESSAGE = "extra.message";
    private static final String EXTRA_SUCCESS = "extra.success";
    private static final String EXTRA_UNKNOWN_SMS_STATUS = "extra.unknown.sms.status";
    private static final String EXTRA_MESSAGE_ID = "extra.message_id";
    private static final String ACTION_PURCHASE_FINISHED = "com.welrira.services.context.ACTION_PURCHASE_FINISHED";

    /**
     * Request codes for startActivityForResult; handleActivityResult switches on them and passes
     * any other code to the superclass.
     */
    private static final int REQUEST_PURCHASE = 257;
    private static final int REQUEST_EULA = 258;
    private static final int REQUEST_REGISTRATION_PENDING = 259;
    private static final int REQUEST_SMS_CONTINUE_PROMPT = 260;
    private static final int REQUEST_WIFI_STATE = 261;
    private static final int REQUEST_WIFI_PENDING_RESULT = 262;
    private static final int REQUEST_REGISTRATION_CHECK = 263;

    /**
     * When true, onServiceBound clears it and dispatches the stored purchase, provided SEND_SMS is
     * granted on a runtime-permission platform.
     */
    public boolean grantingPermission;
    /**
     * When true, buildServiceList neither resets onlyOneServiceMode nor opens a lone service by
     * itself; consumeResult sets it once the detail prompt returns, so a rebuilt list does not
     * reopen the same service.
     */
    public boolean skipServicesSizeCheck;
    /**
     * True when the list held exactly one service and it was opened directly; a refused EULA or
     * detail prompt then finishes the activity, since there is nothing left to choose.
     */
    public boolean onlyOneServiceMode;

    /**
     * Set when the Wi-Fi screen returns OK. While it is set, each purchase broadcast is parked and
     * the Wi-Fi screen is opened silently before the result is handled; the
     * REQUEST_WIFI_PENDING_RESULT return clears it.
     */
    public boolean wifiPending = false;

    /**
     * Taken from the bound service in onServiceBound; isWifiConnected casts it to
     * ConnectivityMonitor and does not check for null.
     */
    public ConnectivityEvent connectivityHelper;

    public BroadcastReceiver purchaseReceiver;

    /**
     * The last purchase-finished broadcast that has not been handled yet; handleSmsResult clears
     * it.
     */
    public Intent receivedIntent;

    /**
     * Hooks left empty for subclasses. Completed runs when the detail prompt is accepted, declined
     * on a refusal or a denied permission, finished when the purchase screen returns OK, and
     * registration-checked when that screen returns.
     */
    public void onPurchaseCompleted()
    {
    }

    public void onPurchaseDeclined()
    {
    }

    public void onPurchaseFinished()
    {
    }

    public void onRegistrationChecked()
    {
    }

    public enum PurchaseKind
    {
        GP, NE, SMS, IOS, WP, UNKNOWN;

        /**
         * Checks gpProduct, then neProduct, then the sms array, so a service with both a Play and
         * a network product counts as GP. IOS and WP are never returned, and with no product and
         * an empty sms array the result is UNKNOWN, which dispatchPurchase ignores.
         */
        public static PurchaseKind classify(ServiceInfo s)
        {
            if (s.gpProduct != null)
                return GP;
            else if (s.neProduct != null)
                return NE;
            else if (s.sms.length > 0)
                return SMS;
            return UNKNOWN;
        }
    }

    @Override
    public void onClosed() {
        // Re-reads the service that purchaseItem stored on the intent and sends its SMS list as an
        // ItemListRequest under a sending message; nothing is sent when no executor is available.
        ServiceInfo pendingService = ServiceInfo.parse(DataChunkParcelable.fromIntent(getIntent(), EXTRA_SERVICE_TO_BUY));
        logger.debug("SMS pay for: {}", pendingService.sms.length);
        JobExecutor executor = getTaskHost();
        if (executor != null)
            executor.executeSequentialWithWait(new ItemListRequest(this, pendingService), this, this,
                this.getString(R.string.pay_sms_ms_sending));
    }

    @Override
    public void onRuntimePermissionNegativeAction(String permission)
    {
        // While the system would still show a rationale, the refusal is reported as a decline;
        // otherwise the app settings screen is opened for that permission.
        if (shouldShowRequestPermissionRationale(permission))
            onPurchaseDeclined();
        else
            delegate.openAppSettings(permission);
    }

    /**
     * Static entry that PurchaseClickListener uses to reach showEulaOrPurchase.
     */
    public static void forwardEulaChoice(PurchaseBaseActivity activity, boolean eulaChoice, ServiceInfo service)
    {
        activity.showEulaOrPurchase(eulaChoice, service);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // Facebook consent needs both analytics permission and the stored preference. A
            // callback manager is also created only on the store flavor. The legacy
            // provider always gets the result, whatever the consent. onPurchaseFinished runs only
            // on RESULT_OK.
            case REQUEST_PURCHASE:
            {
                boolean fbAnalytics = new PersistentPreferences(this).getBoolean(AppPreference.FACEBOOK_ANALYTICS_ENABLED);
                boolean fbConsent = isActivityAlive() && fbAnalytics;
                boolean facebookActive = FlavorFlags.storeFlavor && fbConsent;

                FacebookSdk.setIsDebugEnabled(false);

                if (fbConsent)
                {
                    FacebookSdk.sdkInitialize(getApplicationContext());
                    AppEventsLogger.newLogger(this);
                }

                CallbackManager callbackManager = null;
                if (facebookActive) {
                    callbackManager = CallbackManager.Factory.create();
                }

                if (facebookActive && callbackManager != null) {
                    callbackManager.onActivityResult(requestCode, resultCode, data);
                }

                getContextService().getLegacyProvider().onActivityResult(requestCode, resultCode, data);

                if (resultCode == Activity.RESULT_OK)
                {
                    onPurchaseFinished();
                }
            }
            break;
            case REQUEST_EULA:
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    // The EULA screen returns the service it was launched with, so the purchase
                    // resumes for that service, including its detail prompt if it has one.
                    ServiceInfo service = ServiceInfo.parse(DataChunkParcelable.fromIntent(data, EXTRA_SERVICE));

                    purchaseItem(service, ServiceDetailsMode.PURCHASE);
                }
                else if (onlyOneServiceMode)
                {
                    // A refused EULA on a single-service list leaves nothing to pick, so the
                    // screen closes.
                    finish();
                }
            }
            break;
            case REQUEST_REGISTRATION_PENDING:
            {
                // Without the pending-service extra there is no service to report on, so the
                // result is dropped.
                if (data != null && data.hasExtra(EXTRA_PENDING_SERVICE))
                {
                    handlePendingServiceResult(resultCode, data);
                }
            }
            break;
            case REQUEST_SMS_CONTINUE_PROMPT:
            {
                ServiceInfo service = ServiceInfo.parse((JsonNode) data.getParcelableExtra(EXTRA_PENDING_SERVICE));

                if (resultCode == Activity.RESULT_OK)
                {
                    logger.debug("SMS prompt ack");
                    JobExecutor executor = getTaskHost();
                    // Reports the acknowledgement as an event carrying the name and, when present,
                    // the identifier. A null name throws NullPointerException before anything is
                    // sent. After that the purchase is dispatched, the acceptance is logged and
                    // the completed hook runs.
                    Boolean ack = true;
                    String identifier = service.identifier;
                    String name = service.name;
                    Packet request = new EventRequest();
                    if (ack == null || name == null)
                        throw new NullPointerException();
                    request.getDefaultAttribute().put("resignation.ack", ack);
                    request.getDefaultAttribute().put("name", name);
                    if (identifier != null)
                        request.getDefaultAttribute().put("identifier", identifier);
                    executor.execute(null, new ApiRequest(request, Response131111.class));
                    dispatchPurchase(service);
                    logServiceDisplayed(AnalyticsLabel.BUY_SERVICE_ACCEPTED, service.name);
                    onPurchaseCompleted();
                }
                else if (resultCode == Activity.RESULT_CANCELED)
                {
                    // A refused prompt is logged as denied and, on a single-service list, closes
                    // the screen.
                    logger.debug("SMS prompt nak");
                    onPurchaseDeclined();
                    logServiceDisplayed(AnalyticsLabel.BUY_SERVICE_DENIED, service.name);
                    if (onlyOneServiceMode) finish();
                }
            }
            break;
            case REQUEST_WIFI_STATE:
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    // From now on, purchase broadcasts wait for the Wi-Fi screen. The pending
                    // service then goes through the same path as a login result: either a failure
                    // broadcast or a dispatch.
                    wifiPending = true;
                    handlePendingServiceResult(resultCode, data);
                }
                else if (ServerVariant.ORANGE.enabled && data != null && data.hasExtra(EXTRA_PENDING_SERVICE))
                {
                    // On the ORANGE variant a Wi-Fi screen that did not return OK becomes a
                    // failure broadcast carrying the payment_wifi_disabled_required text; other
                    // variants send nothing.
                    ServiceInfo service = ServiceInfo.parse((DataChunkParcelable) data.getParcelableExtra(EXTRA_PENDING_SERVICE));

                    android.support.v4.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(purchaseFailed(service,
                        getString(R.string.payment_wifi_disabled_required)));
                }
            }
            break;
            case REQUEST_WIFI_PENDING_RESULT:
            {
                // The Wi-Fi screen opened by the receiver has returned, so the parked broadcast is
                // handled now, whatever the result code.
                wifiPending = false;
                if (receivedIntent != null)
                    handleSmsResult(receivedIntent);
            }
            break;
            case REQUEST_REGISTRATION_CHECK:
            {
                onRegistrationChecked();
            }
            break;
            default:
                super.handleActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    public final void handlePendingServiceResult(int resultCode, Intent data)
    {
        // data must be non-null. On OK, an error message that SSOLoginActivity.getErrorMessage
        // finds in the result becomes a failure broadcast with that text; with no message the
        // purchase is dispatched. Any other result code gives a failure with no message.
        ServiceInfo service = ServiceInfo.parse((DataChunkParcelable) data.getParcelableExtra(EXTRA_PENDING_SERVICE));

        if (resultCode == Activity.RESULT_OK)
        {
            String pseudoResult = SSOLoginActivity.getErrorMessage(data);
            if (pseudoResult != null)
                android.support.v4.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(purchaseFailed(service, pseudoResult));
            else
                dispatchPurchase(service);
        }
        else
            android.support.v4.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(purchaseFailed(service));
    }

    /**
     * The broadcast that handleSmsResult reads: the purchase failed, with no message.
     */
    public static Intent purchaseFailed(ServiceInfo service) {
        return new Intent(ACTION_PURCHASE_FINISHED)
                .putExtra(EXTRA_SERVICE_PACKAGE, DataChunkParcelable.wrap(service))
                .putExtra(EXTRA_SUCCESS, false);
    }

    /**
     * The text goes under EXTRA_MESSAGE, and showPurchaseResult shows it as a toast ahead of any
     * message id.
     */
    public static Intent purchaseFailed(ServiceInfo service, String message) {
        return purchaseFailed(service).putExtra(EXTRA_MESSAGE, message);
    }

    /**
     * A null messageId is left out, so the result shows no message.
     */
    public static Intent purchaseFailed(ServiceInfo service, Integer messageId) {
        Intent intent = purchaseFailed(service);
        if (messageId != null) {
            intent.putExtra(EXTRA_MESSAGE_ID, messageId.intValue());
        }
        return intent;
    }

    /**
     * The unknownSmsStatus flag is passed on to finishPurchaseWithResult, and the message may be
     * null.
     */
    public static Intent purchaseSucceeded(ServiceInfo service, String message, boolean unknownSmsStatus) {
        return new Intent(ACTION_PURCHASE_FINISHED)
                .putExtra(EXTRA_SERVICE_PACKAGE, DataChunkParcelable.wrap(service))
                .putExtra(EXTRA_SUCCESS, true)
                .putExtra(EXTRA_MESSAGE, message)
                .putExtra(EXTRA_UNKNOWN_SMS_STATUS, unknownSmsStatus);
    }

    public static Intent purchaseSucceeded(ServiceInfo service, boolean unknownSmsStatus) {
        // Same as above, with a null message.
        return purchaseSucceeded(service, null, unknownSmsStatus);
    }

    /**
     * Routes on EXTRA_SUCCESS, which defaults to false, so a broadcast without it counts as a
     * failure. A success finishes the screen with the result; a failure shows the toast and may
     * start the registration check.
     */
    public final void handleSmsResult(Intent intent) {
        ServiceInfo service = ServiceInfo.parse(
            DataChunkParcelable.fromIntent(intent, EXTRA_SERVICE_PACKAGE));

        String msg = intent.getStringExtra(EXTRA_MESSAGE);
        boolean success = intent.getBooleanExtra(EXTRA_SUCCESS, false);
        if (success)
        {
            boolean unknownSmsStatus = intent.getBooleanExtra(EXTRA_UNKNOWN_SMS_STATUS, false);
            finishPurchaseWithResult(service, msg, unknownSmsStatus);
        }
        else
        {
            // The id stays null unless the extra is present, so that showPurchaseResult can tell a
            // missing id from a real one; the -1 default is never used because the presence check
            // comes first.
            Integer messageId = null;
            if (intent.hasExtra(EXTRA_MESSAGE_ID))
                messageId = intent.getIntExtra(EXTRA_MESSAGE_ID, -1);

            showPurchaseResult(service, messageId, msg);
        }

        // Cleared after handling, so a later return from the Wi-Fi screen does not replay the same
        // broadcast.
        receivedIntent = null;
    }

    /**
     * Called from showErrorDialog after its alert is dismissed, or straight away when there is no
     * text to show.
     */
    public abstract void retryPurchase(boolean eulaChoice, ServiceInfo service, Integer messageId, String msg, boolean unknownSmsStatus);

    /**
     * Only the detail-prompt request changes state here. Later list rebuilds keep the current
     * list, and single-service mode stays on only if it was on and the prompt was cancelled; for
     * example, an accepted prompt turns it off. Every case returns false.
     */
    @Override
    public boolean consumeResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case REQUEST_SMS_CONTINUE_PROMPT:
            {
                skipServicesSizeCheck = true;
                onlyOneServiceMode = onlyOneServiceMode && (resultCode == Activity.RESULT_CANCELED);
            }
            break;
        }
        return false;
    }

    /**
     * A text message takes precedence over a resource id, and with neither no toast appears. A
     * network product always opens the registration check afterwards, and its return calls
     * onRegistrationChecked.
     */
    public void showPurchaseResult(ServiceInfo service, Integer messageId, String msg)
    {
        if (msg != null)
        {
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(LayoutIds.navi_toast, null);
            TextView textView = view.findViewById(ViewIds.text);
            ViewUtils.applyDefaults(textView);
            textView.setText(msg);
            Toast toast = new Toast(this);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
            toast.show();
        }
        else if (messageId != null)
        {
            CustomToast toast = new CustomToast(this, messageId, Toast.LENGTH_LONG);
            toast.toast.show();
        }

        if (service.neProduct != null)
        {
            RegistrationCheckActivity.startForResult(this, REQUEST_REGISTRATION_CHECK);
        }
    }

    /**
     * Hands a purchase conversion (id, label, value, repeatable) to the ad service's conversion
     * tracking, which is not part of this build: the report is logged. Services without tracking
     * data report nothing.
     */
    public final void trackConversion(app.model2.ChoiceOption conversion)
    {
        if (conversion != null)
        {
            logger.info("Conversion {} {} {} repeatable={}", conversion.optionId, conversion.label, conversion.value, conversion.repeatable);
        }
    }

    /**
     * The product "id" is tracked only for Google Play products. The Facebook purchase event is
     * logged only off the store flavor, with a non-blank name and a created logger. The
     * message snapshot is reset before finish().
     */
    public void finishPurchaseWithResult(ServiceInfo service, String message, boolean unknownSmsStatus)
    {
        EcommerceTracker tracker = new EcommerceTracker(getApplication());
        tracker
            .trackScreen(AnalyticsScreen.GOOGLE_PLAY)
            .trackAction(AnalyticsAction.PURCHASE)
            .trackLabelText(service.price);

        GpProduct product = service.gpProduct;

        if (product != null)
        {
            final String productID = product.identifier;
            tracker.product.setId(productID);
        }

        final String productName = service.name;
        tracker.product.setName(productName);

        // The product action is set on the underlying tracker before dispatch, so the hit goes out
        // as a purchase carrying the product fields set above.
        tracker.tracker.setProductAction(tracker.productAction = new com.google.android.gms.analytics.ecommerce.ProductAction("purchase"));

        tracker.dispatch();

        trackConversion(service.conversionTrackingData);

        // Facebook consent and the store flag are computed the same way as in the REQUEST_PURCHASE
        // case; the callback manager created here is not kept.
        boolean fbAnalytics = new PersistentPreferences(this).getBoolean(AppPreference.FACEBOOK_ANALYTICS_ENABLED);
        boolean fbConsent = isActivityAlive() && fbAnalytics;
        boolean facebookActive = FlavorFlags.storeFlavor && fbConsent;

        FacebookSdk.setIsDebugEnabled(false);

        AppEventsLogger loggerFacebook = null;
        if (fbConsent)
        {
            FacebookSdk.sdkInitialize(getApplicationContext());
            loggerFacebook = AppEventsLogger.newLogger(this);
        }

        if (facebookActive) {
             CallbackManager.Factory.create();
        }

        String name = service.name;

        if (!FlavorFlags.storeFlavor) {
            Bundle facebookPurchase = new Bundle();
            if (FormatUtils.isNotBlank(name)) {
                facebookPurchase.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, name);

                if (isActivityAlive() && loggerFacebook != null) {
                    loggerFacebook.logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, facebookPurchase);
                }
            }
        }

        // RESULT_OK is set before finish so that the caller receives it, and the scheduler is
        // reset only when the context service is bound.
        setResult(Activity.RESULT_OK);

        final ContextService contextService = getContextService();
        if (contextService != null)
            contextService.getScheduler().reset();

        finish();
    }

    @Override
    public void onServiceBound(boolean configurationChanged, ContextService service)
    {
        // Attaches this activity to the service's job executor. A purchase that was waiting for
        // SEND_SMS resumes only on runtime-permission platforms, with a stored service, the
        // permission now granted and grantingPermission set. The flag is cleared before the
        // dispatch, so the purchase is sent once per grant.
        super.onServiceBound(configurationChanged, service);

        service.getJobExecutor().attach(this, false);

        ServiceInfo pendingService = ServiceInfo.parse(DataChunkParcelable.fromIntent(getIntent(), EXTRA_SERVICE_TO_BUY));

        if (PlatformUtils.hasRuntimePermissions() && pendingService != null
            && ((ContextPermissionChecker) getPermissionChecker()).isPermissionGranted(Manifest.permission.SEND_SMS)
            && grantingPermission)
        {
            grantingPermission = false;

            dispatchPurchase(pendingService);
        }

        // connectivityHelper is assigned only here, so isWifiConnected works only after binding.
        connectivityHelper = service.getConnectivityEvent();
    }

    public Class<?> getServiceDetailsActivity()
    {
        // ORANGE builds show ServiceDetailsActivity and all others show
        // GeneralServiceDetailsActivity.
        if (ServerVariant.ORANGE.enabled)
            return ServiceDetailsActivity.class;
        else
            return GeneralServiceDetailsActivity.class;
    }

    /**
     * Subclasses return true to pass EXTRA_FORCE_NEGATIVE_BUTTON to the detail screen.
     */
    public boolean isForceNegativeButton() {
        return false;
    }

    public final void purchaseItem(ServiceInfo service, ServiceDetailsMode mode)
    {
        logger.debug("SMS purchaseItem");
        String prompt = service.prompt;
        // The service is stored on this activity's intent first, because onClosed and
        // onServiceBound read it back later from there.
        getIntent().putExtra(EXTRA_SERVICE_TO_BUY, DataChunkParcelable.wrap(service));

        // A non-blank prompt moves the domain state to SERVICE_DETAILS and opens the detail
        // screen; its answer returns under REQUEST_SMS_CONTINUE_PROMPT. modelState must be a
        // DomainStateManager, or the cast throws.
        if (FormatUtils.isNotBlank(prompt))
        {
            Marker marker = this.modelState;
            boolean forceNegativeButton = isForceNegativeButton();
            Class<?> activityClassToDisplayServiceDetailsWith = getServiceDetailsActivity();

            DomainStateManager domainStateManager = (DomainStateManager) marker;
            Screen currentDomain = (Screen) domainStateManager.currentDomain.get();
            domainStateManager.changeDomain(currentDomain, Screen.SERVICE_DETAILS);

            startActivityForResult(
                new Intent(this, activityClassToDisplayServiceDetailsWith)
                    .putExtra(EXTRA_PENDING_SERVICE, DataChunkParcelable.wrap(service))
                    .putExtra(EXTRA_FORCE_NEGATIVE_BUTTON, forceNegativeButton)
                    .putExtra(EXTRA_PRESENTATION_TYPE, mode.name()),
                REQUEST_SMS_CONTINUE_PROMPT);
        }
        else
            dispatchPurchase(service);
    }

    /**
     * Runs of whitespace become one underscore. For example "Gold Pack  Plus" becomes label.label
     * + "Gold_Pack_Plus". name must be non-null.
     */
    public final void logServiceDisplayed(AnalyticsLabel label, String name)
    {
        // The label text is the label's prefix joined directly to the cleaned name, with no
        // separator.
        EventTracker tracker = new EventTracker(getApplication());
        tracker
            .trackScreen(AnalyticsScreen.BUY_SERVICES)
            .trackAction(AnalyticsAction.SERVICE_DISPLAYED)
            .trackLabelText(label.label + name.replaceAll("\\s+", "_"))
            .dispatch();
    }

    public final void dispatchPurchase(ServiceInfo service)
    {
        // NE sends a ProductConnectionRequest with the current network type, and its outcome comes
        // back through the adapter from createListener. GP hands the service to the legacy
        // provider under REQUEST_PURCHASE. SMS shows the necessity dialog, whose closing calls
        // onClosed, and UNKNOWN does nothing.
        switch (PurchaseKind.classify(service))
        {
            case NE:
            {
                logger.debug("WSApi pay for: {}", service);
                getTaskHost().executeSequentialWithWait(new ProductConnectionRequest(service, ConnectivityMonitor.getNetworkType(this)), this, this,
                    this.getString(R.string.please_wait));
            }
            // falls through: the Google Play purchase is launched as well
            case GP:
            {
                final ContextService contextService = getContextService();
                if (contextService != null) {
                    contextService.getLegacyProvider().handleResult(this, service, REQUEST_PURCHASE);
                }
            }
            break;

            case SMS:
            {
                // the result is not used; the dialog is shown either way
                ((ContextPermissionChecker) getPermissionChecker()).isPermissionGranted(Manifest.permission.SEND_SMS);
                String prompt = service.promptBeforeSmsMsg;
                SmsNecessityDialog dlg = SmsNecessityDialog.companion.newInstance(prompt);
                dlg.show(getSupportFragmentManager(), "dialog.sms.necessity");
            }
            break;

            default:
                break;
        }
    }

    public ListAdapter buildServiceList(TitledProviders list, boolean eulaChoice, boolean showImmediatelyIfSingle)
    {
        // Builds a flat list with one text header per provider, each followed by one icon row per
        // service, and a null list gives an empty adapter. Unless skipServicesSizeCheck is set,
        // one provider with one service and showImmediatelyIfSingle opens that service at once and
        // sets onlyOneServiceMode; the row is still built. For example, providers A:[s1] open s1,
        // while A:[s1, s2] do not.
        List<MenuItem2> menuList = new ArrayList<>();
        if (list != null)
        {
            if (!skipServicesSizeCheck)
            {
                onlyOneServiceMode = false;
                if (list.items.length == 1 && ((ProviderEntry) list.items[0]).items.length == 1 && showImmediatelyIfSingle)
                {
                    showEulaOrPurchase(eulaChoice, (ServiceInfo) ((ProviderEntry) list.items[0]).items[0]);
                    onlyOneServiceMode = true;
                }
            }

            Iterator providers = list.iterator();
            while (providers.hasNext())
            {
                ProviderEntry provider = (ProviderEntry) providers.next();
                menuList.add(new TextMenuItem(provider.name, null));
                Iterator services = provider.iterator();
                while (services.hasNext())
                {
                    ServiceInfo service = (ServiceInfo) services.next();
                    // Each row gets its own listener, holding that row's service and the shared
                    // EULA flag.
                    PurchaseClickListener listener = new PurchaseClickListener(this, eulaChoice, service);
                    menuList.add(new IconMenuItem(service.nameShort, service.area, service.price,
                        service.hint, getServiceIcon(service.iconId), listener));
                }
            }
        }

        return createIconAdapter(menuList);
    }

    public final void showEulaOrPurchase(boolean eulaChoice, ServiceInfo service)
    {
        logger.debug("SMS eula: {}", eulaChoice);
        // With eulaChoice set, the EULA update screen opens and an OK result resumes in the
        // REQUEST_EULA case; otherwise the purchase goes on at once.
        if (eulaChoice)
        {
            DataChunkParcelable wrap = DataChunkParcelable.wrap(service);
            DialogRegulatoryActivity.launchEulaUpdate(this, REQUEST_EULA, wrap, RegistrationAction.DEFAULT);
        }
        else
        {
            purchaseItem(service, ServiceDetailsMode.PURCHASE);
        }
    }

    /**
     * Left empty: this activity starts no jobs through this method.
     */
    @Override
    public <V, T extends CancelableTask<V>> void runJob(String tag, boolean partial, T task)
    {
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T task)
    {
        // ItemListRequest results go to an AnalyticsEventTracker and ProductConnectionRequest
        // results go to the adapter below; any other task gets null.
        if (task instanceof ItemListRequest)
        {
            return (JobListener<V, T>) (JobListener) new AnalyticsEventTracker(this);
        }
        else if (task instanceof ProductConnectionRequest)
        {
            return (JobListener<V, T>) (JobListener) new JobResultAdapter()
            {
                @Override
                public void handleError(CancelableTask task, ResourceError error)
                {
                    ProductConnectionRequest request = (ProductConnectionRequest) task;
                    ServiceInfo service = request.getProduct();
                    if (error instanceof RemoteServiceError)
                    {
                        RemoteServiceError rse = ((RemoteServiceError) error);
                        ErrorResponse response = rse.detail;

                        int errno = response.getErrno();

                        if (DebugFlags.debug)
                            PurchaseBaseActivity.this.logger.debug(TAG, "Received error %d %s", errno, ErrorCodes.getErrorName((short) errno));

                        // Remote errors branch on errno. 14 forwards getErrca() and the token set
                        // to the context service, then fails with the server's localized message.
                        // 61 starts sign-in with the service pending, using the web flow on PLAY
                        // and the login screen otherwise; the result returns under
                        // REQUEST_REGISTRATION_PENDING. Any other code fails with the server
                        // message.
                        switch (errno)
                        {
                            case 14: {
                                AuthTokens tokenSet = response.getTokenSet();
                                getContextService().forwardEvent(response.getErrca(), tokenSet);
                                android.support.v4.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(purchaseFailed(service, response.getLocMsg()));
                                break;
                            }
                            case 61: {
                                if (ServerVariant.PLAY.enabled)
                                    SsoWebActivity.startWithService(PurchaseBaseActivity.this, null, false, WifiWebActivity.WifiChoice.ASK, REQUEST_REGISTRATION_PENDING, service);
                                else
                                    SSOLoginActivity.startPending(
                                            PurchaseBaseActivity.this, REQUEST_REGISTRATION_PENDING, service);

                                break;
                            }
                            case 64:
                                // Acts only on ORANGE: with Wi-Fi connected it opens the Wi-Fi
                                // control screen with the payment_do_wifi_disabled text, and
                                // otherwise it fails with payment_orange_network_required. Other
                                // variants send nothing for this code.
                                if (ServerVariant.ORANGE.enabled)
                                {
                                    if (PurchaseBaseActivity.this.isWifiConnected()) {
                                        WiFiControlSupportActivity.startWithMessage(PurchaseBaseActivity.this, PurchaseBaseActivity.this.getString(R.string.payment_do_wifi_disabled), REQUEST_WIFI_STATE, service);
                                    }
                                    else {
                                        android.support.v4.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(purchaseFailed(service, PurchaseBaseActivity.this.getString(R.string.payment_orange_network_required)));
                                    }
                                }
                                break;
                            default: {
                                android.support.v4.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(purchaseFailed(service, response.getLocMsg()));
                                break;
                            }
                        }
                    }
                    else
                    {
                        // Errors that carry no server detail fail with no message.
                        android.support.v4.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(purchaseFailed(service));
                    }
                }

                @Override
                public void handleResult(CancelableTask task, Object result)
                {
                    ProductConnectionRequest request = (ProductConnectionRequest) task;
                    SuggestedPlaceResponse response = (SuggestedPlaceResponse) result;
                    ServiceInfo service = request.getProduct();

                    // The response's "message" attribute, possibly null, goes into a success
                    // broadcast whose SMS status is marked as known.
                    String message = (String) response.getDefaultAttribute().values.get("message");

                    android.support.v4.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(purchaseSucceeded(service, message, false));
                }
            };
        }
        else
            return null;
    }

    public void showErrorDialog(ServiceInfo service, Integer messageId, boolean eulaChoice, String msg, boolean unknownSmsStatus) {
        // The alert text is built only when msg is null. With unknownSmsStatus, the service's
        // unknownSmsStatusMsg is used, falling back to a stock text plus the resource text on a
        // new line. Otherwise service.success or service.failure is chosen by eulaChoice, plus the
        // resource text; for example, "Payment failed" and a resource text of "Try later" give
        // "Payment failed\nTry later".
        if (msg == null)
        {
            String txt = messageId == null ? null : getString(messageId);

            if (unknownSmsStatus)
            {
                msg = service.unknownSmsStatusMsg;
                if (!FormatUtils.isNotBlank(msg))
                {
                    msg = getString(R.string.unknown_sms_status_fallback) +
                            (txt == null ? "" : "\n" + txt);
                }
            }
            else
            {
                msg = (eulaChoice ? service.success : service.failure)
                        + (txt == null ? "" : "\n" + txt);
            }
        }

        // A blank text skips the alert and retries at once. The alert cannot be cancelled, so the
        // retry only runs through OK, and it then receives a null msg.
        if (FormatUtils.isNotBlank(msg))
        {
            new CompatAlertBuilder(this)
                    .setTitle(R.string.information)
                    .setView(CompatAlertBuilder.createMessageView(this, msg))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();

                            retryPurchase(eulaChoice, service, messageId, null, unknownSmsStatus);
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
        else
            retryPurchase(eulaChoice, service, messageId, msg, unknownSmsStatus);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The receiver is created before the saved flags are restored and is registered last. It
        // parks each broadcast in receivedIntent so that the REQUEST_WIFI_PENDING_RESULT return
        // can handle it once wifiPending has been cleared.
        purchaseReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                receivedIntent = intent;
                if (wifiPending)
                    WiFiControlSupportActivity.startWithSilentMode(PurchaseBaseActivity.this, REQUEST_WIFI_PENDING_RESULT, false);
                else
                    handleSmsResult(receivedIntent);
            }
        };

        if (savedInstanceState != null)
        {
            grantingPermission = savedInstanceState.getBoolean(PARAM_GRANTING_PERMISSION);
            skipServicesSizeCheck = savedInstanceState.getBoolean(PARAM_SKIP_SERVICES_SIZE_CHECK);
            onlyOneServiceMode = savedInstanceState.getBoolean(PARAM_ONLY_ONE_SERVICE_MODE);
        }

        getBroadcastManager().registerReceiver(purchaseReceiver, new IntentFilter(ACTION_PURCHASE_FINISHED));
    }

    @Override
    public void onDestroy()
    {
        // Unregistered before the superclass teardown, so that no purchase broadcast reaches a
        // destroyed activity.
        getBroadcastManager().unregisterReceiver(purchaseReceiver);
        purchaseReceiver = null;

        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        JobExecutor jobExecutor = getTaskHost();
        // Removes the listener entry keyed by this activity's class from the executor's queue
        // while the screen is paused.
        if (jobExecutor != null)
            jobExecutor.jobQueue.listeners.remove(this.getClass());
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Stored before the superclass call; onCreate restores them only when a saved bundle
        // exists, so a fresh start leaves all three false.
        outState.putBoolean(PARAM_GRANTING_PERMISSION, grantingPermission);
        outState.putBoolean(PARAM_SKIP_SERVICES_SIZE_CHECK, skipServicesSizeCheck);
        outState.putBoolean(PARAM_ONLY_ONE_SERVICE_MODE, onlyOneServiceMode);
        super.onSaveInstanceState(outState);
    }

    public boolean isWifiConnected() {
        // True only when Wi-Fi is enabled and the Wi-Fi network is connected; a missing
        // ConnectivityManager or network info counts as not connected.
        if (((ConnectivityMonitor) connectivityHelper).isWifiEnabled())
        {
            ConnectivityManager connectivityManager = ((ConnectivityMonitor) connectivityHelper).connectivityManager;
            NetworkInfo networkInfo = connectivityManager != null
                ? connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
            return networkInfo != null && networkInfo.isConnected();
        }
        return false;
    }
}
