/*
 * Lets the user pick an hour and minute in 24-hour form and reports the adjusted timestamp to the
 * host's ServiceTimeCallback, tagged with the dialog type read from the arguments. The starting
 * timestamp also comes from the arguments, and OK changes only its hour and minute. formatTime
 * renders a time as HH:mm, and cancelling finishes the host activity.
 */
package ui.servicetime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.misc.ServiceTimeDialogLauncherActivity.ServiceTimeDialogType;

import app.dialogs.BaseDialogFragment;
import app.ar.ui.ServiceTimeCallback;
import app.ui3.CompatAlertBuilder;

import java.util.Date;

@SuppressLint("InflateParams")
public class ServiceTimeDialog extends BaseDialogFragment {

    public ServiceTimeDialogType type;

    public ServiceTimeCallback callback;
    public TimePicker timePicker;
    public Date time;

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
        // The type read here picks the title and is also the tag sent back with the result.
        type = ServiceTimeDialogType.fromName(getArguments().getString("key.helper_data"));
        CompatAlertBuilder builder = new CompatAlertBuilder(getActivity());
        View timePickerView = getActivity().getLayoutInflater().inflate(R.layout.time_picker, null);
        builder.setView(timePickerView);
        timePicker = (TimePicker) timePickerView.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);

        time = new Date(getArguments().getLong("key.extra_data"));
        timePicker.setCurrentHour(time.getHours());
        // Date's hour and minute getters work in the device's default time zone, as do the setters
        // used on OK.
        timePicker.setCurrentMinute(time.getMinutes());

        // Title depends on whether the start or the end of the window is edited
        int ordinal = type.ordinal();
        // Matching by ordinal ties the title to the declaration order of ServiceTimeDialogType;
        // any other ordinal leaves the dialog without a title.
        if (ordinal == 2) {
            builder.setTitle(R.string.service_time_window_start);
        } else if (ordinal == 3) {
            builder.setTitle(R.string.service_time_window_end);
        }

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                timePicker.clearFocus();
                time.setHours(timePicker.getCurrentHour());
                time.setMinutes(timePicker.getCurrentMinute());
                // The date, second and millisecond of the original timestamp are kept, so a start
                // of 08:15:30 changed to 17:05 reports 17:05:30 on the same day.
                callback.onServiceTimeResult(type, time.getTime());
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissAndFinish(ServiceTimeDialog.this);
            }
        });

        return builder.create();
    }

    public static String formatTime(Date date)
    {
        // Gives zero-padded HH:mm; for example, 9 hours and 5 minutes becomes "09:05".
        return twoDigits(date.getHours()) + ":" + twoDigits(date.getMinutes());
    }

    public static String twoDigits(int value)
    {
        if(value < 10)
            return "0" + value;
        return value + "";
    }

    public static void dismissAndFinish(ServiceTimeDialog dialog)
    {
        // Closes the dialog, then finishes the host activity.
        dialog.dismiss();
        dialog.getActivity().finish();
    }

}
