/*
 * Shows a dialog asking for a parking level and spot; the attaching context must be a
 * MapGestureHandler. onCreateDialog inflates the two-field layout, reads a GuidanceEvent type from
 * the arguments, and wires Save and Cancel to SaveLocationClickListener and CloseClickListener.
 * onShow keeps Save disabled until a field has text, using ParkingLocationTextWatcher. Save hides
 * the keyboard and sends both texts plus the type to the callback, while Cancel only hides the
 * keyboard. callback and context come from onAttach and type from onCreateDialog, so the clicks
 * rely on that order.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.ui3.CompatAlertBuilder;
import app.listing.KeyboardHelper;
import app.map.listeners.MapGestureHandler;
import app.guidance.alerts.GuidanceEvent;

@SuppressLint(value={"ClickableViewAccessibility", "InflateParams"})
public class SaveParkingLocationDialog
extends CustomDialogFragment
implements DialogInterface.OnShowListener {
    // Receives the saved level, spot and type; taken from the attaching context.
    public MapGestureHandler callback;
    public Context context;
    // Set in onCreateDialog and read by saveLocation, so it is filled before any button can be
    // clicked.
    public GuidanceEvent type;

    // Empty fields reach the callback as empty strings. For example, level "B2" with no spot gives
    // handle("B2", "", type).
    public static void saveLocation(SaveParkingLocationDialog saveParkingLocationDialog, View view) {
        saveParkingLocationDialog.clearFields(view);
        EditText levelText = (EditText) view.findViewById(R.id.parking_location_level);
        EditText spotText = (EditText) view.findViewById(R.id.parking_location_spot);
        saveParkingLocationDialog.callback.handle(levelText.getText().toString(), spotText.getText().toString(), saveParkingLocationDialog.type);
    }

    // Only hides the keyboard; the field texts stay and the callback is not called.
    public static void cancelLocation(SaveParkingLocationDialog saveParkingLocationDialog, View view) {
        saveParkingLocationDialog.clearFields(view);
    }

    @Override
    public void onAttach(Context context) {
        // Throws ClassCastException if the context is not a MapGestureHandler.
        this.callback = (MapGestureHandler) context;
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        View view = this.getActivity().getLayoutInflater().inflate(R.layout.save_parking_location_dialog_layout, null);
        TextView levelLabel = (TextView) view.findViewById(R.id.parking_location_level_label);
        TextView spotLabel = (TextView) view.findViewById(R.id.parking_location_spot_label);
        levelLabel.setText(R.string.save_parking_location_level_label);
        spotLabel.setText(R.string.save_parking_location_spot_label);
        CompatAlertBuilder compatAlertBuilder = new CompatAlertBuilder(this.getActivity());
        // The argument must be the exact name of a GuidanceEvent constant; valueOf throws for null
        // or unknown names.
        this.type = GuidanceEvent.valueOf(this.getArguments().getString("extra.save_parking_location_type"));
        compatAlertBuilder.setView(view);
        compatAlertBuilder.setCancelable(true);
        compatAlertBuilder.setTitle(R.string.save_parking_location_label);
        compatAlertBuilder.setPositiveButton(R.string.save, new SaveLocationClickListener(this, view));
        compatAlertBuilder.setNegativeButton(R.string.cancel, new CloseClickListener(this, view));
        AlertDialog dialog = compatAlertBuilder.create();
        // getButton returns the buttons only once the dialog is shown, so the button state and
        // text watcher are set up in onShow instead of here.
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = (AlertDialog) dialogInterface;
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        ParkingLocationTextWatcher parkingLocationTextWatcher = new ParkingLocationTextWatcher(dialogInterface);
        EditText levelText = (EditText) alertDialog.findViewById(R.id.parking_location_level);
        EditText spotText = (EditText) alertDialog.findViewById(R.id.parking_location_spot);
        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        levelText.addTextChangedListener(parkingLocationTextWatcher);
        spotText.addTextChangedListener(parkingLocationTextWatcher);
        // Checks the fields at once so text present before the watcher was attached is counted;
        // the watcher only reacts to later edits.
        if (levelText.getText().toString().isEmpty() && spotText.getText().toString().isEmpty()) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
        // In portrait, focus the level field and show the keyboard
        if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            EditText focusedText = (EditText) alertDialog.findViewById(R.id.parking_location_level);
            focusedText.requestFocus();
            ((InputMethodManager) this.context.getSystemService("input_method")).showSoftInput(focusedText, InputMethodManager.SHOW_IMPLICIT);
        }
        // Styling runs after all fields and buttons have been configured.
        CompatAlertBuilder.styleDialogTexts(this.context.getResources(), alertDialog);
    }

    // Hides the soft keyboard for both fields and leaves their text unchanged.
    public final void clearFields(View view) {
        KeyboardHelper keyboardHelper = new KeyboardHelper(this.getActivity());
        EditText levelText = (EditText) view.findViewById(R.id.parking_location_level);
        EditText spotText = (EditText) view.findViewById(R.id.parking_location_spot);
        keyboardHelper.hideKeyboard(levelText);
        keyboardHelper.hideKeyboard(spotText);
    }
}
