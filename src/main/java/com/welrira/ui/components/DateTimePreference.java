/*
 * Lets the user pick a date, a time and, when enabled, whether that moment is an arrival or a
 * departure, then stores it as one signed long. The calendar field holds the chosen moment:
 * onSetInitialValue fills it from the stored or default value, onBindDialogView copies it into the
 * pickers, and a confirmed dialog writes the pickers back before persisting. The arrival flag has
 * three states: null hides the checkbox, while true or false shows it and chooses both the title
 * resource and the sign of the stored value.
 */
package com.welrira.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.welrira.WelriRa.R;

import java.sql.Date;
import java.util.Calendar;

public class DateTimePreference extends DialogPreference {

	private DatePicker datePicker;
	private TimePicker timePicker;
	private CheckBox arrivalCheckBox;
	/**
	 * Null means the arrival choice is not offered; see onBindDialogView and isArrival.
	 */
	private Boolean arrival;
	private Calendar calendar = Calendar.getInstance();

	public DateTimePreference(Context context) {
        this(context, null);
	}

	public DateTimePreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DateTimePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        timePicker = (TimePicker) view.findViewById(R.id.timePicker);
        arrivalCheckBox = (CheckBox) view.findViewById(R.id.arrival);

        // The clock follows the device's 12- or 24-hour setting.
        timePicker.setIs24HourView(DateFormat.is24HourFormat(getContext()));
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

        if (arrival == null) {
            arrivalCheckBox.setVisibility(View.GONE);
        } else {
            arrivalCheckBox.setChecked(arrival);
            arrivalCheckBox.setVisibility(View.VISIBLE);
        }
    }

    private void updateTitle() {
        int resId = isArrival() ? R.string.planner_planed_arrival : R.string.planner_planed_departure;
        setDialogTitle(resId);
        setTitle(resId);
    }

	@Override
	protected void onDialogClosed(boolean positive) {
		super.onDialogClosed(positive);

		timePicker.clearFocus();
		datePicker.clearFocus();

		if (positive) {
			calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
			calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
			calendar.set(Calendar.YEAR, datePicker.getYear());
			calendar.set(Calendar.MONTH, datePicker.getMonth());
			calendar.set(Calendar.DATE, datePicker.getDayOfMonth());

            // A hidden checkbox leaves arrival unchanged, so a null flag keeps the stored value
            // positive.
            if (arrivalCheckBox.getVisibility() == View.VISIBLE) {
			    arrival = arrivalCheckBox.isChecked();
            }
            updateTitle();
			setSummary(getSummary());

            // An arrival time is persisted as a negative value
            long value = calendar.getTimeInMillis();
            // For example, 5000 ms chosen as an arrival is stored as -5000.
            if (isArrival()) {
                value = -value;
            }

			if (callChangeListener(value)) {
				persistLong(value);
				notifyChanged();
			}
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getString(index);
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		long time = System.currentTimeMillis();
		if (restoreValue) {
			if (defaultValue == null) {
				time = getPersistedLong(time);
			} else {
				time = Long.parseLong(getPersistedString((String)defaultValue));
			}
		} else if (defaultValue != null) {
			time = Long.parseLong((String)defaultValue);
		}

        // Negative stored values mark arrivals, so -5000 becomes 5000 with arrival set to true.
        // Values of -1 and above are used as they are, and arrival is left unchanged.
        if (time < -1) {
            time = -time;
            arrival = true;
        }

		calendar.setTimeInMillis(time);
		setSummary(getSummary());
	}

    private boolean isArrival() {
        // A null flag counts as a departure.
        return arrival != null && arrival;
    }

    public final void setArrival(Boolean arrival) {
        this.arrival = arrival;
        updateTitle();
    }

    /**
     * Sets the moment without updating the summary or the persisted value; the pickers pick it up
     * the next time the dialog is bound.
     */
    public final void setTimeMillis(long time) {
        calendar.setTimeInMillis(time);
    }

	@Override
	public CharSequence getSummary() {
        String label;
        Context context = getContext();
        long now = System.currentTimeMillis();

        long toDisplay = now;
        if (calendar != null) {
            // A time in the past is shown as the current time, so the summary never shows a moment
            // earlier than now.
            toDisplay = Math.max(now, calendar.getTimeInMillis());
        }

        // A departure that is not in the future gets the now string instead of a clock time, while
        // an arrival always gets a clock time.
        if (!isArrival() && toDisplay <= now) {
            label = context.getString(R.string.now);
        } else {
            Date date = new Date(toDisplay);
            java.text.DateFormat tf = DateFormat.getTimeFormat(context);
            String timeLabel = tf.format(date);
            // A time today shows only the clock in the device format; other days add the device
            // date format and a comma in front.
            if (DateUtils.isToday(date.getTime())) {
                label = timeLabel;
            } else {
                java.text.DateFormat df = DateFormat.getDateFormat(context);
                label = df.format(date) + ", " + timeLabel;
            }
        }

		return label;
	}
}
