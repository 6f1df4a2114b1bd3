/*
 * Edits a whole number of minutes in a text-field dialog, with an optional upper cap, and shows it
 * as the number followed by the min string. The minutes field holds the value: setMinutes seeds
 * it, onBindDialogView writes it into the EditText, and a confirmed dialog parses the text back,
 * applies the cap and persists it as a long once the change listener accepts it.
 */
package com.welrira.ui.components;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welrira.WelriRa.R;

public class MinutesPreference extends DialogPreference {
	
	private final Context context;
	private final Resources resources;

	private final String separator = " ";
	private int minutes;
	/**
	 * Null means no upper limit; setDefaultMaxMinutes sets it to 480.
	 */
	private Integer maxMinutes = null;
	/**
	 * Text placed before the cap value in the toast shown when input is cut down; null suppresses
	 * the toast.
	 */
	private String limitMessage = null;

	EditText minutesEditText;

	public MinutesPreference(Context context) {
        this(context, null);
	}

	public MinutesPreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MinutesPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.minutes = 0;
		this.context = context;
		this.resources = this.context.getResources();
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		minutesEditText = (EditText)view.findViewById(R.id.minutes);
		minutesEditText.setText(Integer.toString(minutes));
	}

	public final void setDefaultMaxMinutes() {
		maxMinutes = 480;
	}
	
	public final void setLimitMessage(String limitMessage) {
		this.limitMessage = limitMessage;
	}
	
	public final void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	@Override
	protected void onDialogClosed(boolean positive) {
		super.onDialogClosed(positive);

		minutesEditText.clearFocus();
		if (positive) {
			try {
				// Empty or non-numeric text throws before the assignment, so minutes keeps its old
				// value and neither the summary nor the stored value changes.
				minutes = Integer.parseInt(minutesEditText.getText().toString());
			} catch (NumberFormatException e) {
				return;
			}
			if (maxMinutes != null) {
				// With the cap at 480, an entry of 600 is stored as 480 and, if a limit message is
				// set, a toast reports the limit. Only the upper bound is checked.
				if (minutes > maxMinutes) {
					minutes = maxMinutes;
					if (limitMessage != null) {
						Toast.makeText(context, limitMessage + " " + maxMinutes + " " + resources.getString(R.string.min), Toast.LENGTH_LONG).show();
					}
				}
			}            	
			setSummary(getSummary());

            if (callChangeListener(minutes)) {
                persistLong(minutes);
                notifyChanged();
            }
		}
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		this.setSummary(getSummary());
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getString(index);
	}

	@Override
	public CharSequence getSummary() {
		StringBuilder builder = new StringBuilder();
		builder.append(minutes);
		builder.append(separator);
		builder.append(resources.getString(R.string.min));
		// Returns the builder itself; 15 gives "15", a space, then the min resource text.
		return builder; 
	}
}
