/*
 * Shows the result of restoring legacy data, picking the title and message by the "success"
 * argument. It lets the user leave only through OK, which tells the host activity through
 * Listener. The message is HTML from a string resource, placed in a padded ScrollView so that long
 * text can scroll.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.view.NaviTextView;

import app.ui3.CompatAlertBuilder;

public class LegacyRestoreDialog extends BaseDialogFragment {
   public LegacyRestoreDialog.Listener listener;

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // The host activity must implement Listener; the OK handler calls it without a null check.
      this.listener = (LegacyRestoreDialog.Listener) activity;
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // Bundle.getBoolean returns false for a missing key, so without this argument the failure
      // texts are shown.
      boolean success = this.getArguments().getBoolean("success");
      ScrollView scrollView = new ScrollView(this.getActivity());
      int padding = (int) this.getResources().getDimension(R.dimen.navi_padding_big);
      scrollView.setPadding(padding, padding, padding, padding);
      TextView messageView = new NaviTextView(this.getActivity());
      Resources resources = this.getResources();
      int messageId;
      if (success) {
         messageId = R.string.legacy_data_restore_success_dialog_message;
      } else {
         messageId = R.string.legacy_data_restore_fail_dialog_message;
      }

      // Html.fromHtml turns markup in the string resource into styled text.
      messageView.setText(Html.fromHtml(resources.getString(messageId)));
      scrollView.addView(messageView);
      resources = this.getResources();
      int titleId;
      if (success) {
         titleId = R.string.legacy_data_restore_success_dialog_title;
      } else {
         titleId = R.string.legacy_data_restore_fail_dialog_title;
      }

      String title = resources.getString(titleId);
      // Together with setCancelable(false) on the builder, this blocks back and outside-touch
      // dismissal, so the only way out is OK, and onRestoreConfirmed always runs before the dialog
      // closes.
      this.setCancelable(false);
      return new CompatAlertBuilder(this.getActivity()).setTitle(title).setView(scrollView).setPositiveButton(this.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialogInterface, int which) {
            LegacyRestoreDialog.this.listener.onRestoreConfirmed();
            dialogInterface.dismiss();
         }
      }).setCancelable(false).create();
   }

   public interface Listener {
      void onRestoreConfirmed();
   }
}
