/*
 * Handles a tap on one parking payment row. When an activity handles the tariff's action, it
 * launches that action with the tariff URL as data. Otherwise it opens the provider's market URL
 * with ACTION_VIEW. It then dismisses the owning dialog, which also notifies that dialog's
 * listener.
 */
package app.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welrira.ui.activity.dialogs.ParkingPaymentOption;

public class ParkingPaymentOptionClickListener implements View.OnClickListener {
    public final ParkingPaymentDialog owner;
    public final ParkingPaymentOption option;

    public ParkingPaymentOptionClickListener(ParkingPaymentDialog parkingPaymentDialog, ParkingPaymentOption parkingPaymentOption) {
        this.owner = parkingPaymentDialog;
        this.option = parkingPaymentOption;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        String action = this.option.tariff.action;
        // Uses the tariff's own action and data URI when it resolves, else opens the provider URL
        // with ACTION_VIEW.
        if (ParkingPaymentDialog.canResolveIntent(this.owner, action)) {
            intent = new Intent(action);
            intent.setData(Uri.parse(this.option.tariff.url));
            // Both launches add FLAG_ACTIVITY_NEW_TASK and start through the owning fragment.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.owner.startActivity(intent);
        } else {
            intent = new Intent("android.intent.action.VIEW", Uri.parse(this.option.provider.marketUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.owner.startActivity(intent);
        }
        // Runs after either launch and goes through ParkingPaymentDialog.dismiss, so the listener
        // always hears about it.
        this.owner.dismiss();
    }
}
