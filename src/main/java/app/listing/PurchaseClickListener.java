/*
 * Click handler for one service row: it keeps the activity, service and EULA flag given at
 * construction and, on each click, passes them to forwardEulaChoice, which shows the EULA first or
 * starts the purchase.
 */
package app.listing;

import android.view.View;

import app.model2.ServiceInfo;

public class PurchaseClickListener implements View.OnClickListener {
    public final PurchaseBaseActivity activity;
    public final ServiceInfo service;
    public final boolean eulaChoice;

    public PurchaseClickListener(PurchaseBaseActivity activity, boolean eulaChoice, ServiceInfo service) {
        this.activity = activity;
        this.eulaChoice = eulaChoice;
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        PurchaseBaseActivity.forwardEulaChoice(activity, eulaChoice, service);
    }
}
