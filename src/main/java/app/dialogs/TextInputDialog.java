/*
 * Edits the name of a route item in a dialog with a single text field, with OK enabled only while
 * the text is not blank. The text is tracked in currentText through the TextWatcher callbacks and
 * kept across recreation in the saved state. On OK, a changed name is written to route storage
 * under the item's UUID and the route cache is refreshed. Cancel, dismiss and OK hide the soft
 * keyboard, which is forced open when the dialog is created.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.welrira.WelriRa.R;
import com.welrira.view.NaviEditText;

import app.core.service.RouteStorage;
import app.routes.actions.RouteActionRequest;
import app.routes.actions.RouteActionState;
import app.ui2.AbstractPlannerItem;
import app.ui3.CompatAlertBuilder;
import app.util.FormatUtils;

import java.util.UUID;

public final class TextInputDialog extends QueuedItemDialog implements TextWatcher {
   public String currentText;
   public EditText editText;
   public Button okButton;

   /**
    * Keeps currentText in step with the field and enables OK only for non-blank text; for example,
    * "   " disables it and "Trip" enables it.
    */
   @Override
   public void afterTextChanged(Editable editable) {
      String text;
      if (editable != null) {
         text = editable.toString();
      } else {
         text = null;
      }

      this.currentText = text;
      // The button is null until onStart looks it up, so edits made before that only update
      // currentText.
      if (this.okButton != null) {
         Button button = this.okButton;
         boolean enabled;
         if (FormatUtils.isNotBlank(this.currentText)) {
            enabled = true;
         } else {
            enabled = false;
         }

         button.setEnabled(enabled);
      }

   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   public AbstractPlannerItem getAction() {
      return (AbstractPlannerItem) super.takeItem();
   }

   @Override
   public int getItemIndex() {
      return this.getArguments().getInt("param.action_id");
   }

   public final void hideKeyboard() {
      ((InputMethodManager) this.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
   }

   @Override
   public void onCancel(DialogInterface dialogInterface) {
      this.hideKeyboard();
      super.onCancel(dialogInterface);
      this.getAction();
   }

   @Override
   public void dismiss() {
      this.hideKeyboard();
      super.dismiss();
      this.getAction();
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      final String initialText = this.getArguments().getString("param.initial_text");
      this.currentText = initialText;
      // After recreation the saved text wins, and the initial text is used only when none was
      // saved.
      if (savedInstanceState != null) {
         String savedText = savedInstanceState.getString("state.current_text");
         this.currentText = savedText;
         if (savedText == null) {
            this.currentText = initialText;
         }
      }

      this.editText = new NaviEditText(this.getActivity());
      this.editText.setTag(this.getResources().getString(R.string.navi_dialog_builder_place_for_view_tag));
      this.editText.setId(1);
      this.editText.setText(this.currentText);
      this.editText.addTextChangedListener(this);
      // The cursor goes to the end only on first creation; for example, "Home" puts it at index 4,
      // after the "e".
      if (savedInstanceState == null) {
         int length = this.currentText.length();
         if (length > 0) {
            this.editText.setSelection(length);
         }
      }

      AlertDialog dialog = new CompatAlertBuilder(this.getActivity()).setTitle(this.getArguments().getInt("param.title_id")).setView(this.editText).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialogInterface, int which) {
            // When getAction returns null, the click neither dismisses nor saves.
            AbstractPlannerItem host = TextInputDialog.this.getAction();
            if (host != null) {
               TextInputDialog.this.hideKeyboard();
               dialogInterface.dismiss();
               String text = TextInputDialog.this.currentText;
               // Nothing is stored when the text equals the initial text, though the dialog is
               // still dismissed.
               if (text != null && !initialText.equals(text)) {
                  text = TextInputDialog.this.currentText;
                  // Store the new name under the item's id and refresh
                  RouteActionState state = (RouteActionState) host;
                  RouteActionRequest request = state.request;
                  RouteStorage storage = request.controller.tripManager;
                  UUID uuid = request.representation.getUuid();
                  // The name is saved before the list refreshes, so the list shows the stored
                  // name.
                  if (storage.routes.setEntryName(uuid, text)) {
                     storage.notifyListener();
                  }
                  // The route cache is refreshed even when setEntryName returns false; only the
                  // storage listener depends on that result.
                  request.controller.routeCache.refresh();
               }

            }
         }
      }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialogInterface, int which) {
            // Hidden while the field's window still exists; onCancel runs after it is gone.
            TextInputDialog.this.hideKeyboard();
            dialogInterface.cancel();
         }
      }).create();
      ((InputMethodManager) this.getActivity().getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
      return dialog;
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Stores the edited text so that onCreateDialog can restore it in place of the initial text.
      outState.putString("state.current_text", this.currentText);
   }

   @Override
   public void onStart() {
      super.onStart();
      Dialog dialog = this.getDialog();
      if (dialog instanceof AlertDialog) {
         // Buttons exist only once the dialog is shown, which is why this lookup happens in
         // onStart.
         this.okButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
         if (this.okButton != null) {
            this.okButton.setEnabled(FormatUtils.isNotBlank(this.currentText));
         }
      }

   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
