/*
 * Builds the "what's new" alert. It inflates a layout and fills the content text from an HTML
 * resource, replacing its bracketed placeholders with the app name, an accent color and the
 * installed version name. A rate link is shown only on store or partner builds; tapping it opens
 * the store page.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.dialogs.BaseDialogFragment;
import app.injection.FlavorFlags;
import app.ui3.CompatAlertBuilder;
import app.util.FormatUtils;


public class WhatsNewDialog extends BaseDialogFragment {

	@Override
	@SuppressLint("InflateParams")
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View v = this.getActivity().getLayoutInflater().inflate(R.layout.whats_new_dialog_layout, null);

		android.support.v4.app.FragmentActivity baseActivity = this.getActivity();
		TextView uiContent = (TextView) v.findViewById(R.id.content);

		CompatAlertBuilder builder = new CompatAlertBuilder(baseActivity);
		builder.setTitle(R.string.whats_new_dialog_title).setView(v);

		String content = this.getResources().getString(R.string.whats_new_dialog_content);
		// Masking with 0xFFFFFF drops the alpha byte so the color fits six hex digits, so an
		// opaque 0xFF1E88E5 becomes "#1E88E5".
		String brandColor = String.format("#%06X", 0xFFFFFF & this.getResources().getColor(R.color.navi_accented));

		PackageInfo info = null;
		// If the package lookup fails, the exception is swallowed and info stays null, so the
		// version placeholder is replaced with an empty string.
		try {
			info = this.getActivity().getPackageManager().getPackageInfo(this.getActivity().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException | RuntimeException ignored) {}
		String versionName = info != null ? info.versionName : "";

		uiContent.setText(FormatUtils.fromHtml(content
				.replace("[brand_name]", this.getResources().getString(R.string.name))
				.replace("[brand_color]", brandColor)
				.replace("[version_name]", versionName)));

		TextView uiRate = (TextView) v.findViewById(R.id.app_rate);
		String rateContent = getString(R.string.whats_new_rate_content);
		// When the flag is off or the rate string is empty, the row is set to GONE, so it takes no
		// layout space.
		if (FlavorFlags.storeOrPartnerBuild && FormatUtils.isNotEmpty((CharSequence) rateContent)) {
			uiRate.setText(FormatUtils.fromHtml(rateContent.replace("[brand_color]", brandColor)));
			uiRate.setOnClickListener(v1 -> RateAppDialog.openStorePage(getContext()));
		} else {
			uiRate.setVisibility(View.GONE);
		}

		builder.setPositiveButton(R.string.ok, null);

		return builder.create();
	}
}
