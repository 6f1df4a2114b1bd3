/*
 * Hosts a custom warning sound screen whose subclasses give the preference XML and a
 * CustomWarningSoundPreferences controller, which onCreate builds after inflating that XML. The
 * activity passes itself to the controller as the recording callback, the host and the preference
 * finder. The controller listens to default shared preferences between onStart and onStop, and
 * starts recording once RECORD_AUDIO is granted. When the context service arrives, a stored dialog
 * result can tell the controller to stop a recording in a given state.
 */
package com.welrira.ui.activity.menus.settings.preference.legacy;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.CommonPreferenceActivity;

import app.listing.PermissionHandler;
import app.permission.PermissionPolicy;
import app.permission.PermissionGroupResolver;
import app.ui.dialogs.DialogType;
import app.settings.display.CustomWarningSoundPreferences;
import app.settings.display.PreferenceFinder;
import app.settings.display.RecordingCallback;
import app.activity.ActivityComponent;

public abstract class CustomWarningActivity extends CommonPreferenceActivity implements PreferenceFinder, RecordingCallback {
    /**
     * Set in onCreate by createController; onStart, onStop and the callbacks dereference it, so
     * they rely on onCreate having run first.
     */
    public CustomWarningSoundPreferences controller;
    /**
     * The last intent from onActivityResult, kept until onContextServiceReady reads it; each new
     * result overwrites it, and it may be null.
     */
    public Intent resultIntent;

    /**
     * Lets the controller reach this screen's entries by key through PreferenceFinder.
     */
    @Override
    public Preference findPreferenceByKey(String key) {
        return findPreference(key);
    }

    @Override
    public void onContextServiceReady(ContextService contextService) {
        controller.attachService(contextService);
        Intent intent = resultIntent;
        // Only a result with both an action and extras can be acted on.
        if (intent != null && intent.getAction() != null && resultIntent.getExtras() != null && controller != null) {
            // The action must be the exact name of a DialogType constant, since valueOf matches
            // names.
            DialogType type = DialogType.valueOf(resultIntent.getAction());
            // The int stored under "key.extra_data_0" becomes the controller's recordingState
            // before stopRecording, so stopping runs from the state the result reported.
            int requestCode = resultIntent.getExtras().getInt("key.extra_data_0");
            if (type == DialogType.DIALOG_RECORD_CUSTOM_SOUND) {
                CustomWarningSoundPreferences controller = this.controller;
                controller.recordingState = requestCode;
                controller.stopRecording();
            }
        }
    }

    /**
     * Inflated in onCreate before the controller exists, so the controller can find its entries.
     */
    public abstract int getPreferencesResId();

    @Override
    public void onRecordingError(String errorMessage) {
    }

    @Override
    public void onRecordingRequested() {
        // A true return starts recording at once; otherwise recording waits for
        // onRequestPermissionsResult, which starts it on a grant.
        if (requestPermission("android.permission.RECORD_AUDIO")) {
            controller.recordCustomSound();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resultIntent = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(getPreferencesResId());
        // The same activity fills all three roles; each subclass only picks the concrete
        // controller class.
        controller = createController(this, this, this);
    }

    public abstract CustomWarningSoundPreferences createController(RecordingCallback recordingCallback, CommonPreferenceActivity commonPreferenceActivity, PreferenceFinder preferenceFinder);

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        // The arrays are empty when the permission request was interrupted.
        if (permissions.length == 0 || grantResult.length == 0) {
            return;
        }
        // Only the first permission and its first result are checked.
        PermissionPolicy permissionPolicy = ((PermissionHandler) permissionManager).permissionStore;
        String permission = permissions[0];
        if (((PermissionGroupResolver) permissionPolicy).isInRecordAudioGroup(permission) && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
            controller.recordCustomSound();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        CustomWarningSoundPreferences controller = this.controller;
        // Registered here and unregistered in onStop, so the controller hears changes only while
        // the screen is started.
        PreferenceManager.getDefaultSharedPreferences(controller.activity).registerOnSharedPreferenceChangeListener(controller);
    }

    @Override
    public void onStop() {
        CustomWarningSoundPreferences controller = this.controller;
        PreferenceManager.getDefaultSharedPreferences(controller.activity).unregisterOnSharedPreferenceChangeListener(controller);
        super.onStop();
    }
}
