/*
 * Hosts settings dialogs in a separate activity started for a result. launch packs the caller's
 * arguments into numbered extras and uses the dialog type's name as the action. Once the service
 * is bound, onServiceBound reads the extras back and shows the matching dialog fragment or alert
 * under the tag "dialog". handle turns the dialog's answer into a result intent with the same
 * action and finishes. The extras layout for each ordinal must therefore agree between launch,
 * onServiceBound and handle. Ordinals 4 and 5 instead set their result directly from the alert
 * button listeners.
 */
package com.welrira.ui.activity.menus.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import app.ui3.CompatAlertBuilder;
import app.backlight.BacklightManager;
import app.preferences.PrefKey;
import app.listing.BaseActivity;
import app.dialogs.SeekBarEditDialog;
import app.dialogs.SimpleInfoDialog;
import app.ui.dialogs.DialogType;
import app.profile.account.ActionHandler;
import app.settings.reset.PlannerDateTimeDialog;
import app.settings.reset.ResetDialogFragment;
import app.dialog.RecordSoundDialog;
import ui.servicetime.EditTextDialog;
import app.ui2.PermissionDialogController;

public class SettingsDialogLauncherActivity extends BaseActivity implements ActionHandler {

   /**
    * Each args position is cast to a fixed type for its ordinal, so a wrong type throws
    * ClassCastException and a short array throws ArrayIndexOutOfBoundsException. Ordinal 3 and any
    * unlisted ordinal pass only the action, with no extras.
    */
   public static void launch(Activity host, DialogType type, Object[] args) {
      Intent intent = new Intent(host, SettingsDialogLauncherActivity.class);
      intent.setAction(type.name());
      // Cases are DialogType ordinals
      switch(type.ordinal()) {
         // The Long and Integer are read back with getLong and getInt in onServiceBound and handed
         // unchanged to the date-time dialog.
         case 0: {
            Long hour = (Long)args[0];
            Integer requestCode = (Integer)args[1];
            intent.putExtra("key.extra_data_0", hour);
            intent.putExtra("key.extra_data_1", requestCode);
            break;
         }
         case 1:
         case 2: {
            intent.putExtra("key.extra_data_0", (String)args[0]);
            intent.putExtra("key.extra_data_1", (Integer)args[1]);
            intent.putExtra("key.extra_data_2", (Integer)args[2]);
            intent.putExtra("key.extra_data_3", (String)args[3]);
            break;
         }
         // The name is turned back into a PrefKey with findByName in onServiceBound. syncNow
         // decides whether either alert button also changes auto brightness.
         case 4: {
            String prefName = (String)args[0];
            Boolean syncNow = (Boolean)args[1];
            intent.putExtra("key.extra_data_0", prefName);
            intent.putExtra("key.extra_data_1", syncNow);
            break;
         }
         case 5: {
            intent.putExtra("key.extra_data_0", (String)args[0]);
            break;
         }
         // The six values travel in order as extra_data_0 to extra_data_5. onServiceBound re-keys
         // them for the seek-bar dialog by position, so the order here must match the reads there.
         case 6:
         case 7:
         case 8: {
            Float defaultValue = (Float)args[0];
            String units = (String)args[1];
            Float minValue = (Float)args[2];
            Integer interval = (Integer)args[3];
            Integer step = (Integer)args[4];
            String title = (String)args[5];
            intent.putExtra("key.extra_data_0", defaultValue);
            intent.putExtra("key.extra_data_1", units);
            intent.putExtra("key.extra_data_2", minValue);
            intent.putExtra("key.extra_data_3", interval);
            intent.putExtra("key.extra_data_4", step);
            intent.putExtra("key.extra_data_5", title);
            break;
         }
         case 9: {
            String title = (String)args[0];
            String messages = (String)args[1];
            intent.putExtra("key.extra_data_0", title);
            intent.putExtra("key.extra_data_1", messages);
            break;
         }
         case 10: {
            Integer maxSoundTime = (Integer)args[0];
            intent.putExtra("key.extra_data_0", maxSoundTime);
            break;
         }
         default:
            break;
      }

      // The request code is always 1. The caller tells dialogs apart by the result's action, which
      // handle sets to the same type name.
      host.startActivityForResult(intent, 1);
   }

   @Override
   public void handleActivityResult(int requestCode, int resultCode, Intent data) {
      // The permission controller sees each result first. Only results it does not claim reach the
      // base class.
      if(!((PermissionDialogController)this.getPermissionFilter()).handleRequestResult(requestCode)) {
         super.handleActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public boolean isReady() {
      // Always reports ready; no state here has to load first.
      return true;
   }

   @Override
   public void handle(DialogType type, Object[] results) {
      // The result reuses the launch action and is always RESULT_OK. Only ordinals 0, 1, 2, 6
      // to 8 and 10 attach values.
      Intent intent = new Intent();
      intent.setAction(type.name());
      // The extras below are added to the same Intent object after setResult. The result is only
      // delivered when finish runs at the end, so they still reach the caller.
      this.setResult(RESULT_OK, intent);
      switch(type.ordinal()) {
         case 0:
            intent.putExtra("key.extra_data_0", (Long)results[0]);
            intent.putExtra("key.extra_data_1", (Integer)results[1]);
            break;
         case 1:
         case 2:
            intent.putExtra("key.extra_data_0", (String)results[0]);
            break;
         case 6:
         case 7:
         case 8:
            // For the seek-bar types a null results array returns the action alone, with no value
            // extra.
            if(results != null) {
               intent.putExtra("key.extra_data_0", (Float)results[0]);
            }
            break;
         case 10:
            intent.putExtra("key.extra_data_0", (Integer)results[0]);
            break;
         default:
            break;
      }

      this.finish();
   }

   @Override
   public void onServiceBound(boolean isBound, ContextService service) {
      super.onServiceBound(isBound, service);
      // valueOf throws IllegalArgumentException if the action is not a DialogType name, so the
      // activity has to be started through launch.
      DialogType interact = DialogType.valueOf(this.getIntent().getAction());
      // A dialog already present under "dialog" or "cleanup_dialog" stops a second one from being
      // added. The alerts for ordinals 4 and 5 are not fragments, so this check cannot find them.
      if(this.getSupportFragmentManager().findFragmentByTag("dialog") == null && this.getSupportFragmentManager().findFragmentByTag("cleanup_dialog") == null) {
         switch(interact.ordinal()) {
         case 0:
            // Only ordinals 0 to 3 wait for canShowDialog. The later cases show their dialog
            // without that check.
            if(this.canShowDialog()) {
               long departureTime = this.getIntent().getExtras().getLong("key.extra_data_0");
               int requestCode = this.getIntent().getExtras().getInt("key.extra_data_1");
               PlannerDateTimeDialog requestCode1 = new PlannerDateTimeDialog();
               Bundle args2 = new Bundle();
               args2.putLong("key.extra_data_0", departureTime);
               args2.putInt("key.extra_data_1", requestCode);
               requestCode1.setArguments(args2);
               requestCode1.show(this.getSupportFragmentManager(), "dialog");
            }
            break;
         case 1:
         case 2:
            if(this.canShowDialog()) {
               String title = this.getIntent().getExtras().getString("key.extra_data_0");
               int icon = this.getIntent().getExtras().getInt("key.extra_data_1");
               int textId = this.getIntent().getExtras().getInt("key.extra_data_2");
               String requestCode = this.getIntent().getExtras().getString("key.extra_data_3");
               EditTextDialog dialogFragmentClass = new EditTextDialog();
               Bundle args = new Bundle();
               args.putString("key.extra_data_0", title);
               args.putInt("key.extra_data_1", icon);
               args.putInt("key.extra_data_2", textId);
               args.putString("key.extra_data_3", requestCode);
               dialogFragmentClass.setArguments(args);
               dialogFragmentClass.show(this.getSupportFragmentManager(), "dialog");
            }
            break;
         case 3:
            if(this.canShowDialog()) {
               // has_received tells the reset dialog whether any received points are stored.
               boolean hour3 = !this.getContextService().syncManager.userLocations.getNamedWaypoints().isEmpty();
               ResetDialogFragment requestCode2 = new ResetDialogFragment();
               Bundle centerItemPos = new Bundle();
               centerItemPos.putBoolean("has_received", hour3);
               requestCode2.setArguments(centerItemPos);
               requestCode2.show(this.getSupportFragmentManager(), "dialog");
            }
            break;
         case 4: {
            PrefKey prefKey = PrefKey.findByName(this, this.getIntent().getExtras().getString("key.extra_data_0"));
            boolean syncNow = this.getIntent().getExtras().getBoolean("key.extra_data_1");
            // Yes: this optionally syncs auto brightness, then records registry.value true as the
            // result. It does not finish; instead it asks the permission controller for
            // write-settings access under request code 1281.
            DialogInterface.OnClickListener onYes = (dialogInterface, which) -> {
               if(syncNow) {
                  this.getContextService().getRegistry().syncAutoBrightness();
               }

               Intent intent = new Intent();
               intent.putExtra("registry.key", prefKey.getResourceName(this));
               intent.putExtra("registry.value", true);
               this.setResult(RESULT_OK, intent);
               ((PermissionDialogController)this.getPermissionFilter()).requestWriteSettings(prefKey, 1281);
            };
            // No: this optionally enables auto brightness, records registry.value false and
            // finishes at once.
            DialogInterface.OnClickListener onNo = (dialogInterface, which) -> {
               if(syncNow) {
                  this.getContextService().getRegistry().enableAutoBrightness();
               }

               Intent i = new Intent();
               i.putExtra("registry.key", prefKey.getResourceName(this));
               i.putExtra("registry.value", false);
               this.setResult(RESULT_OK, i);
               this.finish();
            };
            (new CompatAlertBuilder(this)).setMessage(R.string.backlight_settings_override).setPositiveButton(R.string.yes, onYes).setNegativeButton(R.string.no, onNo).setCancelable(false).show();
            break;
         }
         case 5: {
            PrefKey prefKey = PrefKey.findByName(this, this.getIntent().getExtras().getString("key.extra_data_0"));
            // The single OK button always reports the preference as true.
            DialogInterface.OnClickListener onOk = (dialogInterface, which) -> {
               Intent intent = new Intent();
               intent.putExtra("registry.key", prefKey.getResourceName(this));
               intent.putExtra("registry.value", true);
               this.setResult(RESULT_OK, intent);
               this.finish();
            };
            (new CompatAlertBuilder(this)).setMessage(R.string.backlight_settings_override_legacy).setPositiveButton(R.string.ok, onOk).setCancelable(false).show();
            break;
         }
         case 6:
         case 7:
         case 8: {
            // A missing extra reads as 0 or null. extra.type carries the type name alongside the
            // values.
            float initialValue = this.getIntent().getExtras().getFloat("key.extra_data_0");
            String upto3 = this.getIntent().getExtras().getString("key.extra_data_1");
            float rightHeight = this.getIntent().getExtras().getFloat("key.extra_data_2");
            int center = this.getIntent().getExtras().getInt("key.extra_data_3");
            int ok = this.getIntent().getExtras().getInt("key.extra_data_4");
            String hour = this.getIntent().getExtras().getString("key.extra_data_5");
            SeekBarEditDialog dialog = new SeekBarEditDialog();
            Bundle args1 = new Bundle();
            args1.putString("extra.type", interact.name());
            args1.putFloat("extra.value", initialValue);
            args1.putString("extra.units", upto3);
            args1.putFloat("extra.interval", rightHeight);
            args1.putInt("extra.min_value", center);
            args1.putInt("extra.max_value", ok);
            args1.putString("extra.title", hour);
            dialog.setArguments(args1);
            dialog.show(this.getSupportFragmentManager(), "dialog");
            break;
         }
         case 9:
            // The title and message come from extras 0 and 1, as launch stored them for ordinal 9.
            SimpleInfoDialog.newInstance(this.getIntent().getExtras().getString("key.extra_data_0"), this.getIntent().getExtras().getString("key.extra_data_1")).show(this.getSupportFragmentManager(), "dialog");
            break;
         case 10: {
            // getInt yields 0 when the extra is absent, and that 0 is passed on as the maximum
            // recording time.
            Integer maxSoundTime = this.getIntent().getExtras().getInt("key.extra_data_0");
            RecordSoundDialog recordDialog = new RecordSoundDialog();
            Bundle b1 = new Bundle();
            b1.putInt("param.sound_max_time_in_seconds", maxSoundTime);
            recordDialog.setArguments(b1);
            recordDialog.show(this.getSupportFragmentManager(), "dialog");
            break;
         }
         default:
            // Ordinals with no dialog finish at once without setting a result, so the caller
            // receives RESULT_CANCELED.
            this.finish();
            break;
         }
      }

   }

}
