/*
 * Base for the app's screens that ties each activity to the background core service and to the
 * permission flow. onStart starts the service. onResume binds it through a CoreServiceConnection
 * and registers the preference and roaming listeners. onServiceBound then attaches the backlight,
 * dialog helper, token handler and tracked fragments, and runs the queued startup tasks. onPause
 * detaches, unregisters and unbinds again, and first sends any pending favourite-location changes
 * to the server. Work that needs the service waits in startupTasks or resumeTasks, and activity
 * results that arrive too early are kept in pendingResult. Permission callbacks pass to a
 * PermissionHandler built in onCreate.
 */
package app.listing;

import navi.notify.Notifications;
import android.support.v4.content.res.ResourcesCompat;
import app.util.PlatformUtils;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.WindowManager;

import com.welrira.Application;
import com.welrira.WelriRa.R;
import com.welrira.constents.UserConsentParcelable;
import com.welrira.scribe.model.LifecycleState;
import com.welrira.scribe.model.events.LifecycleEvent;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.RoamingWarningActivity;
import com.welrira.ui.activity.misc.ReportCrashActivity;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.view.ExpansiveImageContainer;

import app.search2.SearchMarker;
import app.job.JobExecutor;
import app.job.JobListener;
import app.job.JobTarget;
import app.ui3.CompatAlertBuilder;
import app.request.CancelableTask;
import app.request.ListRequest;
import app.request.OperationsRequest;
import app.request.PromptAnswerRequest;
import app.data.LocationStore;
import app.domain.Marker;
import app.domain.Screen;
import app.model2.Prompt;
import app.model2.WebplannerRouteDeclaration;
import app.model2.FavoriteLocationChange;
import app.server.request.TrafficRequest;
import app.json.JsonObject;
import app.billing.market.ContextServiceLauncher;
import app.core.service.AbstractCoreService;
import app.core.service.CrashReporter;
import app.core.service.NavigationController;
import app.core.service.RoamingMonitor;
import app.core.service.ServiceAction;
import app.core.service.ServiceBoundReceiver;
import app.logs.wrapper.LogEventSender;
import app.logs.wrapper.LogEventSenderApi;
import app.notifications.NotificationCenter;
import app.telrorel.NotificationFactory;
import app.telrorel.NotificationSource;
import app.preferences.AppPreference;
import app.preferences.BasePreferences;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;
import app.permission.PermissionCallbacks;
import app.permission.PermissionFilter;
import app.permission.check.ContextPermissionChecker;
import app.permission.check.PermissionChecker;
import app.permission.model.PermissionCategory;
import app.crash.CrashReportMode;
import app.crash.UncaughtExceptionReporter;
import app.error.ResourceError;
import app.backlight.BacklightManager;
import app.log.RemoteLogger;
import app.resources.StringResources;
import app.consents.ConsentsHelper;
import app.consents.UserConsentHelper;
import app.dialogs.MessageFromServiceDialog;
import app.dialogs.UserConsentDialog;
import app.util.ActivityListener;
import app.util.FormatUtils;
import app.analytics.firebase.FirebaseEvent;
import game.response.messages.TrafficResponse;
import game.response.messages.ResponseType131096;
import g.a.vg.messages.MessageCallback;
import g.a.vg.messages.NaviMessagesManager;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseActivity extends UserTracker implements MessageCallback, ActivityHost,
        JobTarget, FragmentHost, UncaughtExceptionReporter, ServerMessageListener,
        UserConsentDialog.OnUserConsentDialogActionListener, PermissionHost, PermissionCallbacks, DataSourceHolder {

    /**
     * Created with the activity, so it posts to the thread that built it, the main thread for
     * activities; onActivityResult defers result handling through it.
     */
    public final Handler handler = new Handler();
    public final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(this.getClass());
    /**
     * Built in onCreate and returned by getPreferences; it holds the location-permission flags
     * read in onResume and checkLocationPermissions.
     */
    public DefaultPreferences settings;
    /**
     * Built in onCreate after userTracker is set, because the handler is given it; the permission
     * callbacks below forward to it.
     */
    public PermissionHandler delegate;
    /**
     * Holds the app variant and other AppPreference values; variantChangeListener is added to it
     * in onResume and removed in onPause.
     */
    public PersistentPreferences variantStore;
    /**
     * Created in onResume and set to null in onPause; while it is null getContextService returns
     * null, which is how the methods below tell that no service is available.
     */
    public ContextServiceLauncher serviceConnection;
    public Marker modelState;
    /** Set by the application component's injector for this screen. */
    public dagger.android.DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentProvider;
    public dagger.android.DispatchingAndroidInjector<android.app.Fragment> fragmentProvider;
    /** Set with the two injectors above by ActivityInjectorRegistry for the screens it injects. */
    public app.analytics.LicenseChecker dataFactory;
    public Object client;
    public Object clock;
    /**
     * Run once by onPostResume and then cleared; as a HashSet it runs them in no fixed order and
     * keeps a single copy of equal tasks.
     */
    public final Set<Runnable> resumeTasks = new HashSet<Runnable>();
    /**
     * Work that waits for the core service; onServiceBound runs and clears it, and
     * scheduleLocationCheck queues itself here when no service is bound.
     */
    public final Set<Runnable> startupTasks = new HashSet<Runnable>();
    /**
     * Connected in onServiceBound and disconnected in onPause, and only when it implements
     * ActivityListener.
     */
    public SearchMarker backgroundTask;
    /**
     * Taken from the service in onServiceBound and detached and cleared in onPause, so it is null
     * while the screen is not bound.
     */
    public ConsentsHelper dialogManager;
    /**
     * Created lazily by getAttachedFragments as a LinkedHashSet, so fragments get onReady in
     * attach order and each only once.
     */
    public Collection<ActivityAware> attachedFragments;
    /**
     * A result that onActivityResult could not handle yet; a later result overwrites it, and
     * replayResult handles it once the screen is resumed.
     */
    public PendingResult pendingResult;
    /** Set once the core service has been bound to this screen: later bindings are not initial. */
    public boolean hasPendingFlag;
    /**
     * True from onPostResume until onPause; activity results, server prompts and isAttached all
     * check it.
     */
    public boolean resumed;
    /**
     * Set by killApp; volatile so that threads other than the one calling killApp see the change.
     */
    public volatile boolean exiting;
    /**
     * Bound to this activity as its context; showAutostartNotification builds its notification
     * with it.
     */
    public final NotificationSource notifier = new NotificationFactory(this);
    /**
     * Taken from the application in onCreate; each lifecycle method casts it to LogEventSender and
     * sends a LifecycleEvent through it.
     */
    public LogEventSenderApi lifecycleLogger;

    /**
     * Returns null whenever no connection object exists, which is the case before onResume binds
     * and after onPause unbinds.
     */
    public ContextService getContextService() {
        return serviceConnection != null ? serviceConnection.getConnectedService() : null;
    }

    /**
     * Task callback that uses this activity as its context; the flag goes to ContextTask
     * unchanged, and the no-argument constructor passes false.
     */
    public abstract class ContextCallback<V, T extends CancelableTask<V>> extends ContextTask<V, T> {

        public ContextCallback() {
            super(BaseActivity.this, false);
        }

        public ContextCallback(boolean flag) {
            super(BaseActivity.this, flag);
        }

    }

    /**
     * Hands an analytics event to the app's analytics bridge.
     */
    public void trackEvent(FirebaseEvent event) {
        // userTracker is set from the application in onCreate, so an event tracked before that, or
        // when the application is not the app's own Application, is dropped.
        if (userTracker != null) {
            userTracker.invoke(event);
        }
    }

    /**
     * The warning is skipped only when a service is bound and reports isFromSettings; with no
     * service bound it is always launched.
     */
    public void showRoamingWarning() {
        AbstractCoreService core = getContextService();
        if (core == null || !core.isFromSettings()) RoamingWarningActivity.launch(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lifecycle tracker and analytics bridge are read before the PermissionHandler is
        // built below, since the handler is given userTracker.
        final Application application = Application.asNaviApplication(getApplication());
        if (application != null) {
            lifecycleLogger = application.getLifecycleTracker();
            // The permission flow reports its analytics events to the app's analytics bridge.
            userTracker = application.getAnalyticsBridge();
        }

        ((LogEventSender) lifecycleLogger).sendEvent(new LifecycleEvent(
                this.getLocalClassName(),
                LifecycleState.CREATED,
                RoamingMonitor.toScreenOrientation(this.getResources().getConfiguration().orientation),
                "onCreate @ " + this,
                this + " called onCreate"));
        logger.error("onCreate @ {}", this);
        super.onCreate(savedInstanceState);
        this.variantStore = new PersistentPreferences(this);
        settings = new DefaultPreferences(this);
        delegate = new PermissionHandler(this, userTracker);
        // Restores the permission dialogs that onSaveInstanceState saved; on a fresh start
        // savedInstanceState is null.
        delegate.initDialogs(savedInstanceState, this);
        // While this screen is shown, the hardware volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Where the platform supports it, the status and navigation bars are painted black;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the colors to apply.
        if (PlatformUtils.supportsStatusBarColor()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
            getWindow().setNavigationBarColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
        }
        setTitle(null);
        // Lets the screen show over a non-secure keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        // During monkey test runs, a view that swallows every touch is laid over the status bar so
        // that random taps can't reach it.
        if (ActivityManager.isUserAMonkey()) {
            final WindowManager winManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            final WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
            final int resId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // The overlay spans the full width.
            localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The height comes from the platform's status_bar_height dimen, so the overlay covers
            // just the status bar.
            localLayoutParams.height = this.getResources().getDimensionPixelSize(resId);
            localLayoutParams.format = PixelFormat.TRANSPARENT;
            // The system error window type puts the overlay above other windows; because it is not
            // focusable and not touch modal, touches outside it still reach the screen.
            localLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            localLayoutParams.gravity = Gravity.TOP;
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            final StatusBarBlockerView localView = new StatusBarBlockerView(this, this);
            // The platform can refuse to add such a window; the failure is only logged and the
            // screen carries on without the overlay.
            try {
                if (winManager != null) winManager.addView(localView, localLayoutParams);
            } catch (final Exception e) {
                logger.debug("Error while disabling status bar for monkey tests", e);
            }
        }
    }

    @Override
    public void onDestroy() {
        ((LogEventSender) lifecycleLogger).sendEvent(new LifecycleEvent(
                this.getLocalClassName(),
                LifecycleState.DESTROYED,
                RoamingMonitor.toScreenOrientation(this.getResources().getConfiguration().orientation),
                "onDestroy @ " + this,
                this + " called onDestroy"));
        logger.debug("onDestroy @ {}", this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The launch intent carries this screen's intent and records whether the bluetooth
        // autostart receiver started the screen, which tells the service whether to initialize on
        // start.
        final Intent launchIntent = ContextServiceLauncher.buildLaunchIntent(this, this.getIntent());
        launchIntent.putExtra("param_initialize_service_on_start", this.getIntent().getBooleanExtra("com.welrira.bluetooth.BluetoothAutostartReceiver.EXTRA_STARTED_BY_BLUETOOTH", false));
        // From Android O on, a service started by the app has to be started as a foreground
        // service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForegroundService(launchIntent);
        } else {
            this.startService(launchIntent);
        }
    }

    @Override
    public final void killApp() {
        // Lets subclasses stop their own work first; the base hook does nothing.
        onPauseHook();
        AbstractCoreService core = getContextService();
        if (core != null) {
            // The core is flagged as shutting down before the KILL_ALL broadcast goes out.
            core.getCoreService().setShuttingDown(true);
        }
        exiting = true;
        // With this flag false, isLocationPermissionGranted returns false, so a later onResume
        // binds the service without re-checking location permission.
        getPreferences().putBoolean(PrefKey.SHOULD_CHECK_LOCATION_PERMISSION, false);
        ServiceAction.broadcastIntent(this, ServiceAction.KILL_ALL.createIntent());
    }

    public void onPauseHook() { }

    @Override
    public void onPause() {
        ((LogEventSender) lifecycleLogger).sendEvent(new LifecycleEvent(
                this.getLocalClassName(),
                LifecycleState.PAUSED,
                RoamingMonitor.toScreenOrientation(this.getResources().getConfiguration().orientation),
                "onPause @ " + this,
                this + " called onPause"));
        logger.debug("onPause @ {}", this);
        // remote log arguments are built but never sent
        RemoteLogger.Category category = RemoteLogger.Category.SYS;
        (new Object[1])[0] = this;
        // Everything in this block needs the bound service; without one, only the local receivers,
        // listeners and helpers below are released.
        AbstractCoreService core = getContextService();
        if (core != null) {
            // Service notifications stop targeting this screen.
            core.getNotifications().target = null;
            JobExecutor jobExecutor = getTaskHost();
            NavigationController controller = core.getNavigationController();
            LocationStore locationStore = controller.dataStore.userLocations.routeModel;
            // Favourite-location changes are sent together as one OperationsRequest. For example,
            // three queued changes become a three-element array in a single request. Nothing is
            // sent when the list is empty or no executor is available, and the list itself is not
            // cleared here.
            locationStore.dirty = false;
            FavoriteLocationChange[] changes;
            if (locationStore.changes.isEmpty()) {
                changes = null;
            } else {
                List pending = locationStore.changes;
                changes = (FavoriteLocationChange[]) pending.toArray(new FavoriteLocationChange[pending.size()]);
            }
            if (changes != null && changes.length != 0) {
                OperationsRequest cmd = new OperationsRequest(changes);
                if (jobExecutor != null) {
                    jobExecutor.executeWithListener(new PauseListener(this), cmd, null);
                }
            }
            // Reverses the connectToActivity made in onServiceBound.
            core.getTokenHandler().disconnectFromActivity();
        }
        if (backgroundTask instanceof ActivityListener) {
            ((ActivityListener) backgroundTask).disconnectFromActivity();
        }
        // After this, the consent callbacks have no helper until the next onServiceBound.
        if (dialogManager != null) {
            dialogManager.detachActivity();
            dialogManager = null;
        }
        if (serviceConnection != null) {
            // The connection may also be registered as a local broadcast receiver; it is
            // unregistered only in that case, and the flag is reset.
            if (serviceConnection.registered) {
                android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceConnection);
                serviceConnection.registered = false;
            }
            // Unbinds and drops the connection, so getContextService returns null from here on.
            unbindService(serviceConnection);
            serviceConnection = null;
        }
        getBroadcastManager().unregisterReceiver(roamingReceiver);
        this.settings.removeListener(this.variantChangeListener);
        variantStore.removeListener(variantChangeListener);
        super.onPause();
        // From here on, activity results are stored in pendingResult and server prompts are not
        // shown.
        resumed = false;
    }

    @Override
    public void onPostResume() {
        // resumed is set before the queued tasks run, so they see the screen as active.
        resumed = true;
        runPendingTasks(resumeTasks);
        super.onPostResume();
    }

    @Override
    public void onResume() {
        ((LogEventSender) lifecycleLogger).sendEvent(new LifecycleEvent(
                this.getLocalClassName(),
                LifecycleState.RESUMED,
                RoamingMonitor.toScreenOrientation(this.getResources().getConfiguration().orientation),
                "onResume @ " + this,
                this + " called onResume"));
        logger.debug("onResume @ {}", this);
        // remote log arguments are built but never sent
        RemoteLogger.Category category = RemoteLogger.Category.SYS;
        (new Object[1])[0] = this;
        super.onResume();
        // These listeners are removed in onPause, so they stay registered only while the screen is
        // in front.
        this.settings.addListener(this.variantChangeListener);
        variantStore.addListener(variantChangeListener);

        // Binding goes ahead unless the stored SHOULD_CHECK_LOCATION_PERMISSION flag is true and
        // the fine-location check then fails. When the flag is absent or false, or automatic
        // requests are blocked, no check is made.
        boolean checkLocationPermission = isLocationPermissionGranted() ? checkPermission("android.permission.ACCESS_FINE_LOCATION", false, true) : true;
        if (checkLocationPermission) {
            getBroadcastManager().registerReceiver(roamingReceiver, new IntentFilter("com.welrira.actions.ROAMING_ACTION"));
            updateImageContainer();
            Application application = Application.asNaviApplication(getApplication());
            // Hands the launching intent to the application and makes this screen the route for
            // the application's crash reporter.
            if (application != null) application.dispatchIntent(getIntent());
            if (application != null) application.crashReporter.route = this;
            // A new connection is made on every resume, matching the unbind and reset in onPause.
            serviceConnection = new CoreServiceConnection(this);
            bindService(ServiceBoundReceiver.wrapActivityIntent(this, serviceConnection.serviceClass, null), serviceConnection, Context.BIND_AUTO_CREATE);
        }
        // Runs whether or not the service was bound.
        showStartupNotifications();
    }

    public final boolean isLocationPermissionGranted() {
        // True only when the flag exists, is true, and automatic location requests are not
        // blocked.
        return getPreferences().contains(PrefKey.SHOULD_CHECK_LOCATION_PERMISSION) && getPreferences().getBoolean(PrefKey.SHOULD_CHECK_LOCATION_PERMISSION) && isLocationRequestAllowed();
    }

    public final void showStartupNotifications() {
        // Only cancels notification ids 10 and 11; it posts nothing.
        Notifications.cancel(this, 10);
        Notifications.cancel(this, 11);
    }

    public final void showForegroundNotification() {
        // Cancels id 9, the id showAutostartNotification posts under, so it removes the autostart
        // notification.
        Notifications.cancel(this, 9);
    }

    public final void showAutostartNotification() {
        NotificationFactory factory = (NotificationFactory) this.notifier;
        // The notification uses the app name as its title and the autostart text as its body.
        Notification notification = factory.buildNotification(factory.context.getString(R.string.name), factory.context.getString(R.string.autostart_message));
        Notifications.notify(factory.context, notification, 9);
    }

    /**
     * Registered on both preference stores, it reacts only to the APP_VARIANT key.
     */
    public final BasePreferences.ChangeListener variantChangeListener = (prefs, key) -> {
        if (key instanceof AppPreference && (AppPreference) key == AppPreference.APP_VARIANT) {
            onAppVariantChanged();
        }
    };

    public void onAppVariantChanged() {
        updateImageContainer();
    }

    public void updateImageContainer() {
        ExpansiveImageContainer c = (ExpansiveImageContainer) findViewById(R.id.expansive_image_container);
        // Screens without an expansive_image_container view skip the refresh.
        if (c != null) {
            c.refresh();
        }
    }

    public String getAppVariant() {
        return variantStore.getStringOrNull(AppPreference.APP_VARIANT);
    }

    public void setAppVariant(String variant) {
        // A null variant removes the key instead of storing null.
        if (variant != null) {
            variantStore.putString(AppPreference.APP_VARIANT, variant);
        } else {
            variantStore.remove(AppPreference.APP_VARIANT);
        }
    }

    public final PersistentPreferences getVariantStore() {
        return variantStore;
    }

    /**
     * Facebook sign-in and rankings run only in the store flavor with the
     * FACEBOOK_ANALYTICS_ENABLED setting on.
     */
    public boolean isFacebookEnabled() {
        // Both conditions must hold: the store flavor flag, and the FACEBOOK_ANALYTICS_ENABLED
        // value in variantStore.
        return app.injection.FlavorFlags.storeFlavor && variantStore.getBoolean(AppPreference.FACEBOOK_ANALYTICS_ENABLED);
    }

    public final BroadcastReceiver roamingReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // A missing extra counts as not roaming.
            final boolean isRoamInLowLevel = arg1.getBooleanExtra("isRoam", false);
            if (isRoamInLowLevel) {
                showRoamingWarning();
            }
        }
    };

    @Override
    public void onFragmentDetached(ActivityAware fragment) {
        // Reverses the tracking that onAttachFragment adds.
        getAttachedFragments().remove(fragment);
    }

    /**
     * True until the first checkLocationPermissions call, so only that first call shows the
     * permission message.
     */
    public boolean permissionChecked = true;

    public void checkLocationPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean checkLocationPermission = checkPermission("android.permission.ACCESS_FINE_LOCATION", false, permissionChecked);
            if (checkLocationPermission) {
                scheduleLocationCheck();
                // Sets the flag that makes onResume re-check fine location before binding.
                getPreferences().putBoolean(PrefKey.SHOULD_CHECK_LOCATION_PERMISSION, true);
            }
        } else {
            // Before Android M, permissions are granted at install time, so the check is scheduled
            // directly.
            scheduleLocationCheck();
        }

        permissionChecked = false;
        PermissionChecker c = delegate.rationaleChecker;

        // From Android Q, background location is a separate permission. It is asked for only when
        // fine location is granted, background location is denied, and automatic background
        // requests are not blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextPermissionChecker context = (ContextPermissionChecker) c;
            if (context.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION") && context.isPermissionDenied("android.permission.ACCESS_BACKGROUND_LOCATION") && isAutoBackgroundLocationAllowed()) {
                // The stored flag decides whether the message shows this time; it is then set to
                // false, so later calls don't show it unless the flag is set to true again.
                boolean shouldCheckBackground = getPreferences().getBoolean(PrefKey.SHOULD_CHECK_LOCATION_IN_BACKGROUND_PERMISSION);
                checkPermissionCategory(PermissionCategory.BACKGROUND_LOCATION, false, shouldCheckBackground, false);
                getPreferences().putBoolean(PrefKey.SHOULD_CHECK_LOCATION_IN_BACKGROUND_PERMISSION, false);
            }
        }
    }

    public final void scheduleLocationCheck() {
        AbstractCoreService core = getContextService();
        // With no service bound, the check waits in startupTasks until onServiceBound runs it.
        if (core == null) {
            startupTasks.add(this::scheduleLocationCheck);
        } else {
            core.startScheduler();
        }
    }

    @Override
    public void enableBacklight() {
        // Dereferences the service directly, so it expects a bound service; syncBacklight does the
        // same.
        getContextService().getRegistry().enableAutoBrightness();
    }

    @Override
    public void syncBacklight() {
        getContextService().getRegistry().syncAutoBrightness();
    }

    public Screen getMainScope() {
        return Screen._MAIN;
    }

    /**
     * Keeps the answer that was sent, so a retry and the stored preference use the same value.
     */
    public class ConsentCallback implements JobListener {
        public final boolean accepted;

        public ConsentCallback(boolean accepted) {
            this.accepted = accepted;
        }

        @Override
        public void onCanceled(CancelableTask task) {
            ListRequest cmd = (ListRequest) task;
        }

        @Override
        public void onError(CancelableTask task, ResourceError err) {
            ListRequest cmd = (ListRequest) task;
            // The error dialog offers a retry: Yes sends the same answer again, and No drops it.
            new CompatAlertBuilder(BaseActivity.this)
                    .setTitle(R.string.my_ct_title)
                    .setMessage(getString(R.string.my_ct_accept_error) + "\n\n" + err.describe(BaseActivity.this))
                    .setPositiveButton(R.string.yes, (dialog, which) -> sendEulaAcceptance(accepted))
                    .setNegativeButton(R.string.no, null)
                    .show();
        }

        @Override
        public void onResult(CancelableTask task, Object response) {
            ListRequest cmd = (ListRequest) task;
            TrafficResponse res = (TrafficResponse) response;
            // Stores the answer only after the server has confirmed it.
            getPreferences().putBoolean(PrefKey.INDIVIDUAL_CT_AGREEMENT, accepted);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved before super, so that initDialogs can restore the dialogs in onCreate.
        delegate.saveDialogState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Handled right away only when the screen is resumed with a service, or when consumeResult
        // claims the result. The post defers handling, and the inner check drops the result if the
        // screen paused in between. In any other case the result waits in pendingResult.
        if (resumed && getContextService() != null || consumeResult(requestCode, resultCode, data)) {
            handler.post(() -> {
                if (resumed) {
                    handleActivityResult(requestCode, resultCode, data);
                }
            });
        } else {
            pendingResult = new PendingResult(requestCode, resultCode, data);
        }
    }

    /**
     * Subclasses return true to have a result handled right away even when no service is bound;
     * the base returns false.
     */
    public boolean consumeResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * A stored result is handled only while the screen is resumed; otherwise this call does
     * nothing with it.
     */
    public void replayResult(PendingResult res) {
        if (resumed) {
            handleActivityResult(res.requestCode, res.resultCode, res.data);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1024 carries the EULA answer: RESULT_OK sends acceptance, and any other
        // result code sends refusal.
        if (requestCode == 1024) {
            sendEulaAcceptance(resultCode == RESULT_OK);
        } else if (getContextService().getTokenHandler().handleActivityResult(requestCode, resultCode, data)) {
            logger.debug("Result {} from request code {} handled by IEncodingTokenHandler", resultCode, requestCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void sendEulaAcceptance(final boolean accepted) {
        // The device time in milliseconds is sent with the answer as mobile.time.
        final long customMobileTime = System.currentTimeMillis();
        TrafficRequest cmd = new TrafficRequest();
        final JsonObject entry = cmd.getDefaultAttribute();
        entry.values.put("accepted.ct.eula", accepted);
        entry.values.put("mobile.time", customMobileTime);
        ListRequest request = new ListRequest(cmd);
        final ConsentCallback callback = new ConsentCallback(accepted);
        final JobExecutor jobExecutor = getTaskHost();
        // No executor means no bound service, and then nothing is sent.
        if (jobExecutor != null) {
            jobExecutor.executeWithDialogMessage(callback, request,
                    jobExecutor.context.getString(StringResources.please_wait), this);
        }
    }

    public NaviMessagesManager getRoutingState() {
        NavigationController core = getNavigationService();
        // Null when no service is bound.
        return core != null ? core.getServerMessages() : null;
    }

    public final NavigationController getNavigationService() {
        final AbstractCoreService core = getContextService();
        return core != null ? core.getNavigationController() : null;
    }

    public final boolean hasTelephony() {
        final TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // A device without a phone radio reports PHONE_TYPE_NONE.
        return telephony != null && telephony.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public boolean hasDialer() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"));
        // True if any installed activity handles a dial intent for a tel: URI; hasSmsApp does the
        // same for sms:.
        return getPackageManager().queryIntentActivities(intent, 0).size() > 0;
    }

    public boolean hasSmsApp() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:"));
        return getPackageManager().queryIntentActivities(intent, 0).size() > 0;
    }

    @Override
    public void forwardInfo(String message) {
        // Info and warning messages both start a permission request; forwardMessage opens the app
        // settings instead.
        delegate.requestPermission(message);
    }

    @Override
    public void forwardWarning(String message) {
        delegate.requestPermission(message);
    }

    @Override
    public void forwardMessage(String message) {
        delegate.openAppSettings(message);
    }

    public void onServiceBound(boolean automatic, ContextService service) {
        ((LogEventSender) lifecycleLogger).sendEvent(new LifecycleEvent(
                this.getLocalClassName(),
                LifecycleState.SERVICE_BOUND,
                RoamingMonitor.toScreenOrientation(this.getResources().getConfiguration().orientation),
                "onServiceBound @ " + this,
                this + " called onServiceBound"));
        logger.debug("onServicesBound @ {}", this);
        // The service's backlight manager, dialog helper and token handler are attached to this
        // screen here; onPause detaches the dialog helper and the token handler.
        BacklightManager backlightManager = service.getRegistry();
        backlightManager.attach(this);
        dialogManager = service.getRestoreState();
        dialogManager.attachActivity(this);
        service.getTokenHandler().connectToActivity(this);
        if (backgroundTask instanceof ActivityListener) {
            ((ActivityListener) backgroundTask).connectToActivity(this);
        }
        // If the phone is not idle when the service binds, the roaming warning is shown.
        if (!service.isPhoneIdle()) {
            showRoamingWarning();
        }
        // Startup tasks run before the fragments get onReady, so work queued while unbound is done
        // first.
        runPendingTasks(startupTasks);
        for (final ActivityAware fragment : getAttachedFragments()) {
            fragment.onReady();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Only ActivityAware fragments are tracked and attached; the set ignores a fragment it
        // already holds.
        if (fragment instanceof ActivityAware) {
            final ActivityAware activityFragment = (ActivityAware) fragment;
            getAttachedFragments().add(activityFragment);
            activityFragment.attach(this);
        }
        super.onAttachFragment(fragment);
    }

    public void addStartupTask(Runnable task) {
        startupTasks.add(task);
    }

    public final void launchActivity(Class<? extends Activity> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public final void launchActivityForResult(Class<? extends Activity> activityClass, int requestCode) {
        startActivityForResult(new Intent(this, activityClass), requestCode);
    }

    public final void runPendingTasks(final Set<Runnable> taskQueue) {
        for (final Runnable task : taskQueue) {
            task.run();
        }
        // The set is cleared after every task has run, so each queued task runs once.
        taskQueue.clear();
    }

    public void addResumeTask(Runnable task) {
        resumeTasks.add(task);
    }

    public final Collection<ActivityAware> getAttachedFragments() {
        if (attachedFragments == null) {
            attachedFragments = new LinkedHashSet<ActivityAware>();
        }
        return attachedFragments;
    }

    public void lockFloatingIcon() {
        getVariantStore().putBoolean(AppPreference.FLOATING_ICON_LOCK, true);
    }

    public void unlockFloatingIcon() {
        getVariantStore().putBoolean(AppPreference.FLOATING_ICON_LOCK, false);
    }

    public Marker getModelState() {
        return modelState;
    }

    /**
     * Null when no service is bound; the callers below then skip their request.
     */
    public final JobExecutor getTaskHost() {
        final AbstractCoreService core = getContextService();
        return core != null ? core.getConnector() : null;
    }

    @Override
    public final DefaultPreferences getPreferences() {
        return settings;
    }

    public PermissionHandler getPermissionHandler() {
        return delegate;
    }

    /**
     * The screen's toolbar serves as its action bar.
     */
    public void setToolbar(android.support.v7.widget.Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public PermissionChecker getPermissionChecker() {
        return delegate.rationaleChecker;
    }

    @Override
    public void onUserConsentGiven(UserConsentParcelable consent) {
        // Expects dialogManager to be set, which holds between onServiceBound and onPause; the
        // helper is cast to UserConsentHelper to read its mode.
        ConsentsHelper helper = dialogManager;
        // only a helper in dialog mode takes the answer
        if (((UserConsentHelper) helper).type == ConsentsHelper.UserConsentsHelperType.DIALOG) {
            ((UserConsentDialog.OnUserConsentDialogActionListener) helper).onUserConsentGiven(consent);
        }
    }

    @Override
    public void onUserConsentRefused() {
        ConsentsHelper helper = dialogManager;
        // only a helper in dialog mode takes the answer
        if (((UserConsentHelper) helper).type == ConsentsHelper.UserConsentsHelperType.DIALOG) {
            ((UserConsentDialog.OnUserConsentDialogActionListener) helper).onUserConsentRefused();
        }
    }

    @Override
    public void finishAfterDenial() {
        finish();
    }

    /**
     * Shows the platform's label of the permission that stays denied.
     */
    @Override
    public void showDeniedMessage(String permission) {
        // Falls back to the raw permission name when the platform doesn't know the permission.
        CharSequence label = permission;
        try {
            label = getPackageManager().getPermissionInfo(permission, 0).loadLabel(getPackageManager());
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            logger.debug("Unknown permission {}", permission);
        }
        android.widget.Toast.makeText(this, label, android.widget.Toast.LENGTH_LONG).show();
    }

    // The permission dialogs report the user's answer here; the handler acts on it.
    @Override
    public void onExplainRequired(String permission) {
        delegate.onExplainAccepted(permission);
    }

    @Override
    public void onPermissionGranted(String permission) {
        delegate.onRenewalAccepted(permission);
    }

    @Override
    public void onRationaleRequired(String permission) {
        // Goes through the overridable hook below rather than straight to the handler.
        onRuntimePermissionNegativeAction(permission);
    }

    /**
     * The user turned the permission down. Without it this screen can't go on; a screen that can
     * overrides this.
     */
    public void onRuntimePermissionNegativeAction(String permission) {
        delegate.onRationaleDismissed(permission);
    }

    @Override
    public void onRenewalRequired(String permission) {
        // A permission that needs renewal sends the user to the app settings.
        delegate.openAppSettings(permission);
    }

    @Override
    public void onPromptDismissed(String dismissKey) {
        // Dismissing the prompt shuts the whole app down through killApp.
        delegate.host.killApp();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public PermissionFilter getPermissionFilter() {
        return delegate.dialogBuilder;
    }

    public boolean isLocationRequestAllowed() {
        return !settings.getBoolean(PrefKey.AUTO_LOCATION_PERMISSION_REQUEST_BLOCKED);
    }

    public boolean isAutoBackgroundLocationAllowed() {
        return !settings.getBoolean(PrefKey.AUTO_BACKGROUND_LOCATION_PERMISSION_REQUEST_BLOCKED);
    }

    public boolean isFeatureEnabled(String feature) {
        // Checks with all messages on and without requestOnly; checkPermission differs only by
        // turning the application message off.
        return delegate.checkPermissionByName(feature, false, true, true);
    }

    public boolean checkPermission(String feature, boolean requestOnly, boolean showMessage) {
        return delegate.checkPermissionByName(feature, requestOnly, showMessage, false);
    }

    public boolean checkPermissionExtended(String feature, boolean requestOnly, boolean showMessage, boolean showApplicationMessage) {
        return delegate.checkPermissionByName(feature, requestOnly, showMessage, showApplicationMessage);
    }

    public boolean checkPermissionCategory(PermissionCategory category, boolean requestOnly, boolean showMessage, boolean showApplicationMessage) {
        return delegate.checkPermission(category, requestOnly, showMessage, showApplicationMessage);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is passed on to super only when the handler returns true.
        if (delegate.onPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean isAttached() {
        // Reports whether the screen is resumed, not merely attached.
        return resumed;
    }

    public boolean isActivityAlive() {
        return !isFinishing();
    }

    /**
     * Whether the screen closes once the write-settings question is answered; only a screen
     * opened just for that question says yes.
     */
    public boolean isReady() {
        return false;
    }

    /**
     * Server prompts below this priority are not shown; the base level is 0.
     */
    public byte getMinMessageLevel() {
        return 0;
    }

    @Override
    public void handle(final Prompt message) {
        // The dialog is built on the UI thread, because handle may be called from another thread.
        // It is shown only while resumed and when the priority is at least getMinMessageLevel; for
        // example, with the default 0, a priority 0 prompt is shown.
        runOnUiThread(() -> {
            if (resumed && message.priority >= getMinMessageLevel()) {
                MessageFromServiceDialog dialog = new MessageFromServiceDialog();
                Bundle args = new Bundle();
                args.putParcelable("extra.message", DataChunkParcelable.wrap(message));
                dialog.setArguments(args);
                dialog.show(getSupportFragmentManager(), "server_popup_message_dialog");
            }
        });
    }

    @Override
    public void handle(final WebplannerRouteDeclaration routeDeclaration) {
        // The web trip dialog needs both a bound service and WEBTRIP_ALLOWED; otherwise the
        // declaration is dropped.
        runOnUiThread(() -> {
            AbstractCoreService core = getContextService();
            if (core != null) {
                if (getPreferences().getBoolean(PrefKey.WEBTRIP_ALLOWED))
                    core.getRouteActionController().showWebTripDialog(routeDeclaration, BaseActivity.this);
            }
        });
    }

    @Override
    public boolean isDialogOpen() {
        return false;
    }

    @Override
    public void reportException(Thread thread, Exception ex, int level, CrashReportMode mode) {
        AbstractCoreService core = getContextService();
        // Without a bound service, no report is made.
        if (core == null) {
            return;
        }

        Application application = Application.asNaviApplication(getApplication());
        // The lifecycle tracker is passed when the app's Application is available, and null
        // otherwise.
        CrashReporter reporter = new CrashReporter(this, application != null ? application.getLifecycleTracker() : null);
        reporter.recordCrash(thread, ex, new Date(), AbstractCoreService.DEVICE_INFO, "example-android-release-brands",
                "carrier-app", "201909171037:f666d06:397", (CrashReportMode.DIALOG == mode),
                level);

        String reportQueue = app.Endpoints.crashUrl;
        // ReportCrashActivity sends the report to the crash endpoint, with the contact from the
        // service's report settings.
        ReportCrashActivity.startReport(this, reportQueue, core.getReportSettings().contact, reporter, true);

        // In TOAST mode a toast is shown as well as the report screen.
        if (CrashReportMode.TOAST == mode) {
            core.getMessenger().showToast(R.string.report_crash_message);
        }
    }

    public void showMessageDialog(String k, String msg) {
        JobExecutor jobExecutor = getTaskHost();
        // Nothing is sent when no service is bound.
        if (jobExecutor == null) {
            return;
        }

        ContextCallback callback = new ContextCallback() {

            @Override
            public void onSuccess(CancelableTask cmd, Object response) {
                // Reads the reply text under the payload key as spelled here; a blank or missing
                // text shows no dialog.
                String message = (String) ((ResponseType131096) response).getPayload().values.get("messasge");
                if (FormatUtils.isNotBlank(message)) {
                    new CompatAlertBuilder(BaseActivity.this)
                            .setTitle(R.string.information)
                            .setView(CompatAlertBuilder.createMessageView(BaseActivity.this, message))
                            .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                            .show();
                }
            }
        };

        // The key and message go to the server with a please-wait dialog, and the callback above
        // shows the reply.
        PromptAnswerRequest cmd = new PromptAnswerRequest(k, msg);
        jobExecutor.executeWithDialogMessage(callback, cmd, jobExecutor.context.getString(StringResources.please_wait), BaseActivity.this);
    }

}
