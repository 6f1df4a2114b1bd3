/*
 * Startup screen that completes registration. When the service binds and is ready but the user is
 * not registered, a message passed in the intent is shown first, and startup resumes only after OK
 * is tapped. proceedToMain marks registration completed and finishes with RESULT_OK, which the
 * for-result starters deliver under their request code.
 */
package com.welrira.ui.activity.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import app.util.FormatUtils;
import app.util.ViewUtils;
import app.listing.StartupActivity;
import app.ui3.CompatAlertBuilder;

public final class RegistrationCheckActivity
        extends StartupActivity {

    @Override
    public void prepareStartup() {
        super.prepareStartup();

        this.setContentView(R.layout.ghost_registration_layout);
    }

    @Override
    public void proceedToMain() {
        this.getContextService().getRegistrationManager().markCompleted();
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedState) {

        ViewUtils.setup(this);

        super.onCreate(savedState);
    }

    @Override
    public void onServiceBound(boolean isReady, ContextService service) {
        boolean registered = service.getUiState().isRegistered();
        // If the service is not ready or the user is already registered, startup continues without
        // showing the message.
        if (!isReady || registered) {
            super.onServiceBound(isReady, service);
            return;
        }
        String message = this.getIntent().getStringExtra("message");
        if (FormatUtils.isNotEmpty(message)) {
            new CompatAlertBuilder(this).
                    setMessage(message).
                    setPositiveButton(R.string.ok, (dialog, which) -> super.onServiceBound(isReady, service)).
                    show();
        } else {
            super.onServiceBound(isReady, service);
        }
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RegistrationCheckActivity.class), requestCode);
    }

    /**
     * The message is shown only when it is not empty; otherwise startup continues directly.
     */
    public static void startForResultWithMessage(Activity activity, String message, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RegistrationCheckActivity.class).
                putExtra("message", message), requestCode);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RegistrationCheckActivity.class));
    }

    public static void startWithMessage(Activity activity, String message) {
        activity.startActivity(new Intent(activity, RegistrationCheckActivity.class).
                putExtra("message", message));
    }
}
