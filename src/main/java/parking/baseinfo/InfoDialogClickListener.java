/*
 * Opens an information dialog for a tapped value under a fixed tag, formatting the message
 * resource with that value through String.format, so the message needs one string placeholder.
 * With no FragmentManager the click does nothing.
 */
package parking.baseinfo;

import android.content.Context;
import android.view.View;

import com.welrira.WelriRa.R;

import app.dialogs.SimpleInfoDialog;

import android.support.v4.app.FragmentManager;

public class InfoDialogClickListener implements View.OnClickListener {

    public final int messageRes;

    public final FragmentManager manager;

    public final String value;

    public InfoDialogClickListener(ParkingHolder holder, FragmentManager manager, int messageRes, String value) {
        this.manager = manager;
        this.messageRes = messageRes;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        if (manager != null) {
            SimpleInfoDialog
                    .newInstance(context.getString(R.string.information), String.format(context.getString(messageRes), value))
                    .show(manager, "parking.base.info.dialog");
        }
    }
}
