/*
 * Asks the user to confirm deleting one list entry or the whole list, and reports the answer to
 * the host activity. The position passed to newInstance is stored in the arguments and read back
 * both when the message is chosen and when a button is pressed. The same position decides which
 * Listener method receives the yes or no answer. onAttach must run before any button click,
 * because notifyChoice reads the listener it stores.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.welrira.WelriRa.R;

import app.ui3.CompatAlertBuilder;

public class ConfirmDeleteDialog extends BaseDialogFragment {
   public ConfirmDeleteDialog.Listener listener;

   /**
    * Pass Integer.MIN_VALUE to ask about the whole list; any other value is forwarded unchanged to
    * onItemDeleted.
    */
   public static ConfirmDeleteDialog newInstance(int position) {
      Bundle arguments = new Bundle();
      arguments.putInt("list.position", position);
      ConfirmDeleteDialog dialog = new ConfirmDeleteDialog();
      dialog.setArguments(arguments);
      return dialog;
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // The host activity must implement Listener, or this cast throws ClassCastException when the
      // dialog attaches.
      this.listener = (ConfirmDeleteDialog.Listener) activity;
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // Integer.MIN_VALUE as the position stands for the whole list
      boolean deleteAll;
      if (this.getArguments().getInt("list.position") == Integer.MIN_VALUE) {
         deleteAll = true;
      } else {
         deleteAll = false;
      }

      int messageId;
      if (deleteAll) {
         messageId = R.string.confirm_delete_all;
      } else {
         messageId = R.string.confirm_delete;
      }

      return new CompatAlertBuilder(this.getActivity()).setMessage(messageId).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialogInterface, int which) {
            ConfirmDeleteDialog.notifyChoice(ConfirmDeleteDialog.this, true);
         }
      }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialogInterface, int which) {
            ConfirmDeleteDialog.notifyChoice(ConfirmDeleteDialog.this, false);
         }
      }).create();
   }

   /**
    * Both buttons go through here: for example, position 3 with "no" calls onItemDeleted(3,
    * false), while Integer.MIN_VALUE with "yes" calls onAllDeleted(true).
    */
   public static void notifyChoice(ConfirmDeleteDialog dialog, boolean confirmed) {
      int position = dialog.getArguments().getInt("list.position");
      boolean deleteAll;
      if (position == Integer.MIN_VALUE) {
         deleteAll = true;
      } else {
         deleteAll = false;
      }

      if (deleteAll) {
         dialog.listener.onAllDeleted(confirmed);
      } else {
         dialog.listener.onItemDeleted(position, confirmed);
      }

   }

   public interface Listener {
      void onAllDeleted(boolean confirmed);

      void onItemDeleted(int position, boolean confirmed);
   }
}
