/*
 * Variant of the simple wizard whose registration goes through an operator single sign-on. The SSO
 * data comes from the "params" intent extra or is loaded with a RouteRequest while a progress
 * dialog shows and Next is disabled. applySsoData stores the data and handles errors, invalid data
 * and a pending login. After an error, the next tap on Next reloads the data and sets
 * pendingSsoLogin so that valid data continues registration by itself. beginRegistration opens
 * SSOLoginActivity under code 256, and an OK result without an error message starts registration.
 */
package com.welrira.ui.activity.registration;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.ui.utils.SsoData;

import app.registration.WifiJobListener;
import app.request.RouteRequest;
import app.util.FormatUtils;

public class RegistrationWizardTMobileActivity extends RegistrationWizardSimpleActivity {

    /**
     * Set when Next triggers a reload; applySsoData clears it and proceeds once valid data
     * arrives.
     */
    private boolean pendingSsoLogin;

    /**
     * Set by each error branch of applySsoData and cleared when Next starts a reload.
     */
    private boolean ssoHasError;

    /**
     * While null, beginRegistration does nothing.
     */
    private SsoData ssoData;

    static void onSsoDataLoaded(final RegistrationWizardTMobileActivity activity, final SsoData data) {
        activity.applySsoData(data);
    }

    @Override
    protected final void onAppReady(final boolean initial) {
        super.onAppReady(initial);

        final Intent passedIntent = this.getIntent();

        // Checked on every onAppReady, so a missing extra starts a load each time.
        final SsoData data = passedIntent.getParcelableExtra("params");
        if (data == null) {
            this.startSsoLoad();
        } else {
            this.applySsoData(data);
        }
    }

    private void startSsoLoad() {
        // applySsoData enables the button again in every branch.
        this.findViewById(R.id.nextButton).setEnabled(false);
        final AlertDialog progress = new AlertDialog.Builder(this)
                                    .setView(this.getLayoutInflater().inflate(R.layout.progress, null))
                                    .create();

        // the SSO settings request answers with the operator's sign-on state
        this.getTaskHost().execute(
                new WifiJobListener(new LoadTask(this, progress), this.getVariantStore()),
                new RouteRequest(this.NaviApp.getClientConfig(), this.NaviApp.getClientConfig().deviceInfo, null)
        );
        progress.show();
    }

    /**
     * Null data and a non-empty error text both set the error flag and show the error dialog.
     * Valid data only continues registration if a reload was pending; otherwise it waits for Next.
     * Data that is not valid shows the download warning.
     */
    private void applySsoData(final SsoData data) {
        this.ssoData = data;

        this.findViewById(R.id.nextButton).setEnabled(true);

        if (data == null) {
            this.ssoHasError = true;
            this.showErrorDialog(this.getString(R.string.service_temporarily_unavailable));
        } else {
            final String errorText = data.getErrorText();

            if (FormatUtils.isNotEmpty(errorText)) {
                this.ssoHasError = true;
                this.showErrorDialog(errorText);
            } else {
                final String partnerDownloadUrl = data.getUrl();

                if (data.isValid()) {

                    if (this.pendingSsoLogin) {
                        this.pendingSsoLogin = false;
                        this.proceedWithRegistration();
                    }
                } else {
                    // This dialog cannot be cancelled: Download opens the data's URL in a viewer,
                    // and the other button finishes the screen.
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.warning_with_exclamation)
                            .setMessage(R.string.sso_warning)
                            .setPositiveButton(
                                    R.string.download,
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, final int which) {
                                            startActivity(
                                                    new Intent(
                                                            Intent.ACTION_VIEW,
                                                            Uri.parse(partnerDownloadUrl)
                                                    )
                                            );
                                        }
                                    }
                            )
                            .setNegativeButton(
                                    R.string.cancel_download,
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, final int which) {
                                            finish();
                                        }
                                    }
                            )
                            .setCancelable(false)
                            .show();
                }
            }
        }
    }

    @Override
    protected final void beginRegistration() {
        // The user agent and login URL from the SSO data go to the login screen; 256 is the code
        // onResult checks.
        if (this.ssoData != null) {
            final String userAgent = this.ssoData.getUserAgent();
            final String loginUrl = this.ssoData.loginUrl;
            SSOLoginActivity.start(this, 256, userAgent, loginUrl);
        }
    }

    @Override
    protected final void onResult(final int requestCode, final int resultCode, final Intent data) {
        // Results other than RESULT_OK are ignored, and registration does not start.
        if (requestCode == 256) {
            if (resultCode == Activity.RESULT_OK) {
                final String errorMessage = SSOLoginActivity.getErrorMessage(data);
                if (errorMessage != null) {
                    this.showErrorDialog(errorMessage);
                } else {
                    this.startRegistration();
                }
            }
        } else {
            super.onResult(requestCode, resultCode, data);
        }
    }

    // after an SSO error the data is loaded again before registering
    private void proceedWithSso(final View v) {
        // Both flags are reset here so that the next valid data proceeds without another tap.
        if (this.ssoHasError) {
            this.startSsoLoad();
            this.pendingSsoLogin = true;
            this.ssoHasError = false;
        } else {
            // Goes through the simple wizard's Next, which still requires the regulations box.
            super.onNextButtonClicked(v);
        }
    }

    @Override
    public void onNextButtonClicked(View v) {
        proceedWithSso(v);
    }

    /**
     * The dialog stays cancelable by default, so dismissing it without OK leaves the screen open
     * and Next can retry.
     */
    private void showErrorDialog(final String errorText) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.warning_with_exclamation)
                .setMessage(errorText)
                .setPositiveButton(
                        R.string.ok,
                        new OnClickListener() {

                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                RegistrationWizardTMobileActivity.this.finish();
                            }
                        }
                )
                .show();
    }

    /**
     * The data is passed under "params", which onAppReady reads, and the screen starts under the
     * inherited e-mail request code 259.
     */
    public static void start(final Activity activity, SsoData result) {
        Intent result1 = new Intent(activity, RegistrationWizardTMobileActivity.class);
        result1.putExtra("params", result);
        activity.startActivityForResult(result1, REQUEST_ENTER_EMAIL);
    }
}
