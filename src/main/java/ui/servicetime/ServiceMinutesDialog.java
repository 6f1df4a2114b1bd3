/*
 * Asks for a service time in whole minutes, prefilled from the fragment arguments, and reports the
 * value to the host's ServiceTimeCallback, capped at 480. onAttach captures the callback, and
 * onCreateDialog caches the activity and resources for the button handler. OK parses, caps and
 * reports the value, while cancelling dismisses the dialog and finishes the host.
 */
package ui.servicetime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.misc.ServiceTimeDialogLauncherActivity.ServiceTimeDialogType;

import app.util.FormatUtils;
import app.util.ViewUtils;
import app.dialogs.BaseDialogFragment;
import app.ar.ui.ServiceTimeCallback;
import app.ui3.CompatAlertBuilder;
import app.resources.LayoutIds;
import app.resources.ViewIds;

@SuppressLint("InflateParams")
public class ServiceMinutesDialog extends BaseDialogFragment {
	public EditText minutesInput;
	public ServiceTimeCallback callback;
	public Activity activity;
	public Resources resources;
	public int minutes = 0;

	@Override
	public void onAttach(Activity activity) {
		// The host activity must implement ServiceTimeCallback, or this cast throws on attach.
		callback = (ServiceTimeCallback) activity;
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
		activity = getActivity();
		resources = activity.getResources();

		CompatAlertBuilder builder = new CompatAlertBuilder(getActivity());
		View minutesPickerView = getActivity().getLayoutInflater().inflate(R.layout.minutes_picker, null);
		builder.setView(minutesPickerView);
		minutesInput = (EditText) minutesPickerView.findViewById(R.id.minutes);
		minutesInput.setHint("0");
		minutesInput.setText(Integer.toString(getArguments().getInt("key.extra_data")));

		// A stored value of 0 shows as an empty field so the hint appears instead; a blank field
		// later parses back to 0.
		if (minutesInput.getText().toString().equals("0")) {
			minutesInput.setText("");
		}
		minutesInput.setSelection(minutesInput.getText().length());

		builder.setTitle(R.string.enter_service_time_in_minutes)
			.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					minutesInput.clearFocus();
					// Empty input counts as 0 minutes; otherwise the text is parsed as a decimal
					// integer.
					minutes = FormatUtils.isEmpty((CharSequence) minutesInput.getText().toString()) ? 0 : Integer
						.parseInt(minutesInput.getText().toString());
					// Values over 480 are clamped, so entering 600 reports 480 and shows a long
					// toast naming the limit.
					if (minutes > 480) {
						minutes = 480;
						String msg = resources.getString(R.string.service_time_is_to_long) + " " + 480 + " "
							+ resources.getString(R.string.minutes_short);
						// Custom toast layout with styled text
						View toastView = LayoutInflater.from(activity).inflate(LayoutIds.navi_toast, null);
						TextView toastText = (TextView) toastView.findViewById(ViewIds.text);
						ViewUtils.prepareToastText(toastText);
						toastText.setText(msg);
						Toast t = new Toast(activity);
						t.setDuration(Toast.LENGTH_LONG);
						t.setView(toastView);
						t.show();
					}
					// This runs on every OK press with the clamped value, and this handler does
					// not finish the activity.
					callback.onServiceTimeResult(ServiceTimeDialogType.DIALOG_SERVICE_TIME_MINUTES, minutes);
				}
			}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dismissAndFinish(ServiceMinutesDialog.this);
				}
			});

		return builder.create();
	}

	/**
	 * Both cancel and the negative button use this to close the dialog and end the host activity.
	 */
	public static void dismissAndFinish(ServiceMinutesDialog dialog) {
		dialog.dismiss();
		dialog.getActivity().finish();
	}

}
