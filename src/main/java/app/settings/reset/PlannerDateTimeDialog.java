/*
 * Lets the user pick a date and time, and sometimes arrival or departure, then reports the choice
 * to the host activity as a signed millisecond timestamp plus the title resource. The starting
 * time comes from the long argument "key.extra_data_0", and the int argument "key.extra_data_1"
 * selects the arrival mode. On OK the picker values are written into a Calendar, and the timestamp
 * is negated for arrivals before being passed to ActionHandler.handle. formatTimestamp reads that
 * signed convention back for display. Cancel and No dismiss the dialog and finish the host.
 */
package app.settings.reset;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.welrira.WelriRa.R;

import app.ui.dialogs.DialogType;
import app.profile.account.ActionHandler;
import app.dialogs.BaseDialogFragment;
import app.ui3.CompatAlertDialog;

import java.util.Calendar;
import java.util.Date;

@SuppressLint("InflateParams")
public class PlannerDateTimeDialog extends BaseDialogFragment {

    // A negative value (below -1) encodes an arrival time
    public static CharSequence formatTimestamp(Context context, long value) {
        Calendar calendar = Calendar.getInstance();
        boolean isArriving = false;
        // Only values below -1 count as arrivals, so -1 stays negative and falls into the
        // past-time branch below.
        if (value < -1) {
            value = -value;
            isArriving = true;
        }
        calendar.setTimeInMillis(value);
        long now = System.currentTimeMillis();
        // Past times are clamped to now. A departure at or before now makes target equal now, so
        // it fails the check and returns the "now" string. An arrival in the past is shown with
        // the current clock time.
        long target = Math.max(now, calendar.getTimeInMillis());
        if (isArriving || target > now) {
            Date date = new Date(target);
            java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
            String timeText = timeFormat.format(date);
            // A target today shows only the time, such as "14:05". Any other day gets the date in
            // front, such as "03/04/2025, 14:05", in the context's locale formats.
            if (DateUtils.isToday(target)) {
                return timeText;
            }
            java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
            return dateFormat.format(date) + ", " + timeText;
        }
        return context.getString(R.string.now);
    }
    public static void dismissAndFinish(PlannerDateTimeDialog dialog) {
        dialog.dismiss();
        dialog.getActivity().finish();
    }

    /**
     * Set in onAttach and used by the OK handler to report the result.
     */
    public ActionHandler listener;
    public TimePicker timePicker;
    public DatePicker datePicker;
    public CheckBox arrivalCheckBox;
    /**
     * Holds the signed timestamp last reported, which is negative for an arrival.
     */
    public Date selectedDate;
    public Calendar calendar;
    /**
     * Three states: null means the arrival option is hidden, TRUE is arrival and FALSE is
     * departure.
     */
    public Boolean arrival;
    /**
     * Kept in step by updateTitle and sent to the listener together with the timestamp.
     */
    public int titleResId;

    public final boolean isArrival() {
        // A null mode counts as departure.
        return (arrival != null) && arrival;
    }
    public final void updateTitle() {
        int resId = isArrival() ? R.string.planner_planed_arrival : R.string.planner_planed_departure;
        titleResId = resId;
        // getDialog() is still null while onCreateDialog runs, so at that point only titleResId is
        // updated, and the builder receives it later.
        if (getDialog() != null) {
            getDialog().setTitle(resId);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if the host activity does not implement
        // ActionHandler.
        this.listener = (ActionHandler) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        dismissAndFinish(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(this.getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.date_time_picker, null);

        builder.setView(view);
        calendar = Calendar.getInstance();
        // The argument is in epoch milliseconds. Seconds and milliseconds from it survive in
        // calendar, because OK overwrites only the minute and larger fields.
        calendar.setTime(new Date(this.getArguments().getLong("key.extra_data_0")));
        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        timePicker = (TimePicker) view.findViewById(R.id.timePicker);
        arrivalCheckBox = view.findViewById(R.id.arrival);
        timePicker.setIs24HourView(android.text.format.DateFormat.is24HourFormat(getActivity()));
        // After recreation the pickers are restored from the keys written in onSaveInstanceState.
        // Otherwise they start from the argument time.
        if (savedInstanceState != null) {
            this.timePicker.setCurrentHour(savedInstanceState.getInt("selected.hour.bundle"));
            this.timePicker.setCurrentMinute(savedInstanceState.getInt("selected.minute.bundle"));
            this.datePicker.updateDate(savedInstanceState.getInt("selected.year.bundle"),
                    savedInstanceState.getInt("selected.month.bundle"),
                    savedInstanceState.getInt("selected.da.bundle"));
        } else {
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
        // Example: 0 gives null and hides the checkbox, 1 gives arrival, and 2 or any other value
        // gives departure.
        int option = this.getArguments().getInt("key.extra_data_1");
        switch (option) {
            case 0:
                arrival = null;
                break;
            case 1:
                arrival = Boolean.TRUE;
                break;
            default:
                arrival = Boolean.FALSE;
                break;
        }
        if (arrival == null) {
            arrivalCheckBox.setVisibility(View.GONE);
        } else {
            arrivalCheckBox.setChecked(arrival);
            arrivalCheckBox.setVisibility(View.VISIBLE);
        }
        updateTitle();

        builder.setTitle(titleResId);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Clearing focus commits a value still being typed into a picker field before it
                // is read.
                timePicker.clearFocus();
                datePicker.clearFocus();
                calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                calendar.set(Calendar.YEAR, datePicker.getYear());
                calendar.set(Calendar.MONTH, datePicker.getMonth());
                calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
                // When the checkbox is hidden, arrival keeps its null or argument value, so the
                // default is departure.
                if (PlannerDateTimeDialog.this.arrivalCheckBox.getVisibility() == View.VISIBLE) {
                    arrival = PlannerDateTimeDialog.this.arrivalCheckBox.isChecked();
                }
                updateTitle();
                long timestamp = calendar.getTimeInMillis();
                // Arrival times are passed on as negative timestamps
                if (isArrival()) {
                    // Example: a chosen time of 1700000000000 ms with arrival checked is reported
                    // as -1700000000000.
                    timestamp = -timestamp;
                }
                PlannerDateTimeDialog.this.selectedDate = new Date(timestamp);
                // The payload is a Long timestamp and an Integer title resource. OK does not call
                // dismissAndFinish, so the host activity is not finished here.
                listener.handle(DialogType.DIALOG_PLANNER_SETTINGS_DATE_TIME,
                        new Object[]{PlannerDateTimeDialog.this.selectedDate.getTime(), PlannerDateTimeDialog.this.titleResId});
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissAndFinish(PlannerDateTimeDialog.this);
            }
        });

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected.hour.bundle", this.timePicker.getCurrentHour());
        outState.putInt("selected.minute.bundle", this.timePicker.getCurrentMinute());
        outState.putInt("selected.year.bundle", this.datePicker.getYear());
        outState.putInt("selected.month.bundle", this.datePicker.getMonth());
        outState.putInt("selected.da.bundle", this.datePicker.getDayOfMonth());
    }
}
