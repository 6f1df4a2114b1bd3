/*
 * Edits the hour and minute of a held Date in a 24-hour TimePicker dialog and shows them as HH:mm.
 * onBindDialogView loads the picker from the date, and a confirmed dialog writes the picked hour
 * and minute back into that same Date object. The result is then persisted as epoch milliseconds
 * once the change listener accepts it, and the calendar day is not touched here.
 */
package com.welrira.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import com.welrira.WelriRa.R;

import java.util.Calendar;
import java.util.Date;

public class TimePreference extends DialogPreference {
	TimePicker timePicker;
	Date date = new Date();
	Calendar cal = Calendar.getInstance();

	public TimePreference(Context context) {
        this(context, null);
	}

	public TimePreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TimePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		this.timePicker = (TimePicker)view.findViewById(R.id.timePicker);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(date.getHours());
		timePicker.setCurrentMinute(date.getMinutes());
		return;
	}

	/**
	 * Keeps the caller's Date object itself, so later edits in onDialogClosed change it in place.
	 */
	public final void setDate(Date date) {
		this.date = date;
	}

	private static String padTwoDigits(int digit) {
		if (digit < 10) {
			return "0" + digit;
		} else {
			return digit + "";
		}
	}

	@Override
	protected void onDialogClosed(boolean positive) {
		super.onDialogClosed(positive);

		timePicker.clearFocus();
		if (positive) {
			// Changes the date in place; its calendar day and seconds are kept.
			date.setHours(timePicker.getCurrentHour());
			date.setMinutes(timePicker.getCurrentMinute());

			setSummary(getSummary());
            if (callChangeListener(date.getTime())) {
                persistLong(date.getTime());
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
		Date date = this.date;
		// Hour 9 and minute 5 give "09:05".
		return builder.append(new StringBuilder()
				.append(padTwoDigits(date.getHours())).append(":")
				.append(padTwoDigits(date.getMinutes())).toString());
	}
}
