/*
 * Turns the error or message held in a SelectionState into dialogs or toasts on the bound
 * activity. Each update tries the remote-service error path, then the roaming path, then a generic
 * message, and stops at the first path that reports it handled the error. The selection is always
 * cleared afterwards.
 */
package app.map.panel;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.dialogs.RoamingDialogParams;

import app.dialogs.RoamingDialog;
import app.error.FlaggedError;
import app.error.GprsRoamingError;
import app.error.RemoteServiceError;
import app.error.ResourceError;
import app.listing.BaseActivity;
import app.listing.ServiceListener;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.util.FormatUtils;
import app.util.Throttle;
import game.response.messages.ErrorResponse;
import navi.ui.route.dialog.ErrorDisplayPolicy;
import navi.ui.route.dialog.MessageDialog;

public class MessagePresenter extends BasePresenter<SelectionState> {
    public final ErrorDisplayPolicy errorPolicy;
    /**
     * A new holder is created by each createBinding call. dismiss reads it, so a binding must
     * exist before dismiss runs.
     */
    public ThrottledToast toastHolder;
    public final Throttle roamingTimer;

    public MessagePresenter(Handler handler, PresenterListener listener, SelectionState state, ErrorDisplayPolicy errorPolicy) {
        super(handler, listener, state);
        this.errorPolicy = errorPolicy;
        // 15 * 60 * 1000 = 900000; handleRoaming shows the roaming dialog only when this throttle
        // grants a slot.
        roamingTimer = new Throttle(15 * 60 * 1000);
    }

    @Override
    public Subscription createBinding(final ServiceListener listener) {
        final android.support.v4.app.FragmentActivity activity = listener.getActivity();
        toastHolder = new ThrottledToast();
        return new Subscription() {
            @Override
            public void update(SelectionState state) {
                ResourceError error = state.selectedItem;
                try {
                    if (handleServiceError(activity, error))
                        return;
                    if (handleRoaming(activity, error))
                        return;
                    // A selection without an error falls back to its plain name as the message
                    // text.
                    String message = error != null ? error.describe(activity) : state.selectedName;
                    if (FormatUtils.isNotBlank(message)) {
                        // Whether the error is a FlaggedError is the only input the policy
                        // receives here.
                        ErrorDisplayPolicy.DisplayMode displayMode = errorPolicy.resolveToggleDisplay(error instanceof FlaggedError);
                        showErrorDialog(activity, message, null, displayMode);
                    }
                    if (state.selectedName != null || error != null)
                        errorPolicy.onDismissed();
                } finally {
                    // This runs even after an early return or an exception, so the same selection
                    // is not shown again on the next update.
                    state.clearSelection();
                }
            }
        };
    }

    public final boolean handleRoaming(android.support.v4.app.FragmentActivity activity, ResourceError error) {
        DefaultPreferences preferences = new DefaultPreferences(activity);
        final PrefKey alwaysWarn = PrefKey.MAP_DOWNLOAD_ABROAD_ALWAYS_WARN;
        boolean userMayShowRoamingDlg = preferences.getBoolean(PrefKey.MAY_SHOW_ROAMING_DIALOG);
        if (error instanceof GprsRoamingError) {
            // All three conditions must hold. tryAcquire is reached only when always-warn is on,
            // and it is evaluated before the may-show flag.
            if (preferences.getBoolean(alwaysWarn) && roamingTimer.tryAcquire() && userMayShowRoamingDlg) {
                // Clearing the flag keeps the dialog from appearing again until something sets
                // MAY_SHOW_ROAMING_DIALOG back to true.
                preferences.putBoolean(PrefKey.MAY_SHOW_ROAMING_DIALOG, false);
                BaseActivity translucentActivity = (BaseActivity) activity;
                if (translucentActivity.isAttached()) {
                    RoamingDialog dialog = new RoamingDialog();
                    Bundle args = new Bundle();
                    args.putParcelable("message", new RoamingDialogParams(false, R.string.settings_menu_s_roaming_gprs_hint, alwaysWarn));
                    dialog.setArguments(args);
                    dialog.show(activity.getSupportFragmentManager(), "roaming");
                }
                // Returns true even when the activity is detached and no dialog is shown, so the
                // generic message path is skipped.
                return true;
            }
        }
        return false;
    }

    public final boolean handleServiceError(android.support.v4.app.FragmentActivity activity, ResourceError error) {
        if (error instanceof RemoteServiceError) {
            String errorMessage = error.describe(activity);
            RemoteServiceError remoteServiceError = (RemoteServiceError) error;
            ErrorResponse orderError = remoteServiceError.detail;
            // An attached activity plus an order prompt in the response shows the dialog directly,
            // bypassing the display policy.
            if (((BaseActivity) activity).isAttached() && orderError != null && orderError.getOrderPrompt() != null) {
                MessageDialog.newInstance(errorMessage, orderError, -1, -1, true, false)
                    .show(activity.getSupportFragmentManager(), "service_error_dialog");
                return true;
            } else {
                // detail may be null here, in which case the policy decides from a null response.
                // The result of showErrorDialog becomes the handled flag.
                return showErrorDialog(activity, errorMessage, orderError, errorPolicy.resolveErrorDisplay(orderError));
            }
        } else {
            return false;
        }
    }

    @Override
    public void dismiss() {
        Toast toast = toastHolder.toast;
        if (toast != null)
            toast.cancel();
    }

    public final boolean showErrorDialog(android.support.v4.app.FragmentActivity activity, String message, ErrorResponse orderError, ErrorDisplayPolicy.DisplayMode displayMode) {
        switch (displayMode) {
            case MODAL:
                // Modal display fails only when the activity is finishing, which lets update fall
                // through to the later paths.
                boolean result = true;
                android.support.v4.app.DialogFragment errorDialog = MessageDialog.newInstance(message, orderError, -1, -1, true, false);
                if (!activity.isFinishing()) {
                    errorDialog.show(activity.getSupportFragmentManager(), "service_error_dialog");
                } else {
                    result = false;
                }
                return result;
            case NONE:
            default:
                errorPolicy.onDismissed();
                return true;
            case TOAST_FORCED:
            case TOAST:
                // Blank text skips the toast, but the policy is told the message was dealt with
                // either way; TOAST_FORCED passes true to the toast holder.
                if (FormatUtils.isNotBlank(message))
                    toastHolder.showToast(activity, message, displayMode == ErrorDisplayPolicy.DisplayMode.TOAST_FORCED);
                errorPolicy.onDismissed();
                return true;
        }
    }

    @Override
    public PollState getViewType() {
        return PollState.MESSAGE;
    }
}
