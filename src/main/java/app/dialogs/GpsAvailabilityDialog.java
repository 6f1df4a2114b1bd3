/*
 * Tells the user the GPS provider is disabled and asks a yes/no question, then reports the choice
 * to the host activity, which must implement Listener. showIfGpsDisabled is the entry point: it
 * checks the provider through LocationManager and shows the dialog only when GPS is off and the
 * activity reports itself active. The dialog cannot be cancelled, so the two buttons are the only
 * way out.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Bundle;

import com.welrira.WelriRa.R;

import app.listing.BaseActivity;
import app.ui3.CompatAlertBuilder;

public class GpsAvailabilityDialog extends BaseDialogFragment {
    public Listener listener;

    /**
     * Returns true when it showed the dialog under the tag gps_availability_dialog, and false when
     * GPS is enabled or the activity is inactive.
     */
    public static boolean showIfGpsDisabled(final BaseActivity baseActivity) {
        final LocationManager location = (LocationManager) baseActivity.getSystemService(Context.LOCATION_SERVICE);

        if (!location.isProviderEnabled(LocationManager.GPS_PROVIDER) && baseActivity.isActive()) {
            GpsAvailabilityDialog dialog = new GpsAvailabilityDialog();
            dialog.show(baseActivity.getSupportFragmentManager(), "gps_availability_dialog");
            return true;
        }

        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement Listener.
        listener = (Listener) activity;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        this.setCancelable(false);
        return new CompatAlertBuilder(getActivity())
                .setMessage(R.string.disabled_gps_message)
                .setTitle(R.string.information)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onChoice(Choice.POSITIVE);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onChoice(Choice.NEGATIVE);
                        dialog.dismiss();
                    }
                }).create();
    }

    public interface Listener {
        public void onChoice(Choice choice);
    }

    public enum Choice {
        POSITIVE,
        NEGATIVE;
    }
}
