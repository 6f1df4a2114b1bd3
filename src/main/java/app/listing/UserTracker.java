package app.listing;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

import kotlin.jvm.functions.Function1;

/**
 * Base of the app's activities (through BaseActivity): the support AppCompatActivity plus the
 * lifecycle flags and navigation steps that every screen shares.
 */
public abstract class UserTracker extends AppCompatActivity {

    public static final String LOG_TAG = "UserTracker";

    /**
     * Receives the analytics events of the permission flow (handed to PermissionHandler).
     */
    @SuppressWarnings("rawtypes")
    public Function1 userTracker;

    private boolean started;
    private boolean activityResumed;

    /**
     * Every screen is injected from the application's component before it is created.
     */
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        app.util.ViewUtils.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.started = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activityResumed = true;
    }

    @Override
    public void onPause() {
        this.activityResumed = false;
        super.onPause();
    }

    @Override
    public void onStop() {
        this.started = false;
        super.onStop();
    }

    /**
     * Visible and not on its way out.
     */
    public boolean isActive() {
        return this.started && !isFinishing();
    }

    public boolean isActivityResumed() {
        return this.activityResumed;
    }

    /**
     * A dialog fragment may be shown: the screen is not finishing and has not saved its state.
     */
    public boolean canShowDialog() {
        return !isFinishing() && !getSupportFragmentManager().isStateSaved();
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public LocalBroadcastManager getBroadcastManager() {
        return LocalBroadcastManager.getInstance(this);
    }

    /**
     * Called by a startup screen once the work of its onCreate is done; the next step follows when
     * the core service is bound. Nothing else happens here.
     */
    public void completeStartup() {
    }

    /**
     * Back on a startup screen leaves it for good.
     */
    public void finishOnBack() {
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Goes back to the app's main entry (its launcher activity, which leads to the main menu) and
     * closes this screen.
     */
    public void returnToMain() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }
}
