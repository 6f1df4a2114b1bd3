/*
 * Lets the user pick a service start date, starting from the epoch milliseconds in the fragment
 * arguments, and reports the choice as epoch milliseconds to the host's ServiceTimeCallback.
 * onAttach captures the callback, onCreateDialog sets up the picker and a calendar, and OK turns
 * the picked day into a timestamp. formatDate renders a date with dots between its parts.
 */
package ui.servicetime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.misc.ServiceTimeDialogLauncherActivity.ServiceTimeDialogType;

import app.dialogs.BaseDialogFragment;
import app.ar.ui.ServiceTimeCallback;
import app.ui3.CompatAlertBuilder;

import java.util.Calendar;
import java.util.Date;

@SuppressLint({"InflateParams", "NewApi"})
public class ServiceStartDateDialog extends BaseDialogFragment {

    public ServiceTimeCallback callback;
    public DatePicker datePicker;
    public Calendar calendar;
    public Date selectedDate = new Date();

    @Override
    public void onAttach(Activity activity)
    {
        // The host activity must implement ServiceTimeCallback, or the cast throws.
        callback = (ServiceTimeCallback)activity;
        super.onAttach(activity);
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);
        dismissAndFinish(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The calendar is created when the dialog is built, so its hour, minute, second and
        // millisecond carry into the result set on OK.
        calendar = Calendar.getInstance();

        CompatAlertBuilder builder = new CompatAlertBuilder(getActivity());
        View datePickerView = getActivity().getLayoutInflater().inflate(R.layout.date_picker, null);
        builder.setView(datePickerView);
        datePicker = (DatePicker)datePickerView.findViewById(R.id.datePicker);
        Calendar initialDate = Calendar.getInstance();
        initialDate.setTime(new Date(getArguments().getLong("key.extra_data")));
        // Calendar.MONTH is zero-based, which is what DatePicker expects, so no adjustment is
        // needed.
        datePicker.updateDate(initialDate.get(Calendar.YEAR), initialDate.get(Calendar.MONTH), initialDate.get(Calendar.DAY_OF_MONTH));

        datePicker.setCalendarViewShown(false);


        builder.setTitle(com.welrira.WelriRa.R.string.service_time_start_date)
                .setPositiveButton(com.welrira.WelriRa.R.string.ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        datePicker.clearFocus();
                        int day = datePicker.getDayOfMonth();
                        int month = datePicker.getMonth();
                        int year = datePicker.getYear();
                        // set replaces only year, month and day; the time of day stays as it was
                        // when the calendar was created, so the result is not midnight.
                        calendar.set(year, month, day);
                        selectedDate = calendar.getTime();
                        calendar.setTime(selectedDate);
                        callback.onServiceTimeResult(ServiceTimeDialogType.DIALOG_SERVICE_TIME_DATE, selectedDate.getTime());
                    }
                }).setNegativeButton(com.welrira.WelriRa.R.string.cancel, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dismissAndFinish(ServiceStartDateDialog.this);
                    }
                });

        return builder.create();
    }

    public static String formatDate(Date date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Day and month are zero-padded while the year is not, and getMonth is zero-based, hence
        // the +1. For example, day 7 in the first month becomes "07.01." followed by the year.
        String result =
                twoDigits(calendar.get(Calendar.DAY_OF_MONTH)) + "." + twoDigits(date.getMonth()+1)
				+ "." + calendar.get(Calendar.YEAR);

        return result;
    }

    public static String twoDigits(int value)
    {
        // Values below 10 get a leading zero: 7 gives "07", 12 gives "12".
        if(value < 10)
            return "0" + value;
        return value + "";
    }

    public static void dismissAndFinish(ServiceStartDateDialog dialog)
    {
        // Cancel and the negative button share this: it closes the dialog, then finishes the host
        // activity.
        dialog.dismiss();
        dialog.getActivity().finish();
    }

}
