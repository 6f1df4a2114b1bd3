/*
 * Base preference screen that keeps its content flush to the window edges, puts a custom title
 * header in the action bar, and ties itself to the app's ContextService. Binding happens in
 * onResume and unbinding in onPause, so a service is only reachable through getContextService
 * between those two calls. A local KILL_ALL broadcast finishes every instance, and permission
 * callbacks are forwarded to a PermissionHandler built in onCreate. A return from the
 * overlay-permission settings screen is tracked by a flag: onUpdate sets it, the instance state
 * preserves it, and scheduleResumeCheck consumes it on the next resume.
 */
package com.welrira.ui.activity.core;

import app.util.PlatformUtils;
import android.support.v4.content.LocalBroadcastManager;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrira.Application;
import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.utils.DataChunkParcelable;
import com.welrira.view.ScreenTitle;

import kotlin.jvm.functions.Function1;
import app.analytics.firebase.FirebaseEvent;
import kotlin.Unit;
import app.backlight.BacklightManager;
import app.billing.market.ContextServiceLauncher;
import app.core.service.AbstractCoreService;
import app.core.service.ServiceAction;
import app.core.service.ServiceBoundReceiver;
import app.core.service.ServiceFacade;
import app.floating.FloatingUpdateListener;
import app.floating.OverlayPermissionHelper;
import app.listing.PermissionActionListener;
import app.listing.PermissionHandler;
import app.listing.PermissionHost;
import app.nickname.FacebookAnalyticsChecker;
import app.permission.PermissionCallbacks;
import app.permission.PermissionFilter;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.ui2.PermissionDialogController;

import java.util.Timer;
import java.util.TimerTask;


public abstract class CommonPreferenceActivity extends PreferenceActivity implements PermissionCallbacks, FloatingUpdateListener, PermissionHost, app.listing.DataSourceHolder {
    /**
     * One Timer for the whole activity; its background thread runs the delayed overlay re-check,
     * and onDestroy cancels it so any pending check is dropped.
     */
    public Timer timer = new Timer();
    public FacebookAnalyticsChecker connectivityState;
    /**
     * Non-null only between onResume and onPause; a null value means no service is bound.
     */
    public ContextServiceLauncher contextConnection;

    public DefaultPreferences preferenceStore;
    public PermissionActionListener permissionManager;
    /**
     * Set by onUpdate, cleared by scheduleResumeCheck, and kept across recreation under the same
     * bundle key in onCreate and onSaveInstanceState.
     */
    public boolean overlayPermissionPending;
    public PermissionFilter uiHelper;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
     * activity.
     */
    public BroadcastReceiver killReceiver;

    public final boolean matchesFragment(final Class<? extends PreferenceFragment> type, final String fragmentName) {
        // Compares against the fully qualified class name, so a simple name such as "Foo" never
        // matches a fragment class named "com.x.Foo".
        return type.getName().equals(fragmentName);
    }

    public boolean isReady() {
        // Always false in this class.
        return false;
    }

    @Override
    public void syncBacklight() {
        final ContextService contextService = getContextService();
        // When no service is bound the call does nothing and reports nothing.
        if (contextService != null) {
            contextService.getRegistry().syncAutoBrightness();
        }
    }

    // the depth is decreased for every nested group found, siblings included
    public final void removeMarginsRecursive(ViewGroup container, int depth) {
        if (depth == 0){
            return;
        }

        // With depth 3 and two child groups, the first group is walked with depth 2 and the second
        // with depth 1, so later siblings are searched less deeply.
        for (int i = 0; i < container.getChildCount(); ++i) {
            View child = container.getChildAt(i);
            // Every direct child is cleared, even when the recursion below it stops.
            removeMargins(child);
            if (child instanceof ViewGroup) {
                depth--;
                removeMarginsRecursive((ViewGroup) child, depth);
            }
        }
    }

    @Override
    public void onRationaleRequired(String code) {
        // A null code is ignored; otherwise the handler receives the code.
        if (code != null) {
            permissionManager.onRationaleDismissed(code);
        }
    }

    @Override
    public void onRenewalRequired(String code) {
        permissionManager.openAppSettings(code);
    }

    @Override
    public void onExplainRequired(String code) {
        permissionManager.onExplainAccepted(code);
    }

    @Override
    public void onPermissionGranted(String code) {
        permissionManager.onRenewalAccepted(code);
    }

    public void scheduleResumeCheck() {
        // On return from the overlay settings screen, the flag is cleared and the check runs again
        // one second later. That second run finds the flag false and updates the dialog. The
        // Timer's thread posts the delayed run to the main thread.
        if (overlayPermissionPending) {
            overlayPermissionPending = false;
            // A TimerTask runs off the main thread, so the second check is posted back before it
            // touches the dialog.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> scheduleResumeCheck());
                }
            }, 1000L);
        } else {
            // With no pending return from settings, the dialog is refreshed right away on every
            // resume.
            final OverlayPermissionHelper overlayPermissionHelper = (OverlayPermissionHelper) Application.asNaviApplication(getApplication()).getAppSettings();
            overlayPermissionHelper.updatePermissionDialog(this);
        }
    }

    public final ContextService getContextService() {
        // Returns null before the first bind, after onPause, or while the launcher has no
        // connected service.
        return this.contextConnection != null ? this.contextConnection.getConnectedService() : null;
    }

    public Function1<FirebaseEvent, Unit> getCacheManager() {
        // This analytics function is handed to the PermissionHandler in onCreate.
        return Application.asNaviApplication(getApplication()).getAnalyticsBridge();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public PermissionActionListener getPermissionManager() {
        return this.permissionManager;
    }

    public boolean isConnected() {
        // connectivityState is only assigned at the end of onCreate, so this must not be called
        // before then.
        return this.connectivityState.hasFacebookAppId();
    }

    public void finishActivity(){
        finish();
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
        // The raw permission name is the fallback label whenever the lookup fails.
        CharSequence label = permission;
        try {
            label = getPackageManager().getPermissionInfo(permission, 0).loadLabel(getPackageManager());
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // the permission's own name is shown instead
        }
        android.widget.Toast.makeText(this, label, android.widget.Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preference store and the permission handler are created first, because initDialogs
        // restores the handler's dialogs from the saved bundle.
        this.preferenceStore = new DefaultPreferences(this);
        this.permissionManager = new PermissionHandler(this, getCacheManager());
        ((PermissionHandler) permissionManager).initDialogs(savedInstanceState, this);

        if (savedInstanceState != null) {
            // Restoring the flag lets the delayed re-check still run when the activity was
            // recreated while the user was on the settings screen.
            this.overlayPermissionPending = savedInstanceState.getBoolean("state.userEnteredOverlayPermissionSettingScreen");
        }

        if (getActionBar()==null) setTheme(R.style.PreferenceTheme_Legacy);

        // Any instance calling killApp sends KILL_ALL, which finishes every activity that
        // registered this receiver, including this one.
        this.killReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finishActivity();
            }
        };
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        final BroadcastReceiver receiver = this.killReceiver;
        broadcastManager.registerReceiver(receiver, ServiceAction.KILL_ALL.createFilter());

        // The service is started as well as bound, so it keeps running after onPause unbinds it.
        Intent intent = ContextServiceLauncher.buildLaunchIntent(this, this.getIntent());
        this.startService(intent);
        // The volume keys adjust the music stream while this screen is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        if (PlatformUtils.supportsStatusBarColor()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        }
        // This is the first child of the content frame; it has its padding and margins cleared
        // here, and its descendants are cleared at the recursive call below with depth 3.
        ViewGroup contents = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        this.removeMargins(contents);
        // Without an action bar the legacy theme was applied above and this header setup is
        // skipped.
        if (getActionBar() != null) {
            getActionBar().setCustomView(R.layout.navi_preference_header_item);
            getActionBar().setDisplayShowCustomEnabled(true);
            getActionBar().setDisplayShowHomeEnabled(false);
            getActionBar().setDisplayShowTitleEnabled(false);
            ((ScreenTitle) getActionBar().getCustomView().findViewById(R.id.screen_title)).setCaption(getTitle().toString());
        }
        uiHelper = new PermissionDialogController(this, null);
        removeMarginsRecursive(contents, 3);
        connectivityState = new FacebookAnalyticsChecker(this);
    }

    public void onContextServiceReady(ContextService contextService) {
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // The receiver and the timer are released before the framework tears the activity down.
        broadcastManager.unregisterReceiver(this.killReceiver);
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The field is set to null after unbinding, so an onServiceReady callback that arrives
        // late finds it null and does nothing.
        if (this.contextConnection != null) {
            this.contextConnection.unregisterReceiver(this);
            unbindService(this.contextConnection);
            this.contextConnection = null;
        }

        super.onPause();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass only sees results that the handler returns true for.
        if (((PermissionHandler) permissionManager).onPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Application application = Application.asNaviApplication(this.getApplication());
        // The null check guards against getApplication not being the app's own Application type.
        if (application != null) {
            application.dispatchIntent(this.getIntent());
        }

        // A new launcher is made on each resume; the callback first attaches this activity to the
        // registry, then adds intent extras, then calls the onContextServiceReady hook, which is
        // empty here.
        this.contextConnection = new ContextServiceLauncher() {
            @Override
            public void onServiceReady(final ContextService service) {
                final ContextService contextService = service;
                if (CommonPreferenceActivity.this.contextConnection != null) {
                    contextService.getRegistry().attach(CommonPreferenceActivity.this);
                    CommonPreferenceActivity.this.addIntentExtras(contextService);
                    CommonPreferenceActivity.this.onContextServiceReady(contextService);
                }
            }
        };

        // BIND_AUTO_CREATE creates the service if it is not already running.
        this.bindService(ServiceBoundReceiver.wrapActivityIntent(this, this.contextConnection.serviceClass, null), this.contextConnection, BIND_AUTO_CREATE);
        this.scheduleResumeCheck();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        ((PermissionHandler) permissionManager).saveDialogState(outState);
        // The key must match the one read back in onCreate.
        outState.putBoolean("state.userEnteredOverlayPermissionSettingScreen", this.overlayPermissionPending);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void killApp() {
        // Restarting is only flagged when a service is bound; the preference write and the
        // broadcast happen either way.
        final ContextService cs = getContextService();
        if (null != cs) {
            cs.getCoreService().setRestarting(true);
        }
        getPreferences().putBoolean(PrefKey.SHOULD_CHECK_LOCATION_PERMISSION, false);
        ServiceAction.broadcastIntent(this, ServiceAction.KILL_ALL.createIntent());
    }

    @Override
    public DefaultPreferences getPreferences() {
        return this.preferenceStore;
    }

    @Override
    public void onUpdate() {
        // Setting the flag makes the next resume wait one second before updating the permission
        // dialog.
        overlayPermissionPending = true;
    }

    @Override
    public PermissionFilter getPermissionFilter() {
        return this.uiHelper;
    }

    @Override
    public void enableBacklight() {
        final ContextService contextService = getContextService();
        if (contextService != null) {
            contextService.getRegistry().enableAutoBrightness();
        }
    }

    public boolean requestPermission(String code) {
        // Returns whatever the handler's check returns for this permission name.
        return ((PermissionHandler) permissionManager).checkPermissionByName(code, false, true, true);
    }

    public final void removeMargins(View rootLayout) {
        // Padding is always zeroed, but margins are only reset for Linear, Relative and Frame
        // layout params; views with any other params type keep their margins.
        rootLayout.setPadding(0, 0, 0, 0);

        if (rootLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) rootLayout.getLayoutParams());
            params.leftMargin = 0;
            params.bottomMargin = 0;
            params.rightMargin = 0;
            params.topMargin = 0;
            // Setting the params again makes the view pick up the changed margins.
            rootLayout.setLayoutParams(params);
        }

        if (rootLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) rootLayout.getLayoutParams());
            params.leftMargin = 0;
            params.bottomMargin = 0;
            params.rightMargin = 0;
            params.topMargin = 0;
            rootLayout.setLayoutParams(params);
        }

        if (rootLayout.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) rootLayout.getLayoutParams());
            params.leftMargin = 0;
            params.bottomMargin = 0;
            params.rightMargin = 0;
            params.topMargin = 0;
            rootLayout.setLayoutParams(params);
        }
    }

    // adds the warning and route type extras from the service unless the intent already has them
    public final void addIntentExtras(ContextService service) {
        // This method runs on every bind, so values put in by the first bind stay and are not
        // refreshed later.
        ServiceFacade serviceFacade = service.getNavigationController().dataStore.remoteDataManager;
        if (!getIntent().hasExtra("warning.types.param")) {
            getIntent().putExtra("warning.types.param", DataChunkParcelable.wrap(serviceFacade.getPlace()));
        }
        if (!getIntent().hasExtra("param.route_types")) {
            getIntent().putExtra("param.route_types", DataChunkParcelable.wrap(serviceFacade.getItem()));
        }
    }
}
