/*
 * Shows a progress screen inflated from the progress layout, with the page view added inside it.
 * Label, maximum and value updates are posted to run on the activity, and each call also
 * invalidates the screen. setValue updates only while the bar is not indeterminate, and
 * setMaxRange is the call here that turns that mode off.
 */
package org.pelbelix.android.device.ui.ext;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import javax.microedition.lcdui.Displayable;

import org.pelbelix.android.MicroEmulatorActivity;

public class NativeAndroidProgressUI extends NativeAndroidDisplayableUI {
	// Variables
	private ProgressBar progress;
	private TextView progressValue, label;

	public NativeAndroidProgressUI(MicroEmulatorActivity activity, Displayable displayable) {
		super(activity, displayable);
	}

	@Override
	protected View createView(TextView page) {
		RelativeLayout progressLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.progress, null);
		progressLayout.addView(page);
		return progressLayout;
	}

	@Override
	protected void initUI() {
		super.initUI();
		// These lookups rely on the super call having set view, so they must come after it.
		label = (TextView) view.findViewById(R.id.PROGRESS_LABEL);
		progress = (ProgressBar) view.findViewById(R.id.PROGRESS_BAR);
		progressValue = (TextView) view.findViewById(R.id.PROGRESS_BAR_VALUE);
		invalidate();
	}

	public void setLabel(final String text) {
		activity.post(new Runnable() {
			public void run() {
				label.setText(text);
			}
		});
		invalidate();
	}

	public void setMaxRange(final int range) {
		activity.post(new Runnable() {
			public void run() {
				progress.setIndeterminate(false);
				progress.setMax(range);
			}
		});
		invalidate();
	}

	/**
	 * Sets the progress value and shows it as a percentage of the maximum.
	 * Ignored while the progress bar is indeterminate.
	 * 
	 * @param value
	 */
	public void setValue(final int value) {
		activity.post(new Runnable() {
			public void run() {
				synchronized (progress) {
					if (!progress.isIndeterminate()) {
						progress.setProgress(value);
						// The percentage uses integer division on the current maximum, so the
						// maximum must be non-zero. For example, value 30 with max 120 gives 3000
						// / 120 = 25%.
						progressValue.setText(value * 100 / progress.getMax() + "%");
					}
				}
			}
		});
		invalidate();
	}
}
