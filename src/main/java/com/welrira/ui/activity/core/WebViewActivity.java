/*
 * Shows roaming help content in a WebView. onCreate records before super.onCreate whether
 * ContextService was already running, and treats the screen as standalone when it was not.
 * onServiceBound hides the spinner and loads the roaming wizard HTML, falling back to a string
 * resource. The OK button opens the data usage summary, and both it and the back key kill the app
 * when standalone and otherwise just finish.
 */
package com.welrira.ui.activity.core;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import app.core.service.RoamingMonitor;
import app.listing.BaseActivity;
import app.listing.PermissionHandler;
import app.util.FormatUtils;
import app.util.ViewUtils;

import java.util.List;

/**
 * A webview displaying the roaming help content.
 *
 */
public class WebViewActivity extends BaseActivity {

    /**
     * The flag indicates that ContextService was not running when the activity
     * was created and thus, we need to close the activity at some point (i.e.:
     * the user clicks OK button or goes back). It is saved in
     * {@link #onSaveInstanceState(Bundle)}.
     */
    public boolean standalone;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, so the scan below cannot miss
        // ContextService because of a limit.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        boolean coreServiceRunning = false;
        for (ActivityManager.RunningServiceInfo service : services) {
            if (ContextService.class.getName().equals(service.service.getClassName())) {
                coreServiceRunning = true;
                break;
            }
        }

        // After recreation, the saved flag is used instead of a new scan, so the value from the
        // first launch is kept.
        if (savedInstanceState == null) {
            this.standalone = !coreServiceRunning;
        } else {
            this.standalone = savedInstanceState.getBoolean("standalone");
        }

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.webview_activity);
    }

    /**
     * Opens the data usage summary and closes this screen.
     */
    public void onOkClicked(View v) {
        // From Android M on, the method returns without doing anything until READ_PHONE_STATE is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!this.checkPermission(Manifest.permission.READ_PHONE_STATE, false, false))
                return;
        }

        RoamingMonitor.openDataUsageSummary(this, this.getPermissionHandler().rationaleChecker);

        if (standalone) {
            this.killApp();
        } else {
            this.finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("standalone", this.standalone);
    }

    @Override
    public void onServiceBound(boolean isRestored, ContextService contextService) {
        super.onServiceBound(isRestored, contextService);

        ProgressBar waitView = (ProgressBar) this.findViewById(R.id.wait);
        waitView.setVisibility(View.GONE);
        WebView titleView = (WebView) this.findViewById(R.id.website);
        String content = contextService.syncManager.remoteDataManager.core.getRoamingWizard().html;
        // Blank HTML from the service falls back to the bundled roaming help text.
        if (FormatUtils.isBlankText(content)) {
            content = this.getString(R.string.roaming_help_intro_v4);
        }

        ViewUtils.loadContent(titleView, content, null, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // A standalone screen kills the app instead of only finishing.
        if (standalone) {
            this.killApp();
        } else {
            this.finish();
        }
    }

    public static void start(Activity caller) {
        Intent i = new Intent(caller, WebViewActivity.class);
        caller.startActivity(i);
    }
}
