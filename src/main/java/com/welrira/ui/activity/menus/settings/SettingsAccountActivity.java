/*
 * Builds the account settings list from the login-type flags and the registration state, and runs
 * the actions behind each item. Facebook login results reach the FacebookSessionTracker through
 * the SDK's CallbackManager, and handleActivityResult passes the results on to it. The MSISDN item
 * shows a value that a StatusRequest fills in, and the variant item sends a VariantRequest after
 * the user confirms. As a JobFactory, the activity supplies the listeners for both requests.
 * Listeners are attached in onServiceBound and removed in onPause. msisdnInfo and the tracker's
 * state survive recreation through the saved instance state.
 */
package com.welrira.ui.activity.menus.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.registration.AccountEnterEmailActivity;
import com.welrira.ui.activity.search.PointsListFragmentActivity;

import app.injection.FlavorFlags;
import app.injection.LoginType;
import app.injection.ServerVariant;
import app.error.ResourceError;
import app.preferences.BasePreferences;
import app.preferences.ExceptionPreference;
import app.net.transport.Packet;
import game.response.messages.MsisdnResponse;
import game.response.messages.AttributeResponse;
import app.request.ApiRequest;
import app.request.CancelableTask;
import app.request.StatusRequest;
import app.request.VariantRequest;
import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsLabel;
import app.analytics3.AnalyticsScreen;
import app.analytics3.AnalyticsTracker;
import app.analytics3.EventTracker;
import app.core.service.ErrorPolicySettings;
import app.network.session.NetworkErrorPresenter;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import g.a.b.t.menu.IconMenuItem;
import g.a.b.t.menu.MenuItem2;
import app.listing.KeyboardHelper;
import app.listing.ListingFragment;
import app.ui.points.PointListFragment;
import app.profile.account.CrashThread;
import app.profile.account.FacebookAccountDialog;
import app.profile.account.FacebookSessionTracker;
import app.profile.account.ProfileActivityBase;
import app.util.FormatUtils;
import app.core.brand.Variant;
import app.ui3.CompatAlertBuilder;
import app.ui3.CustomToast;
import app.ui3.ListItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class SettingsAccountActivity extends ListingFragment implements JobFactory  {

    /**
     * Holds one of four things: null when never fetched, the please-wait text while a request is
     * running, the no_data text after a failure or an empty answer, or else the number itself.
     */
    public String msisdnInfo;
    /**
     * Set only when the MSISDN item is added; refreshMsisdnInfo does nothing while it is false.
     */
    public boolean msisdnRequested;
    public FacebookSessionTracker sessionTracker;
    public CallbackManager callbackManager;
    /**
     * Rebuilt on each createItems call; onListItemClick looks up the clicked position in this
     * list.
     */
    public List<MenuItem2> menuItems;
    /**
     * Kept so that onAppVariantChanged can remove the old variant item from the adapter before
     * adding a new one.
     */
    public MenuItem2 serviceItem;

    @Override
    public int getTitleResource() {
        return R.string.registration;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.grinch).setVisibility(View.VISIBLE);

        new KeyboardHelper(this).attach();

        if (savedInstanceState != null) {
            // Restores the value saved in onSaveInstanceState, so a known number is not fetched
            // again after recreation.
            msisdnInfo = savedInstanceState.getString("extra.msisdn_info", null);
        }

        // The tracker sends its jobs through this activity's task host.
        sessionTracker = new FacebookSessionTracker(this) {

            @Override
            public JobExecutor getTrackerService() {
                return getController(SettingsAccountActivity.this);
            }
        };
        sessionTracker.restoreState(savedInstanceState);

        // When Facebook is disabled, callbackManager stays null, which handleActivityResult checks
        // before forwarding.
        if (isFacebookEnabled()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult result) {
                    final AccessToken accessToken = result.getAccessToken();
                    getSessionTracker(SettingsAccountActivity.this).checkLoginState(accessToken, SettingsAccountActivity.this);

                }

                @Override
                public void onCancel() {
                    // A cancelled login still re-checks the current token, which may be null.
                    final AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    sessionTracker.checkLoginState(accessToken, SettingsAccountActivity.this);
                }

                @Override
                public void onError(FacebookException exception) {
                    new CustomToast(SettingsAccountActivity.this, R.string.facebook_error, Toast.LENGTH_LONG).toast.show();
                }
            });

            // An existing token is checked at start so the tracker reflects a login made earlier.
            final AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null) {
                sessionTracker.checkLoginState(accessToken, this);
            }
        }
    }

    @Override
    public void onPause() {
        JobExecutor controller = getController(this);
        if (controller != null) {
            // Listeners are removed by class key, for both this activity and the tracker's class.
            controller.jobQueue.listeners.remove(SettingsAccountActivity.class);
        }

        FacebookSessionTracker tracker = sessionTracker;
        JobExecutor requestController = tracker.getTrackerService();
        if (requestController != null) {
            requestController.jobQueue.listeners.remove(tracker.getClass());
        }

        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FacebookSessionTracker tracker = sessionTracker;
        // Saves all three tracker fields under prefixed keys, plus msisdnInfo.
        outState.putBoolean("FacebookSessionTracker_state.logged_in", tracker.loggedIn);
        outState.putString("FacebookSessionTracker_state.last_sent_identifier", tracker.lastSentIdentifier);
        outState.putBoolean("FacebookSessionTracker_state.verbose", tracker.verbose);

        outState.putString("extra.msisdn_info", msisdnInfo);
    }

    public static JobExecutor getController(SettingsAccountActivity activity) {
        return activity.getTaskHost();
    }

    @Override
    public void onAppVariantChanged() {
        updateImageContainer();
        // The item is added and removed on the adapter directly, without rebuilding the list.
        ArrayAdapter adapter = (ListItemAdapter) getListAdapter();
        if (serviceItem != null) {
            adapter.remove(serviceItem);
        }
        // When the variant key does not resolve, v is null, so the old item is removed and nothing
        // replaces it.
        Variant v = Variant.fromKey(getAppVariant());
        serviceItem = v == null ? null : new MenuItem2(
            v.logo.disableLabel,
            (view) -> {
            trackLabel(v.analytics.trackingGroup);
            // The confirmation is only shown while the activity is resumed.
            if (isActivityResumed()) {
                new CompatAlertBuilder(SettingsAccountActivity.this)
                    .setTitle(R.string.confirm)
                    .setMessage(v.logo.confirmLabel)
                    .setNegativeButton(R.string.no, null)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                    JobExecutor controller = getController(SettingsAccountActivity.this);
                    if (controller != null) {
                        // VariantRequest is sent with null; its result goes to the VariantRequest
                        // listener from createListener. The dialog is dismissed only when a
                        // controller exists.
                        controller.executeSequentialWithWait(
                            new VariantRequest(null),
                            SettingsAccountActivity.this,
                            SettingsAccountActivity.this,
                            getString(R.string.please_wait));
                        dialog.dismiss();
                    }
                }).show();
            }

        });

        if (serviceItem != null) {
            adapter.add(serviceItem);
        }
    }

    public static FacebookSessionTracker getSessionTracker(SettingsAccountActivity activity) {
        return activity.sessionTracker;
    }

    public final void addServiceCodeItem() {
        menuItems.add(new MenuItem2(
            R.string.enter_service_code,
            (view) -> {
            trackLabel(AnalyticsLabel.CODE);
            ServiceCodeActivity.Companion.start(this);
        }));
    }

    public final void addFacebookItem() {
        if (isFacebookEnabled()) {
            menuItems.add(new IconMenuItem(
                getString(R.string.facebook_account),
                null,
                null,
                R.drawable.facebook_logo_blue,
                (view) -> {
                trackLabel(AnalyticsLabel.FB);
                FacebookSessionTracker tracker = sessionTracker;
                // verbose is set before the check so that this click-driven check runs with
                // verbose on.
                tracker.verbose = true;
                tracker.checkLoginState(AccessToken.getCurrentAccessToken(), this);

                FacebookAccountDialog.newInstance(R.string.facebook_dialog_text)
                                     .show(getSupportFragmentManager(), "facebook_dialog");
            },
                0));
        }
    }
    public final void addMsisdnItem() {
        msisdnRequested = true;
        // Shows the please-wait text until a number or the no_data text has been stored.
        final String value = FormatUtils.isEmpty(msisdnInfo) ? getString(R.string.please_wait) : msisdnInfo;
        menuItems.add(new MenuItem2(
            getString(R.string.msisdn_info_title),
            value,
            (view) -> {
                // A forced refresh sends a new request only when the last lookup ended in no_data.
                refreshMsisdnInfo(getContextService(), true);
            },
            0));
    }

    public final void addConsentsItem() {
        menuItems.add(new MenuItem2(
            R.string.my_consents,
            (view) -> {
            trackLabel(AnalyticsLabel.MY_CONSENTS);
            if (isActivityResumed()) {
                launchActivity(MyConsentsActivity.class);
            }
        }));
    }

    public final void addCtAgreementItem() {
        menuItems.add(new MenuItem2(
            R.string.my_ct_title,
            (view) -> {
            if (isActivityResumed()) {
                MyCtAgreementActivity.start(this);
            }
        }));
    }

    public final void addProfileItem() {
        menuItems.add(new MenuItem2(
            R.string.my_profile,
            (view) -> {
            trackLabel(AnalyticsLabel.MY_PROFILE);
            if (isActivityResumed()) {
                launchActivity(ProfileActivityBase.getProfileActivityClass());
            }
        }));
    }

    public final void addSharingItem() {
        menuItems.add(new MenuItem2(
            R.string.sharing_location_agreement_title,
            (view) -> {
            if (isActivityResumed()) {
                SharingMyLocationActivity.start(this);
            }
        }));
    }

    public final void addVoiceNotesItem() {
        menuItems.add(new MenuItem2(
            R.string.voice_notes,
            (view) -> VoiceNotesActivity.start(this)));
    }

    public static void refreshService(SettingsAccountActivity activity, ContextService service) {
        activity.reloadItems(service);
    }

    /**
     * Stores the value and returns it; AccountDataCallback uses it to update the label.
     */
    public static String setMsisdnInfo(SettingsAccountActivity activity, String info) {
        activity.msisdnInfo = info;
        return info;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            // Forwards activity results so the LoginManager callback registered in onCreate
            // receives the login outcome.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Added only when the user has named waypoints, which createItems passes in as a flag.
     */
    public final void addMonapiItem(boolean hasReceivedNotifications) {
        if (hasReceivedNotifications) {
            menuItems.add(new MenuItem2(
                R.string.monapi_show_msgs,
                (view) -> startActivity(
                    PointsListFragmentActivity.createIntent(
                        this, PointListFragment.ListType.RECEIVED, -1))));
        }
    }

    public final void addPurchasedServicesItem(int labelId) {
        menuItems.add(new MenuItem2(
            labelId,
            (view) -> SettingsAccountServicesActivity.start(
                this, 0, AnalyticsScreen.MENU, AnalyticsAction.MY_ACCOUNT)));
    }

    @Override
    public void onServiceBound(boolean visible, ContextService service) {
        super.onServiceBound(visible, service);

        FacebookSessionTracker sessionTracker = getSessionTracker(this);
        // Both the tracker and this activity are attached as job listeners here and removed again
        // in onPause.
        sessionTracker.getTrackerService().jobQueue.attach(sessionTracker, false);

        service.getJobExecutor().jobQueue.attach(this, false);

        // Not forced, so an earlier no_data result is kept and not fetched again.
        refreshMsisdnInfo(service, false);
    }

    /**
     * The flags are tried in order: MSISDN, EMAIL, SSO, then the default. Only the first enabled
     * one decides the items. Outside the EMAIL branch, a logged-out user gets an empty list.
     * Example: with EMAIL enabled and no registration, the list holds only the monapi item, and
     * only if waypoints exist.
     */
    @Override
    public List<MenuItem2> createItems(ContextService service) {
        menuItems = new ArrayList<>();

        boolean loggedIn = service.getRegistrationManager().isRegistered();

        boolean hasReceivedNotifications = !service.syncManager.userLocations.getNamedWaypoints().isEmpty();

        if (LoginType.MSISDN.enabled) {
            if (loggedIn) {
                addMsisdnItem();

                addPurchasedServicesItem(R.string.purchased_services);
                addServiceCodeItem();

                // addFacebookItem checks isFacebookEnabled again itself, so this outer check is
                // redundant but harmless.
                if (isFacebookEnabled()) {
                    addFacebookItem();
                }

                addMonapiItem(hasReceivedNotifications);

                // The CT agreement item is left out when that server-variant flag is on.
                if (!ServerVariant.ORANGE.enabled) {
                    addCtAgreementItem();
                }

                if (FlavorFlags.sharingEnabled) {
                    addSharingItem();
                }
            }
        }
        else if (LoginType.EMAIL.enabled) {
            if (loggedIn) {
                addProfileItem();
                addConsentsItem();

                addPurchasedServicesItem(R.string.purchased_services);
                addServiceCodeItem();

                addFacebookItem();

                addVoiceNotesItem();

                ErrorPolicySettings errorPolicy = new ErrorPolicySettings(service);
                ExceptionPreference preference = ExceptionPreference.THROW_EXCEPTION;
                BasePreferences preferences = errorPolicy.source;
                // The crash item appears only when the preference is stored and set to true.
                if (preferences.contains(preference)
                        && errorPolicy.source.getBoolean(preference)) {
                    menuItems.add(new MenuItem2(
                        R.string.cf_throw_exception,
                        (view) -> new CrashThread(this).start()));
                }
            }
            // This call is outside the login check, so it runs for logged-out EMAIL users as well.
            addMonapiItem(hasReceivedNotifications);

            if (loggedIn) {
                // serviceItem is assigned here so that a later onAppVariantChanged can remove this
                // item.
                serviceItem = createServiceItem(Variant.fromKey(getAppVariant()));
                if (serviceItem != null) {
                    menuItems.add(serviceItem);
                }
            }
        }
        else if (FlavorFlags.ssoLoginConfigured) {
            if (loggedIn) {
                addMsisdnItem();

                addPurchasedServicesItem(R.string.purchased_services);
                addServiceCodeItem();

                menuItems.add(new MenuItem2(
                    R.string.email_registration_info,
                    (view) -> launchActivity(AccountEnterEmailActivity.class)));

                addMonapiItem(hasReceivedNotifications);

                addCtAgreementItem();
                addSharingItem();
            }
        }
        else if (loggedIn) {
                addProfileItem();
                addConsentsItem();

                addPurchasedServicesItem(R.string.purchased_services);
                addServiceCodeItem();

                addVoiceNotesItem();

                addMonapiItem(hasReceivedNotifications);
        }

        return menuItems;
    }

    public final void refreshMsisdnInfo(ContextService service, boolean force) {
        if (!msisdnRequested) {
            return;
        }

        final String dataMissing = getString(R.string.no_data);
        final String waitFor = getString(R.string.please_wait);

        final boolean serviceAvailable = service != null;
        final boolean msisdnMissing = msisdnInfo == null;
        // Example: when msisdnInfo holds the no_data text, force=false sends nothing and
        // force=true sends a request. While the please-wait text is stored, neither condition
        // matches, so a running request is not duplicated.
        final boolean msisdnUnknown = force && dataMissing.equals(msisdnInfo);

        // Ask again only when nothing is known yet or a forced refresh follows a failed lookup
        if (serviceAvailable && (msisdnMissing || msisdnUnknown)) {
            // The placeholder is stored before the reload so that the item shows that it is
            // waiting.
            msisdnInfo = waitFor;
            reloadItems(service);
            service.getJobExecutor().executeJob(new StatusRequest(), this);
        }
    }

    public final MenuItem2 createServiceItem(Variant variant) {
        if (variant == null) return null;

        return new MenuItem2(variant.logo.disableLabel, (View view) -> {
            trackLabel(variant.analytics.trackingGroup);
            if (isActivityResumed()) {
                new CompatAlertBuilder(this)
                    .setTitle(R.string.confirm)
                    .setMessage(variant.logo.confirmLabel)
                    .setNegativeButton(R.string.no, null)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        JobExecutor controller = getController(this);
                        if (controller != null) {
                            controller.executeSequentialWithWait(
                                new VariantRequest(null),
                                this,
                                this,
                                getString(R.string.please_wait));
                            dialog.dismiss();
                        }
                    }).show();
            }

        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The position comes from the adapter; this assumes the adapter and menuItems are in the
        // same order.
        View.OnClickListener clickListener = menuItems.get(position).clickListener;
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public final void trackLabel(AnalyticsLabel label) {
        // Builds an event for the MENU screen and the MY_ACCOUNT action, adds the label, then
        // builds and dispatches it.
        AnalyticsTracker tracker = new EventTracker(getApplication())
            .trackScreen(AnalyticsScreen.MENU)
            .trackAction(AnalyticsAction.MY_ACCOUNT);

        tracker.trackLabel(label);
        tracker.tracker.build();

        ((EventTracker) tracker).dispatch();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T task) {
        if (task instanceof VariantRequest) {
            return (JobListener) new ContextCallback() {

                @Override
                public void onResult(CancelableTask requestTask, Object object) {
                    VariantRequest request = (VariantRequest) requestTask;
                    Packet response = (AttributeResponse) object;
                    final String appVariant = (String) response.getData().entries.get("variant");
                    // The returned variant is applied and the list rebuilt; a non-blank message is
                    // then shown in an alert.
                    setAppVariant(appVariant);
                    refreshService(SettingsAccountActivity.this, getContextService());

                    String message = (String) response.getData().entries.get("message");
                    if (FormatUtils.isNotBlank(message)) {
                        new CompatAlertBuilder(SettingsAccountActivity.this)
                            .setTitle(R.string.information)
                            .setMessage(message)
                            .setPositiveButton(R.string.ok, null).show();
                    }

                    // Posted through a Handler on the current thread's looper, so the image update
                    // runs after the current callback has returned.
                    new Handler().post(() -> updateImageContainer());
                }
            };
        } else if (task instanceof StatusRequest) {
            return (JobListener) new AccountDataCallback();
        }
        return null;
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String taskId, boolean cancelled, T task) {
    }


    /**
     * Reads the context service and the no_data text when the callback is created. Both outcomes
     * store a label and reload, but only when the service is non-null. An empty number is shown as
     * no_data.
     */
    public class AccountDataCallback extends ContextCallback {

        public final ContextService service = getContextService();
        public final String dataMissing = getString(R.string.no_data);

        @Override
        public void onError(CancelableTask requestTask, ResourceError error) {
            final ApiRequest<?> request = (ApiRequest<?>) requestTask;

            // The error toast is shown even when there is no service to reload.
            NetworkErrorPresenter.showToast(error, SettingsAccountActivity.this, toastAbove);

            if (service != null) {
                setMsisdnInfo(SettingsAccountActivity.this, dataMissing);
                reloadItems(service);
            }
        }

        @Override
        public void onResult(CancelableTask requestTask, Object response) {
            final ApiRequest<?> request = (ApiRequest<?>) requestTask;
            final MsisdnResponse msisdnResponse = (MsisdnResponse) response;

            if (service != null) {
                final String msisdn = msisdnResponse.getMsisdn();
                setMsisdnInfo(SettingsAccountActivity.this, FormatUtils.isEmpty(msisdn) ? dataMissing : msisdn);
                reloadItems(service);
            }
        }
    }

    @Override
    public boolean isAlwaysReload() {
        // Always true, so the list is rebuilt from createItems each time, as refreshMsisdnInfo
        // relies on.
        return true;
    }
}
