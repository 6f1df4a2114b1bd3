/*
 * Fills the about screen with app and user details. The formatted about text and the package info
 * lookup happen at creation; the remaining fields are filled only after the context service binds,
 * and only when the landscape flag passed in is true. There the user id is checked and re-encoded
 * for display when email login is enabled, and the version code is read again from the package
 * manager. The update button starts a config request behind a waiting dialog, and the licenses
 * handler opens the acknowledgements screen.
 */
package com.welrira.ui.activity.misc;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import app.ar.ui.AboutUpdateListener;
import app.injection.LoginType;
import app.job.JobExecutor;
import app.listing.BaseActivity;
import app.request.ConfigRequest;
import app.util.FormatUtils;

public class AboutProgramActivity extends BaseActivity {

	/**
	 * Stays null when the package lookup in onCreate fails, and the version label is then left
	 * unset.
	 */
	public PackageInfo packageInfo;
	
	public void onShowLicenses(View view) {
		launchActivity(AcknowledgementsActivity.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.about_program);
		
		((TextView) findViewById(R.id.help_s_about_welrira_text)).setText(getString(R.string.help_s_about_welrira_text, 2019));

		try {
			this.packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException | RuntimeException ex) {
			logger.error("package name not found", ex);
		}
	}
	

	@Override
	public void onServiceBound(boolean landscape, ContextService service) {
		super.onServiceBound(landscape, service);
		
		// Nothing below runs when the flag is false, so the version, id and update button then
		// keep whatever the layout defines.
		if (landscape) {
			if (this.packageInfo != null) {
				((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_program_version) + ' ' + this.packageInfo.versionName);
			}
			
			((TextView) findViewById(R.id.about_revision)).setText("201909171037:f666d06:397");
			
			
			StringBuilder builder = new StringBuilder();
			
			String code = service.getRegistrationManager().userId;
			if (LoginType.EMAIL.enabled) {
				builder.append(getString(R.string.your_id));
				builder.append(": ");
				String userId;
				// A null id yields an empty value, so only the label and colon end up in the
				// builder.
				if (code == null) {
					userId = "";
				} else {
					// the id has to be exactly ten digits
					int length = code.length();
					if (length != 10) {
						// A wrong length or a non-digit character throws out of onServiceBound
						// instead of being shown.
						throw new IllegalArgumentException();
					}
					for (int i = 0; i < length; i++) {
						if (!Character.isDigit(code.charAt(i))) {
							throw new IllegalArgumentException();
						}
					}
					// every digit pair is written swapped and followed by the last digit of its sum,
					// a check digit closes the text and its first character is dropped
					StringBuffer buffer = new StringBuffer();
					int checksum = 0;
					// Worked example for 0123456789: the pairs give 101, 325, 549, 763 and 987,
					// and the checksum reaches 70, so 0 is appended. Dropping the first character
					// then leaves 013255497639870.
					for (int i = 0; i < length; i++) {
						if ((i & 1) == 1) {
							char first = code.charAt(i - 1);
							char second = code.charAt(i);
							int sum = second - '0' + (first - '0');
							int digit = sum % 10;
							buffer.append(second);
							buffer.append(first);
							buffer.append((char) (digit + '0'));
							checksum = sum + digit + checksum;
						}
					}
					buffer.append((char) (checksum % 10 + '0'));
					userId = buffer.toString().substring(1);
				}
				builder.append(userId);
			}

			((TextView) findViewById(R.id.about_job)).setText("sampleapp-android-release-brands");

			// The version code is looked up again rather than taken from packageInfo; if that
			// lookup fails, the row is hidden.
			TextView about_ver_code = findViewById(R.id.about_ver_code);
			String verCode = null;
			try {
                verCode = Integer.toString(getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode);
				about_ver_code.setText(getResources().getString(R.string.version_code) + ": " + verCode);
            } catch (PackageManager.NameNotFoundException | RuntimeException nnf) {
				about_ver_code.setVisibility(View.GONE);
            }

            String imeiValue = builder.toString();
			// The id row becomes visible only when the built text passes isNotBlank. With email
			// login off, the builder stays empty and the row keeps its layout visibility.
			if (FormatUtils.isNotBlank(imeiValue)) {
				TextView imeiView = (TextView) findViewById(R.id.about_id);
				imeiView.setVisibility(View.VISIBLE);
				imeiView.setText(imeiValue);
			}
			
				// Each click builds a fresh AboutUpdateListener and ConfigRequest and runs them
				// through the task host with a please-wait message.
				findViewById(R.id.update).setOnClickListener(v -> {
					JobExecutor requests = getTaskHost();
					AboutUpdateListener listener = new AboutUpdateListener(this, getPreferences());
					requests.executeWithDialogMessage(listener, new ConfigRequest(getContextService().getClientConfig()), requests.context.getString(R.string.please_wait), AboutProgramActivity.this);
				});
		}
	}

}
