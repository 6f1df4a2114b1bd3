package com.welrira.ui.activity.core;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.welrira.requests.RequestRunner;
import com.welrira.services.context.ContextService;

/**
 * Base of the older screens: the app's activity base under the older names. The core service is
 * reached through the NaviApp field once it is bound, and onAppReady runs on each bind (initial
 * only the first time for this activity instance).
 */
public abstract class BaseActivity extends app.listing.BaseActivity {

    public ContextService NaviApp;

    public FragmentManager fragmentManager;

    private boolean appReady;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fragmentManager = this.getSupportFragmentManager();
    }

    @Override
    public void onServiceBound(boolean automatic, ContextService service) {
        super.onServiceBound(automatic, service);
        this.NaviApp = service;
        final boolean initial = !this.appReady;
        this.appReady = true;
        this.onAppReady(initial);
        this.onServiceBound(automatic);
    }

    /** The older screens' hook for a bound service; runs after onAppReady. */
    protected void onServiceBound(boolean automatic) {
    }

    protected void onAppReady(boolean initial) {
    }

    /** Goes back to the main menu; this screen stays below it. */
    public final void goHome() {
        com.welrira.ui.activity.menus.MainMenuActivity.launcher.open(this);
    }

    public final RequestRunner getRequestRunner() {
        return new RequestRunner(this.getTaskHost());
    }
}
