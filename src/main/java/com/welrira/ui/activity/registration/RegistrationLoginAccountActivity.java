/*
 * Signs an existing account in on a registration screen. onNextClicked reads the id and password,
 * checks their digit format, and sends them with the client config as a request run through the
 * activity's job executor. The activity also acts as the job factory: createListener gives the
 * UserIdResponse task a listener that registers the returned certificate with the user id, marks
 * registration complete and finishes with result.user_registered set, or shows the failure through
 * showError. onServiceBound wires the keyboard action to the same onNextClicked path, and
 * onForgotPasswordClicked leads to RemindCredentialsActivity after checking data transfer.
 */
package com.welrira.ui.activity.registration;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import app.error.ResourceError;
import app.net.transport.Packet;
import game.response.messages.LoginResponse;
import app.http.redirect.RedirectInvoker;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.job.JobListenerAdapter;
import app.json.JsonObject;
import app.listing.BaseActivity;
import app.listing.DismissListener;
import app.listing.ExitDialogListener;
import app.listing.WebViewOpenListener;
import app.model2.ClientConfig;
import app.request.CancelableTask;
import app.request.UserIdResponse;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.server.request.DriveStatsRequest;
import app.ui3.CompatAlertBuilder;
import app.ui3.CustomToast;
import app.util.FormatUtils;
import app.util.ViewUtils;

public class RegistrationLoginAccountActivity
extends BaseActivity
implements JobFactory {

    public final void launchRemindCredentials() {
        this.launchActivity(RemindCredentialsActivity.class);
    }

    /**
     * Static bridge that the anonymous Runnable in onForgotPasswordClicked uses to reach
     * launchRemindCredentials.
     */
    public static void startRemindCredentials(RegistrationLoginAccountActivity registrationLoginAccountActivity) {
        registrationLoginAccountActivity.launchRemindCredentials();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.registration_login_account);
    }

    public void onForgotPasswordClicked(View view) {
        Runnable runnable = new Runnable(){

            @Override
            public void run() {
                RegistrationLoginAccountActivity.startRemindCredentials(RegistrationLoginAccountActivity.this);
            }

        };
        // The Runnable runs only in the else branch, so when data transfer is disallowed, the
        // dialog is all this tap produces.
        if (!this.getContextService().isDataTransferAllowed()) {
            // Reminding credentials needs data transfer; offer the settings first
            CompatAlertBuilder compatAlertBuilder = new CompatAlertBuilder(this);
            compatAlertBuilder.setTitle(R.string.settings_menu_s_roaming_gprs);
            compatAlertBuilder.setView(CompatAlertBuilder.createMessageView(this, this.getString(R.string.settings_menu_s_roaming_gprs_hint))).setPositiveButton(R.string.settings, new ExitDialogListener(this)).setNeutralButton(R.string.help, new WebViewOpenListener(this)).setNegativeButton(R.string.cancel, new DismissListener());
            compatAlertBuilder.show();
        } else {
            runnable.run();
        }
    }

    public void onNextClicked(View view) {
        EditText editText;
        EditText editText2;
        String string;
        String string2;
        Credentials credentials;
        editText2 = (EditText)this.findViewById(R.id.idEditText);
        editText = (EditText)this.findViewById(R.id.passwordEditText);
        string2 = editText2.getText().toString();
        string = editText.getText().toString();
        credentials = new Credentials(string2, string);
        // The id must pass FormatUtils.isDigits with 10 and the password with 8; if either fails,
        // a toast appears and no request is sent, and the Credentials built above are dropped.
        if (!(FormatUtils.isDigits(string2, 10) && FormatUtils.isDigits(string, 8))) {
            new CustomToast(this, R.string.incorrect_credentials, Toast.LENGTH_SHORT).toast.show();
            return;
        }
        TextView textView = (TextView)this.findViewById(R.id.errorTextView);
        if (textView != null) {
            // Hides any error left from an earlier attempt before the new request starts.
            textView.setVisibility(View.GONE);
        }
        // Request parameters are id and pass from the form, the whole client config under config,
        // and eula written straight into the entries map as false.
        JobExecutor jobExecutor = this.getTaskHost();
        String string3 = credentials.username;
        String string4 = credentials.password;
        ClientConfig clientConfig = this.getContextService().getClientConfig();
        DriveStatsRequest userIdRequest = new DriveStatsRequest();
        JsonObject jsonObject = userIdRequest.getParams();
        jsonObject.putString("id", string3);
        jsonObject.putString("pass", string4);
        jsonObject.putObject("config", clientConfig);
        jsonObject.entries.put("eula", false);
        // The activity is passed in twice, and its createListener has the UserIdResponse branch
        // that handles this task's outcome; the last argument is the text handed to the executor
        // for the wait.
        jobExecutor.executeSequentialWithWait(new UserIdResponse(userIdRequest), this, this, this.getString(R.string.test_prepare));
    }

    @Override
    public void onPause() {
        // getTaskHost may be null at this point, hence the check; the entry keyed by this class is
        // removed from the queue's attached factories before pausing.
        JobExecutor jobExecutor = this.getTaskHost();
        if (jobExecutor != null) {
            jobExecutor.jobQueue.attachedFactories.remove(RegistrationLoginAccountActivity.class);
        }
        super.onPause();
    }

    @Override
    public void onServiceBound(boolean bl2, ContextService contextService) {
        super.onServiceBound(bl2, contextService);
        // The activity is attached on every bind, even a failed one; the views below are wired
        // only when the bind succeeded.
        this.dialogManager.attachActivity(this);
        if (bl2) {
            final EditText editText = (EditText)this.findViewById(R.id.idEditText);
            final EditText editText2 = (EditText)this.findViewById(R.id.passwordEditText);
            editText2.setOnEditorActionListener(new TextView.OnEditorActionListener(){

                @Override
                public boolean onEditorAction(TextView textView, int n2, KeyEvent keyEvent) {
                    // Submits only when both fields have text and the action id is 6
                    // (IME_ACTION_DONE); otherwise it returns false, leaving the action unconsumed
                    // for the default handling.
                    if (editText.getText().length() <= 0 || editText2.getText().length() <= 0 || n2 != 6) return false;
                    RegistrationLoginAccountActivity.this.onNextClicked(editText2);
                    return true;
                }
            });
            TextView textView = (TextView)this.findViewById(R.id.remind_password);
            // OR-ing in UNDERLINE_TEXT_FLAG keeps the existing paint flags and adds an underline
            // to the remind-password link.
            textView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | textView.getPaintFlags());
        }
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String string, boolean bl2, T t2) {
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener createListener(T t2) {
        // Only UserIdResponse tasks get a listener; every other task type gets null.
        if (t2 instanceof UserIdResponse) return new JobListenerAdapter(){

            @Override
            public void onError(CancelableTask cancelableTask, ResourceError resourceError) {
                // Failures reach the user through showError, using the error's own description for
                // this context.
                RegistrationLoginAccountActivity.showError(RegistrationLoginAccountActivity.this, resourceError.describe(RegistrationLoginAccountActivity.this));
            }

            @Override
            public void onResult(CancelableTask cancelableTask, Object object) {
                UserIdResponse userIdResponse = (UserIdResponse)cancelableTask;
                Packet attributeSource = (LoginResponse)object;
                String string = userIdResponse.userId;
                // The certificate comes from the response's default attribute "cert"; register
                // takes it with the user id the task stored, and its boolean result decides
                // between success and the saving error.
                String string2 = (String)attributeSource.getDefaultAttribute().entries.get("cert");
                if (RegistrationLoginAccountActivity.this.getContextService().getRegistrationManager().register(string2, string, true)) {
                    // An optional xcg.url from the same attribute set is handed to RedirectInvoker
                    // before registration is marked complete and the screen closes.
                    String string3 = (String)attributeSource.getDefaultAttribute().entries.get("xcg.url");
                    if (string3 != null) {
                        RedirectInvoker.launch(string3);
                    }
                    RegistrationLoginAccountActivity.this.getContextService().getRegistrationManager().markCompleted();
                    Intent intent = new Intent();
                    intent.putExtra("result.user_registered", true);
                    // The caller reads result.user_registered.
                    RegistrationLoginAccountActivity.this.setResult(RESULT_OK, intent);
                    RegistrationLoginAccountActivity.this.finish();
                    return;
                }
                // When register returns false, the screen stays open and shows the saving-error
                // text.
                RegistrationLoginAccountActivity.showError(RegistrationLoginAccountActivity.this, RegistrationLoginAccountActivity.this.getString(R.string.error_saving_registration_data));
            }
        };
        return null;
    }

    /**
     * Prefers the inline errorTextView: it toggles the soft keyboard, shows the text and focuses
     * the view. Layouts without that view fall back to a long custom toast inflated from
     * navi_toast.
     */
    public static void showError(RegistrationLoginAccountActivity registrationLoginAccountActivity, String string) {
        TextView textView = (TextView)registrationLoginAccountActivity.findViewById(R.id.errorTextView);
        if (textView != null) {
            ((InputMethodManager)registrationLoginAccountActivity.getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            textView.setText(string);
            textView.setVisibility(View.VISIBLE);
            textView.requestFocus();
            return;
        }
        // No inline error view in the layout: show the message as a toast
        View view = LayoutInflater.from(registrationLoginAccountActivity).inflate(LayoutIds.navi_toast, null);
        TextView textView2 = (TextView)view.findViewById(ViewIds.text);
        ViewUtils.applyToastStyle(textView2);
        textView2.setText(string);
        Toast toast = new Toast(registrationLoginAccountActivity);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    /**
     * The caller later passes the returned Intent to isLoggedIn, which reads false when the extra
     * is missing.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RegistrationLoginAccountActivity.class), requestCode);
    }

    /**
     * True when the login screen finished with the account registered (result.user_registered).
     */
    public static boolean isLoggedIn(Intent resultIntent) {
        return resultIntent.getBooleanExtra("result.user_registered", false);
    }
}
