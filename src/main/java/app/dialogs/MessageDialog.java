/*
 * Shows a titled message with an OK button and tells the host activity when it closes. newInstance
 * packs the title, message and an optional Variant key into the arguments, and onCreateDialog
 * unpacks them. When a Variant is given, its theme's primary color styles the buttons once the
 * dialog is shown. Both OK and a cancel end in onMessageDismissed on the host, which must
 * implement Listener.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.welrira.WelriRa.R;

import app.core.brand.Variant;
import app.ui3.CompatAlertBuilder;
import app.util.FormatUtils;

import android.support.v4.app.DialogFragment;

public class MessageDialog extends DialogFragment {
   public static MessageDialog newInstance(String title, String message, Variant variant) {
      MessageDialog dialog = new MessageDialog();
      Bundle arguments = new Bundle();
      arguments.putString("message", message);
      arguments.putString("title", title);
      if (variant != null) {
         // The Variant is stored by its key string and rebuilt with Variant.fromKey, so it
         // survives in the Bundle.
         arguments.putString("variant", variant.key);
      }

      dialog.setArguments(arguments);
      return dialog;
   }

   @Override
   public void onCancel(DialogInterface dialogInterface) {
      super.onCancel(dialogInterface);
      ((MessageDialog.Listener) this.getActivity()).onMessageDismissed();
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      String message = this.getArguments().getString("message");
      String title = this.getArguments().getString("title");
      Variant variant;
      if (this.getArguments().containsKey("variant")) {
         variant = Variant.fromKey(this.getArguments().getString("variant"));
      } else {
         variant = null;
      }

      String shownTitle = title;
      // A blank or missing title falls back to the generic "information" string.
      if (FormatUtils.isBlankText(title)) {
         shownTitle = this.getString(R.string.information);
      }

      CompatAlertBuilder builder = new CompatAlertBuilder(this.getActivity());
      builder.setTitle(shownTitle).setMessage(message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialogInterface, int which) {
            MessageDialog.notifyListener(MessageDialog.this);
         }
      });
      // The button style is applied through an on-show listener, because the buttons exist only
      // once the dialog is shown.
      AlertDialog dialog = builder.buildCompatDialog();
      if (variant != null) {
         int colorRes = variant.theme.primaryColor;
         dialog.setOnShowListener(builder.new ButtonStyleListener(dialog.getContext().getResources(), colorRes, true, 0));
         return dialog;
      } else {
         // Without a Variant, builder.create() makes the dialog, and the dialog built on the line
         // above is not returned.
         return builder.create();
      }
   }

   public static void notifyListener(MessageDialog dialog) {
      ((MessageDialog.Listener) dialog.getActivity()).onMessageDismissed();
   }

   public interface Listener {
      void onMessageDismissed();
   }
}
