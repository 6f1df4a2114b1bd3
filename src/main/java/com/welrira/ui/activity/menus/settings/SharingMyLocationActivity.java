/*
 * Shows and changes the user's consent to live location sharing through consents requests run on
 * the service's job executor. When the service binds and no data is held, a request without
 * prompts fetches the consents. ConsentCallback then picks the "live_localization" prompt, stores
 * its value and texts, and reveals the layout. A checkbox tap puts the box back and sends a
 * request carrying the new value. When a request with hasConsents set succeeds, the callback flips
 * the stored state, tells the share-location manager and refreshes the views. The fetched fields
 * live in the saved state, so recreation skips the fetch.
 */
package com.welrira.ui.activity.menus.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.view.NaviTextView;

import app.error.ResourceError;
import app.model2.PromptInfo;
import game.response.messages.ConsentsResponse;
import app.request.CancelableTask;
import app.request.ConsentsRequest;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.location.sharing.ShareLocationManager2;
import app.core.service.AbstractCoreService;
import app.listing.BaseActivity;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.util.FormatUtils;
import app.util.ViewUtils;

public class SharingMyLocationActivity extends BaseActivity implements JobFactory {

   public CheckBox consentCheckBox;
   public TextView explanationView;
   public LinearLayout shareLayout;
   public NaviTextView consentDescView;
   /**
    * Becomes true once a live_localization prompt arrives. It gates both refreshViews and the
    * fetch on bind.
    */
   public boolean dataReady;
   /**
    * The last value the server confirmed, not the checkbox's own state. The checkbox is reset to
    * it on every tap.
    */
   public boolean checked;
   public String title;
   public String explanation;
   public String desc;

   public static void start(Context context) {
      Intent s = new Intent(context, SharingMyLocationActivity.class);
      context.startActivity(s);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.share_my_location_agreement);
      this.shareLayout = (LinearLayout)this.findViewById(R.id.share_my_location_layout_id);
      this.consentCheckBox = (CheckBox)this.findViewById(R.id.sharing_my_location_checkbox_id);
      this.explanationView = (TextView)this.findViewById(R.id.share_mu_location_explanation_id);
      this.consentDescView = (NaviTextView)this.findViewById(R.id.consent_desc);
      if(savedInstanceState != null) {
         this.dataReady = savedInstanceState.getBoolean("extra.data_ready");
         this.checked = savedInstanceState.getBoolean("extra.checked");
         this.title = savedInstanceState.getString("extra.title");
         this.explanation = savedInstanceState.getString("extra.explanation");
         this.desc = savedInstanceState.getString("extra.desc");
      }

      this.consentCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
         AbstractCoreService contextService = this.getContextService();
         // isPressed is true only for a user tap, so setChecked calls from code, such as those in
         // refreshViews, send no request.
         if(contextService != null && buttonView.isPressed()) {
            // Keep the old state until the server confirms the change
            this.consentCheckBox.setChecked(this.checked);
            PromptInfo prompt = new PromptInfo("live_localization", "", "", isChecked, null, null);
            PromptInfo[] prompts = new PromptInfo[]{prompt};
            ConsentsRequest req = new ConsentsRequest(prompts);
            JobExecutor taskHost = contextService.getJobExecutor();
            if(taskHost != null) {
               // Runs in sequence with a wait message. If the executor is missing, nothing is sent
               // and the box simply stays at its old value.
               taskHost.executeSequentialWithWait(req, this, this, taskHost.context.getString(R.string.please_wait));
            }
         }

      });
      this.refreshViews();
   }

   @Override
   public void onPause() {
      JobExecutor contextService = this.getTaskHost();
      if(contextService != null) {
         // Drops this screen's listener while paused. onServiceBound attaches it again on the next
         // bind.
         contextService.jobQueue.listeners.remove(SharingMyLocationActivity.class);
      }

      super.onPause();
   }

   @Override
   public void onServiceBound(boolean isBound, ContextService contextService) {
      super.onServiceBound(isBound, contextService);
      contextService.getJobExecutor().jobQueue.attach(this, false);
      // Restored state with dataReady set skips the fetch entirely.
      if(!this.dataReady) {
         ConsentsRequest request = new ConsentsRequest(null);
         JobExecutor executor = contextService.getJobExecutor();
         if(executor != null) {
            executor.executeWithMessageId(request, this, this, R.string.please_wait);
         }
      }

   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putBoolean("extra.data_ready", this.dataReady);
      outState.putBoolean("extra.checked", this.checked);
      outState.putString("extra.title", this.title);
      outState.putString("extra.explanation", this.explanation);
      outState.putString("extra.desc", this.desc);
   }

   @Override
   public <V, T extends CancelableTask<V>> void runJob(String status, boolean changed, T task) {}

   @Override
   public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T task) {
      // Each task gets its own new ConsentCallback. It is untyped, so it is cast to the generic
      // listener type.
      return (JobListener<V, T>) (JobListener) new SharingMyLocationActivity.ConsentCallback();
   }

   public final void refreshViews() {
      if(this.dataReady) {
         this.consentCheckBox.setChecked(this.checked);
         this.consentCheckBox.setText(this.title);
         this.explanationView.setText(this.explanation);
         String desc = this.desc;
         // A blank description takes no space.
         this.consentDescView.setVisibility(!FormatUtils.isBlankText((CharSequence)desc)?View.VISIBLE:View.GONE);
         this.consentDescView.setText(desc);
      }

      // INVISIBLE, so the layout keeps its space but stays hidden until the consent data arrives.
      this.shareLayout.setVisibility(!this.dataReady?View.INVISIBLE:View.VISIBLE);
   }

   public class ConsentCallback implements JobListener {

      @Override
      public void onResult(CancelableTask task, Object result) {
         ConsentsRequest request = (ConsentsRequest)task;
         ConsentsResponse response = (ConsentsResponse)result;
         // For a change request the response is not read. The stored value is flipped, which is
         // right only because the request carried the negation of checked.
         if(request.hasConsents) {
            SharingMyLocationActivity.this.checked = !SharingMyLocationActivity.this.checked;
            AbstractCoreService contextService = SharingMyLocationActivity.this.getContextService();
            if(contextService != null) {
               PromptInfo[] prompts = new PromptInfo[]{new PromptInfo("live_localization", "", "", SharingMyLocationActivity.this.checked, null, null)};
               ((ShareLocationManager2)contextService.getShareLocationManager()).handleUserConsentsChanged(prompts);
            }
            SharingMyLocationActivity.this.refreshViews();
         } else {
            // On a fetch, the first live_localization prompt wins. If none is found, dataReady
            // stays false and the layout stays invisible.
            PromptInfo[] prompts = response.getConsents();
            if(prompts != null) {
               for(PromptInfo prompt : prompts) {
                  if("live_localization".equals(prompt.identifier)) {
                     SharingMyLocationActivity.this.dataReady = true;
                     SharingMyLocationActivity.this.checked = prompt.value;
                     SharingMyLocationActivity.this.title = prompt.getTitle();
                     SharingMyLocationActivity.this.explanation = prompt.getContent();
                     SharingMyLocationActivity.this.desc = prompt.getDescription();
                     SharingMyLocationActivity.this.refreshViews();
                     return;
                  }
               }
            }
         }

      }

      @Override
      public void onError(CancelableTask task, ResourceError error) {
         // The error is shown as a long custom toast in the app font. A failed fetch closes the
         // screen, while a failed change keeps it, since the checkbox never left its old value.
         boolean hasConsents = ((ConsentsRequest)task).hasConsents;
         Context context = SharingMyLocationActivity.this.getApplicationContext();
         String message = error.describe(SharingMyLocationActivity.this.getApplicationContext());
         View v = LayoutInflater.from(context).inflate(LayoutIds.navi_toast, null);
         TextView tv = (TextView)v.findViewById(ViewIds.text);
         ViewUtils.applyFont(tv);
         tv.setText(message);
         Toast toast = new Toast(context);
         toast.setDuration(Toast.LENGTH_LONG);
         toast.setView(v);
         toast.show();
         if(!hasConsents) {
            SharingMyLocationActivity.this.finish();
         }

      }

      @Override
      public void onCanceled(CancelableTask task) {
         boolean hasConsents = ((ConsentsRequest)task).hasConsents;
         // A cancelled fetch leaves nothing to show, so the screen closes. A cancelled change
         // keeps the screen at its confirmed state.
         if(!hasConsents) {
            SharingMyLocationActivity.this.finish();
         }

      }
   }
}
