package app.floating;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.welrira.WelriRa.R;

import app.ui3.CompatAlertBuilder;

import kotlin.Metadata;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0017\u00a8\u0006\u0007", d2 = {"Lcom/welrira/ui/floating/FloatingIconPermissionDeniedInfo;", "Landroid/app/DialogFragment;", "()V", "onCreateDialog", "Landroid/app/Dialog;", "savedInstanceState", "Landroid/os/Bundle;", "mapApp_partnerSpecial"}, mv = {1, 1, 15})
public final class FloatingPermissionDeniedDialog extends DialogFragment {

    @Override
    @SuppressLint({"InflateParams"})
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CompatAlertBuilder builder = new CompatAlertBuilder(getActivity());
        setCancelable(false);
        builder.setTitle(R.string.information);
        builder.setMessage(R.string.floating_dialog_permission_deny_rationale);
        builder.setPositiveButton(R.string.ok, null);
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Dismiss when the back key is released
                if (event.getAction() != 1 || keyCode != 4) {
                    return false;
                }
                FloatingPermissionDeniedDialog.this.dismissAllowingStateLoss();
                return true;
            }
        });
        AlertDialog create = builder.create();
        return create;
    }
}
