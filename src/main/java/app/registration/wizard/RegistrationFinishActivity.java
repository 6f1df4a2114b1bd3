/*
 * Last brand registration step: signs in through an SSO web screen and then creates the user.
 * beginRegistration opens that screen under request 776. A returned "token" is stored as the OAuth
 * play token, logged, and followed by createUser. Without a token, MessageDialogFragment shows
 * either the SSO message or a prompt to finish registration. Its positive button restarts SSO, and
 * its negative button finishes the activity.
 */
package app.registration.wizard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.registration.BrandRegistrationActivity;

import app.analytics.AbstractAnalyticsLogger;
import app.dialogs.BaseDialogFragment;
import app.listing.SsoWebActivity;
import app.listing.WifiWebActivity;
import app.preferences.PrefKey;
import app.ui3.CompatAlertBuilder;

@SuppressLint("Registered")
public class RegistrationFinishActivity extends BrandRegistrationActivity {

    private static final int OAUTH_REQUEST_CODE = 776;
    private static final String FRAGMENT_TAG = "oops.dialog.tag";

    @Override
    public void beginRegistration() {
        // WifiChoice.ASK and the null second argument are passed to SsoWebActivity as given.
        SsoWebActivity.start(this, null, false, WifiWebActivity.WifiChoice.ASK, OAUTH_REQUEST_CODE);
    }

    @Override
    public void handleActivityResult(int requestCode, int result, Intent data) {
        switch (requestCode) {
            case OAUTH_REQUEST_CODE: {
                // A token is used only together with RESULT_OK; an "sso_message" is shown whatever
                // the result code.
                if (result == Activity.RESULT_OK && data != null && data.getStringExtra("token") != null) {
                    getPreferences().putString(PrefKey.OAUTH_PLAY_TOKEN, data.getStringExtra("token"));
                    ((AbstractAnalyticsLogger) registrationService).logSsoEnd();
                    this.createUser();
                } else if (data != null && data.getStringExtra("sso_message") != null) {
                    // Passing -1 for both buttons keeps the default labels, because newInstance
                    // stores only positive ids.
                    MessageDialogFragment.newInstance(data.getStringExtra("sso_message"), -1, -1)
                            .show(this.getSupportFragmentManager(), FRAGMENT_TAG);
                } else {
                    // The buttons read yes and no here but still restart SSO or finish the screen.
                    MessageDialogFragment.newInstance(getString(R.string.need_to_finish_registration), R.string.yes, R.string.no)
                            .show(getSupportFragmentManager(), FRAGMENT_TAG);
                }
                break;
            }
            default: {
                super.handleActivityResult(requestCode, result, data);
                break;
            }
        }
    }

    /**
     * On pause, records through the registration service that the user left from this screen.
     */
    @Override
    public void onPauseHook() {
        ((AbstractAnalyticsLogger) registrationService).logUserLeftApp(RegistrationFinishActivity.class.getSimpleName());
    }

    public static class MessageDialogFragment extends BaseDialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog cannot be cancelled, so the user must press one of its two buttons.
            setCancelable(false);
            return new CompatAlertBuilder(getActivity())
                    .setMessage(getArguments().getString("key.message"))
                    .setPositiveButton(
                            getArguments() != null && getArguments().containsKey("key.positive.btn") ?
                                    getArguments().getInt("key.positive.btn") : R.string.do_continue,
                            (dialog, which) -> ((RegistrationFinishActivity) getActivity()).beginRegistration()
                    )
                    .setNegativeButton(
                            getArguments() != null && getArguments().containsKey("key.negative.btn") ?
                                    getArguments().getInt("key.negative.btn") : R.string.cancel,
                            (dialog, which) -> RegistrationFinishActivity.retryRegistration(
                                    (RegistrationFinishActivity) getActivity()
                            )
                    )
                    .create();
        }

        /**
         * Zero or negative ids leave the key absent, and onCreateDialog then falls back to
         * do_continue and cancel.
         */
        public static MessageDialogFragment newInstance(String message, int positiveButton, int negativeButton) {
            MessageDialogFragment fragment = new MessageDialogFragment();
            Bundle args = new Bundle();
            args.putString("key.message", message);
            if (positiveButton > 0) {
                args.putInt("key.positive.btn", positiveButton);
            }
            if (negativeButton > 0) {
                args.putInt("key.negative.btn", negativeButton);
            }
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * serviceId travels as the "service.id" extra.
     */
    public static void start(Activity activity, int requestCode, String serviceId) {
        activity.startActivityForResult(new Intent(activity, RegistrationFinishActivity.class)
                .putExtra("service.id", serviceId), requestCode);
    }

    /**
     * Retrying only finishes this screen and goes back to whichever screen started it.
     */
    public static void retryRegistration(RegistrationFinishActivity activity) {
        activity.finish();
    }
}
