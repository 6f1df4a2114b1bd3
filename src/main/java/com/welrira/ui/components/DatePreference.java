/*
 * Edits a single calendar day in a dialog preference and shows it as day.month.year. The date
 * field holds the value: setDate or a confirmed dialog changes it, onBindDialogView copies it into
 * the DatePicker, and getSummary formats it. On confirmation, the picked day is saved as epoch
 * milliseconds through persistLong once the change listener accepts it.
 */
package com.welrira.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;

import com.welrira.WelriRa.R;

import java.util.Calendar;
import java.util.Date;

public class DatePreference extends DialogPreference {
	DatePicker datePicker;
	Date date = new Date();
	/**
	 * Shared by onDialogClosed and getSummary, and getSummary resets it to the date field on each
	 * call, so its time of day follows the last date shown.
	 */
	Calendar cal = Calendar.getInstance();

	public DatePreference(Context context) {
        this(context, null);
	}

	public DatePreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DatePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		this.datePicker = (DatePicker)view.findViewById(R.id.datePicker);
		Calendar cal = Calendar.getInstance();
		cal.setTime(this.date);
		datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
		return;
	}

	public final void setDate(Date date) {
		this.date = date;
	}

	/**
	 * Pads values below 10 with a leading zero, so 7 becomes "07" and 12 stays "12".
	 */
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

		datePicker.clearFocus();
		if (positive) {
			int day = datePicker.getDayOfMonth();
			int month = datePicker.getMonth();
			int year = datePicker.getYear();

			// Only year, month and day are replaced; the hour, minute and second left in cal by
			// the last getSummary call carry over into the new date.
			cal.set(year, month, day);

			date = cal.getTime();
			cal.setTime(date);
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
		cal.setTime(date);
		// Day 5 with month index 2 gives "05.03." followed by the four-digit year; getMonth is
		// zero-based, hence the + 1.
		return builder.append(new StringBuilder()
				.append(padTwoDigits(cal.get(Calendar.DATE))).append(".")
				.append(padTwoDigits(date.getMonth() + 1)).append(".")
				.append(cal.get(Calendar.YEAR)).toString());
	}
}
