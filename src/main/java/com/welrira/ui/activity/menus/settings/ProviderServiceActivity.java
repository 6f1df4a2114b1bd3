/*
 * Lists the service providers handed in through the start intent and shows purchase results for
 * them. The TitledProviders travel as a parcelable extra. The list fragment is added once on a
 * fresh start and found again in the container after recreation. The adapter from buildServiceList
 * is set each time the service binds. A successful purchase first shows its message in a long
 * custom toast, then moves on to the base class's finish handling through retryPurchase.
 */
package com.welrira.ui.activity.menus.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.utils.DataChunkParcelable;

import app.util.FormatUtils;
import app.util.ViewUtils;
import app.listing.PurchaseBaseActivity;
import app.tripplanner.SelectableListFragment;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.model2.ServiceInfo;
import app.model2.TitledProviders;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class ProviderServiceActivity extends PurchaseBaseActivity {
   public TitledProviders providerList;
   public SelectableListFragment listFragment;
   /**
    * True only until the first service bind; passed to buildServiceList so it can tell the first
    * build from later rebinds.
    */
   public boolean firstLoad = true;

   public static void start(Context svc, TitledProviders providers) {
      svc.startActivity(new Intent(svc, ProviderServiceActivity.class).putExtra("param.provider_list", DataChunkParcelable.wrap(providers)));
   }


   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.tab_listview);

      this.providerList = TitledProviders.fromOptional(DataChunkParcelable.fromIntent(this.getIntent(), "param.provider_list"));

      FragmentManager fragmentManager = this.getSupportFragmentManager();
      // The fragment manager restores the fragment after recreation, so a new one is added only on
      // a fresh start.
      if (savedInstanceState == null) {
         this.listFragment = new SelectableListFragment();
         Bundle args = new Bundle();
         args.putInt("param.page_index", 0);
         this.listFragment.setArguments(args);
         FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
         fragmentTransaction.add(R.id.container, this.listFragment);
         fragmentTransaction.commit();
      } else {
         this.listFragment = (SelectableListFragment) fragmentManager.findFragmentById(R.id.container);
      }
   }

   @Override
   public void onServiceBound(boolean wasRunning, ContextService svc) {
      super.onServiceBound(wasRunning, svc);
      ListAdapter listAdapter = this.buildServiceList(this.providerList, false, this.firstLoad);
      this.firstLoad = false;
      this.listFragment.setListAdapter(listAdapter);
   }

   @Override
   public void retryPurchase(boolean dealerSelected, ServiceInfo service, Integer id, String message, boolean isCard) {
      // With a dealer selected, the result goes to the base class's finish handling; otherwise the
      // base class shows the purchase result with null as its second argument.
      if (dealerSelected) {
         super.finishPurchaseWithResult(service, message, isCard);
      } else {
         super.showPurchaseResult(service, null, message);
      }
   }

   @Override
   public void finishPurchaseWithResult(ServiceInfo service, String message, boolean isCard) {
      // A null message falls back to the service's success text; a blank result skips the toast
      // but still continues.
      String msg = message == null ? service.success : message;
      if (FormatUtils.isNotBlank(msg)) {
         Context svc = this;
         View layout = LayoutInflater.from(svc).inflate(LayoutIds.navi_toast, null);
         TextView text = (TextView) layout.findViewById(ViewIds.text);
         ViewUtils.styleText(text);
         text.setText(msg);
         Toast toast = new Toast(svc);
         toast.setDuration(Toast.LENGTH_LONG);
         toast.setView(layout);
         toast.show();
      }
      // dealerSelected true routes to super.finishPurchaseWithResult, not back into this override.
      this.retryPurchase(true, service, null, msg, isCard);
   }
}
