/*
 * Lists parking payment providers from a ParkingPaymentData parcelable, with one clickable row per
 * option. Each row says whether to run or install an app, depending on whether any activity
 * resolves the tariff's intent action. Default preferences count how many times the dialog has
 * opened. The first three openings show an extra info text and an "important information" title;
 * later ones show a short prompt. The host activity is the listener, and it hears
 * onDialogClosed(forced) on dismiss, cancel and the Cancel button. Tapping a row goes through
 * ParkingPaymentOptionClickListener, which launches an app and then calls dismiss.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.dialogs.ParkingPaymentData;
import com.welrira.ui.activity.dialogs.ParkingPaymentOption;

import app.ui3.CompatAlertBuilder;
import app.preferences.BasePreferences;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.listing.BaseActivity;

import java.util.Collections;
import java.util.List;

@SuppressLint({"ClickableViewAccessibility", "InflateParams"})
public class ParkingPaymentDialog extends CustomDialogFragment {
    // Set from the host activity in onAttach. Every caller here still checks it for null before
    // use.
    public ParkingPaymentDialogListener listener;
    // Receives one inflated row per payment option.
    public LinearLayout linksContainer;

    public interface ParkingPaymentDialogListener {
        void onDialogClosed(boolean forced);
    }

    // Shared callback path. It does nothing when no listener is set.
    public final void notifyListener(boolean forced) {
        ParkingPaymentDialogListener listener = this.listener;
        if (listener != null) {
            listener.onDialogClosed(forced);
        }
    }

    @Override
    public void dismiss() {
        // The forced flag comes from the "key.force_close" argument, not from how dismiss was
        // triggered. The listener is notified even when the line below skips super.dismiss.
        notifyListener(getArguments().getBoolean("key.force_close"));
        // The fragment is dismissed only while the host activity exists and
        // BaseActivity.isActive() is true. The cast needs the host to be a BaseActivity.
        if (getActivity() != null && ((BaseActivity) getActivity()).isActive()) {
            super.dismiss();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast throws unless the host implements ParkingPaymentDialogListener.
        this.listener = (ParkingPaymentDialogListener) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // A cancel, such as the back key, always reports forced=false.
        notifyListener(false);
        super.onCancel(dialogInterface);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.parking_payment_operators_layout, null);
        // May be null, in which case no option rows are added.
        ParkingPaymentData parkingPaymentData = (ParkingPaymentData) getArguments().getParcelable("key.payment_data");
        this.linksContainer = (LinearLayout) inflate.findViewById(R.id.links_container);
        TextView textView = (TextView) inflate.findViewById(R.id.info_first);
        TextView textView2 = (TextView) inflate.findViewById(R.id.info_second);
        View bottomMargin = inflate.findViewById(R.id.bottom_margin);
        BasePreferences<PrefKey> defaultPreferences = new DefaultPreferences(getActivity());
        // Example: a stored count of 0, 1 or 2 shows the info and saves 1, 2 or 3. Once the count
        // is 3 it stops growing and the short prompt shows.
        int shownCount = defaultPreferences.getInt(PrefKey.OPS_INFO_COUNTER);
        boolean showInfo;
        if (shownCount < 3) {
            showInfo = true;
            defaultPreferences.putInt(PrefKey.OPS_INFO_COUNTER, shownCount + 1);
        } else {
            showInfo = false;
        }
        // The second info line and the bottom margin are always in opposite states.
        textView2.setVisibility(showInfo ? View.VISIBLE : View.GONE);
        bottomMargin.setVisibility(showInfo ? View.GONE : View.VISIBLE);
        textView.setText(showInfo ? R.string.parking_payment_operators_info_first : R.string.parking_payment_click_op_topay);
        if (parkingPaymentData != null) {
            // Adds one row per option, in the list's order.
            for (ParkingPaymentOption parkingPaymentOption : Collections.unmodifiableCollection(parkingPaymentData.options)) {
                View inflate2 = getActivity().getLayoutInflater().inflate(R.layout.parking_payment_options_item, null);
                TextView textView3 = (TextView) inflate2.findViewById(R.id.link);
                TextView textView4 = (TextView) inflate2.findViewById(R.id.linkInfo);
                // Draws the provider name underlined and bold.
                textView3.setPaintFlags(textView3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                textView3.setTypeface(textView3.getTypeface(), Typeface.BOLD);
                textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView3.getTextSize());
                textView3.setText(parkingPaymentOption.provider.name);
                // Shows run_app when at least one activity handles the tariff name as an intent
                // action, and install_app otherwise.
                textView4.setText(hasActivityFor(parkingPaymentOption.getTariffName()) ? R.string.run_app : R.string.install_app);
                // Each row gets its own listener bound to this dialog and to that option.
                inflate2.setOnClickListener(new ParkingPaymentOptionClickListener(this, parkingPaymentOption));
                // The cast requires the root of the item layout to be a LinearLayout.
                this.linksContainer.addView((LinearLayout) inflate2);
            }
        }
        textView2.setText(R.string.parking_payment_operators_info_second);
        // Cancelable, so the back key reaches onCancel and reports forced=false.
        AlertDialog.Builder cancelable = new CompatAlertBuilder(getActivity()).setView(inflate).setCancelable(true);
        // The title follows the same first-three-openings rule as the info texts.
        int titleRes = showInfo ? R.string.important_infomation : R.string.parking_payment_pay_for_parking;
        cancelable = cancelable.setTitle(titleRes);
        // The button labelled cancel reports forced=false straight to the listener, without going
        // through notifyListener.
        cancelable.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ParkingPaymentDialogListener listener = ParkingPaymentDialog.this.listener;
                if (listener != null) {
                    listener.onDialogClosed(false);
                }
            }
        });
        return cancelable.create();
    }

    public final boolean hasActivityFor(String action) {
        // Asks the PackageManager, with flags 0, for activities that handle a bare intent with
        // this action. It returns true only for a non-null, non-empty result.
        List<ResolveInfo> queryIntentActivities = getActivity().getPackageManager().queryIntentActivities(new Intent(action), 0);
        return queryIntentActivities != null && queryIntentActivities.size() > 0;
    }

    // Static bridge that ParkingPaymentOptionClickListener calls to reach hasActivityFor.
    public static boolean canResolveIntent(ParkingPaymentDialog parkingPaymentDialog, String action) {
        return parkingPaymentDialog.hasActivityFor(action);
    }
}
