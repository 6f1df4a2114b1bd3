/*
 * Dialog fragment that shows a prompt text and a Facebook login button, and closes itself when the
 * login succeeds or is canceled. newInstance packs the text resource id, the permission type as an
 * enum ordinal and the permission names into the arguments. onCreateDialog reads them back to set
 * up the button. The button reports through the CallbackManager created in onCreateDialog, which
 * gets login results because onActivityResult forwards them. A login error shows a toast and
 * leaves the dialog open.
 */
package app.profile.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.welrira.WelriRa.R;

import app.dialogs.BaseDialogFragment;
import app.ui3.CompatAlertBuilder;
import app.ui3.CustomToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FacebookAccountDialog extends BaseDialogFragment implements DialogInterface.OnShowListener {

    /**
     * Argument keys written by newInstance and read in onCreateDialog.
     */
    private static final String PARAM_PRIMARY_TEXT = "param.primary_text";
    private static final String PARAM_PERMISSIONS_TYPE = "param.permissions_type";
    private static final String PARAM_PERMISSIONS = "param.permissions";

    /**
     * Stored in the arguments by ordinal, so reordering the constants changes how existing
     * arguments are read.
     */
    public enum PermissionType {
        READ, PUBLISH
    }

    /**
     * Created in onCreateDialog and null until then, which onActivityResult checks.
     */
    public CallbackManager callbackManager;

    public static FacebookAccountDialog newInstance(int primaryTextResId) {
        // Each dialog from this factory asks for read permission with the single permission
        // user_friends.
        final PermissionType permissionsType = PermissionType.READ;
        final List<String> permissions = Arrays.asList("user_friends");

        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_PRIMARY_TEXT, primaryTextResId);
        bundle.putInt(PARAM_PERMISSIONS_TYPE, permissionsType.ordinal());
        bundle.putStringArrayList(PARAM_PERMISSIONS, new ArrayList<>(permissions));

        FacebookAccountDialog dialog = new FacebookAccountDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the SDK deliver the login result to the callback registered in
        // onCreateDialog.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle args) {
        final View dialogLayout = getActivity().getLayoutInflater().inflate(R.layout.facebook_account_dialog, null);

        Bundle arguments = getArguments();

        final TextView primaryText = dialogLayout.findViewById(R.id.primary_text);
        primaryText.setText(arguments.getInt(PARAM_PRIMARY_TEXT));

        // The SDK is initialized before the CallbackManager and the login button are set up.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        final ArrayList<String> permissions = arguments.getStringArrayList(PARAM_PERMISSIONS);

        final LoginButton loginButton = dialogLayout.findViewById(R.id.login_button);
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                dismiss();
            }

            @Override
            public void onCancel() {
                dismiss();
            }

            @Override
            public void onError(FacebookException e) {
                (new CustomToast(getActivity(), R.string.facebook_error, Toast.LENGTH_LONG)).toast.show();
            }
        });
        // Makes the login flow return its result to this fragment's onActivityResult.
        loginButton.setFragment(this);

        final int permissionsTypeOrdinal = arguments.getInt(PARAM_PERMISSIONS_TYPE, -1);
        // The ordinal saved by newInstance selects which permission setter the button uses.
        switch (PermissionType.values()[permissionsTypeOrdinal]) {
            case READ:
                loginButton.setReadPermissions(permissions);
                break;
            case PUBLISH:
                loginButton.setPublishPermissions(permissions);
                break;
            default:
                throw new IllegalArgumentException();
        }

        final AlertDialog dialog = new CompatAlertBuilder(getActivity())
                .setTitle(R.string.facebook_account)
                .setView(dialogLayout)
                .create();

        // Texts are styled on show, once the dialog's views exist.
        dialog.setOnShowListener(this);

        return dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        CompatAlertBuilder.styleDialogTexts(getContext().getResources(), (AlertDialog) dialog);
    }
}
