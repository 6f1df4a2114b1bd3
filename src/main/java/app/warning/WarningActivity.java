/*
 * Shows a message in a non-cancelable dialog on an otherwise empty activity. launch passes the
 * text in the "msg" extra, onCreate hands it to WarningDialog through fragment arguments, and the
 * dialog finishes the activity when destroyed outside a configuration change. The dialog offers
 * Configure, OK and, when simple protection is unsupported, Show apps.
 */
package app.warning;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.WebViewActivity;

import app.protector.RoamingProtector;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

public class WarningActivity extends FragmentActivity {

	public static void launch(Context context, String msg) {
		// NEW_TASK lets a service or other non-activity Context start it.
		context.startActivity(new Intent(context, WarningActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.putExtra("msg", msg));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the dialog itself, so a new one is added
		// only on first creation.
		if (savedInstanceState == null) {
			WarningDialog dialog = new WarningDialog();
			Bundle args = new Bundle();
			args.putString("msg", getIntent().getStringExtra("msg"));
			dialog.setArguments(args);
			dialog.show(getSupportFragmentManager(), "warning");
		}
	}

	public static class WarningDialog extends DialogFragment {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(R.string.rp_warning);
			builder.setMessage(getArguments().getString("msg"))
					.setNegativeButton(R.string.configure, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(getActivity(), WebViewActivity.class));
						}
					});
			builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int id) {
					dismiss();
				}
			});
			if (!RoamingProtector.isSimpleProtectionSupported(getActivity())) {
				builder.setPositiveButton(R.string.show_apps, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						getActivity().startActivity(
								new Intent(getActivity(), RoamingProtectorActivity.class)
										.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
					}
				});
			}
			// Back presses and outside taps do not dismiss the dialog.
			setCancelable(false);
			return builder.create();
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Closing the dialog also closes the host activity, but not when a configuration
			// change such as rotation recreates both.
			if (!getActivity().isChangingConfigurations()) {
				getActivity().finish();
			}
		}
	}
}
