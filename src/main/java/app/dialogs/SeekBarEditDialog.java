/*
 * Lets the user type an exact number for a stepped setting and reports it to the context's
 * ActionHandler under the DialogType named by the extra.type argument. onCreateDialog reads the
 * value, units, step interval, bounds and title from the arguments, fills the field with the
 * current value and forces the soft keyboard open. OK turns the entry into a step count, clamps it
 * to the bounds and reports the rescaled value. Cancel or cancelling the dialog reports the type
 * with null data through notifyResult, and each exit toggles the keyboard once more.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.profile.account.ActionHandler;
import app.ui.dialogs.DialogType;
import app.ui3.CompatAlertBuilder;
import app.util.FormatUtils;

public class SeekBarEditDialog extends BaseDialogFragment {
    public ActionHandler listener;
    public float value, interval;
    public String units;
    public InputMethodManager inputMethodManager;
    public int minValue;
    public int maxValue;

    /**
     * toggleSoftInput(0, 0) flips the keyboard's visibility and undoes the forced show from
     * onCreateDialog. The report carries null data instead of a value.
     */
    public final void notifyResult() {
        inputMethodManager.toggleSoftInput(0, 0);
        if (this.listener != null) {
            listener.handle(DialogType.valueOf(getArguments().getString("extra.type")), null);
        }
    }

    @Override
    public void onAttach(Context context) {
        // A context that does not implement ActionHandler leaves listener unset, and results are
        // then not reported.
        if (context instanceof ActionHandler) {
            listener = (ActionHandler) context;
        }
        super.onAttach(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        notifyResult();
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        value = getArguments().getFloat("extra.value");
        units = getArguments().getString("extra.units");
        interval = getArguments().getFloat("extra.interval");
        this.minValue = getArguments().getInt("extra.min_value");
        this.maxValue = getArguments().getInt("extra.max_value");
        final String title = getArguments().getString("extra.title");

        final AlertDialog.Builder builder = new CompatAlertBuilder(getActivity());
        final View seekBarEditLayout = getActivity().getLayoutInflater().inflate(R.layout.seekbar_edit_dialog, null);
        builder.setView(seekBarEditLayout);
        // replaceAll treats the unit string resource as a regular expression and removes every
        // match from the title.
        builder.setTitle(title.replaceAll(getContext().getString(R.string.seekbar_preference_unit_to_hide), ""));

        ((TextView) seekBarEditLayout.findViewById(R.id.units)).setText(units);
        final EditText editText = (EditText) seekBarEditLayout.findViewById(R.id.value);
        this.inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard open while the dialog is built, and notifyResult and the OK handler
        // toggle it back.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        final String valueString = Float.toString(value);
        editText.setText(valueString);
        // Float.toString of 2.5 gives "2.5", and the cursor goes after its last character.
        editText.setSelection(valueString.length(), valueString.length());

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissDialog(SeekBarEditDialog.this);
            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Empty or unparsable input keeps the previous value and still reports it.
                if (FormatUtils.isNotEmpty(editText.getText())) {
                    try {
                        // entered value in steps of the interval, clamped to the allowed range
                        float valueSet = Math.abs(Float.parseFloat(editText.getText().toString()) / interval);
                        // The bounds apply to the step count, not the value. With interval 0.5,
                        // min 1 and max 10, input "3" gives 6 steps and value 3.0, "-3" also gives
                        // 3.0 after abs, and "20" gives 40 steps, clamped to 10, for value 5.0.
                        if (valueSet > maxValue) {
                            valueSet = maxValue;
                        } else if (valueSet < minValue) {
                            valueSet = minValue;
                        }
                        value = interval * valueSet;
                    } catch (NumberFormatException e) {
                        // keep the previous value
                    }
                }
                inputMethodManager.toggleSoftInput(0, 0);
                if (listener != null) {
                    // The value is boxed into a one-element array, and with no valid input it is
                    // still the value read from extra.value.
                    listener.handle(DialogType.valueOf(getArguments().getString("extra.type")), new Object[]{value});
                }
            }

        });
        return builder.create();
    }

    /**
     * Only reports the cancel result; the dialog itself closes through AlertDialog's own button
     * handling.
     */
    public static void dismissDialog(final SeekBarEditDialog seekBarEditDialog) {
        seekBarEditDialog.notifyResult();
    }
}
