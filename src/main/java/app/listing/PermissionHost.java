package app.listing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.permission.PermissionFilter;
import app.preferences.DefaultPreferences;

/**
 * The screen a PermissionHandler works for: it asks the platform for the grants, shows the
 * answers and holds the settings the handler updates.
 */
public interface PermissionHost {

    Context getContext();

    Activity getActivity();

    Application getApplication();

    Context getApplicationContext();

    int checkSelfPermission(String permission);

    boolean shouldShowRequestPermissionRationale(String permission);

    DefaultPreferences getPreferences();

    PermissionFilter getPermissionFilter();

    /**
     * Called when the user turns the rationale down; the screen can't go on without the grant.
     */
    void finishAfterDenial();

    /**
     * Tells the user that the permission stays denied.
     */
    void showDeniedMessage(String permission);

    void killApp();

    void enableBacklight();

    void syncBacklight();
}
