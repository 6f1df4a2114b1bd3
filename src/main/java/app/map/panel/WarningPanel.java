/*
 * Fills a warning panel view from a Warning and its SpeedLimitInfo. The constructor finds the
 * special-type layout, four default layouts, the frequency, confirmation-count and nickname views,
 * and the time text in both time containers. bindWarning switches between the special layout (type
 * 40) and the default layouts. It then shows either the frequency, hiding the times and
 * confirmations, or the last-confirmed time and confirmation count. setTimeVisible shows either
 * the time or the nickname.
 */
package app.map.panel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.view.RDS;

import app.graphics.DrawableFactory;
import app.model2.SpeedLimitInfo;
import app.model2.Warning;
import app.ui2.ShortcutListener;
import app.core.service.ServiceFacade;
import app.util.FormatUtils;

public class WarningPanel extends WarningHolder {
	public final View warningLayout;
	public final TextView pztText;
	public final View[] defaultLayouts;
	public final TextView frequencyText;
	public final TextView ackCounterText;
	public final RDS nickView;
	public final TextView timeText;
	public final TextView timeTextAlt;

	public WarningPanel(Context context, View view, ShortcutListener listener, DrawableFactory drawableFactory, View.OnClickListener clickListener, ServiceFacade serviceFacade) {
		super(serviceFacade, drawableFactory, listener, view, context);

		view.setOnClickListener(clickListener);

		this.warningLayout = view.findViewById(R.id.pzu_warning_info_layout);
		// Looked up inside warningLayout, not the root view.
		this.pztText = (TextView) this.warningLayout.findViewById(R.id.pzu_text);

		// Null entries are allowed, since setVisibilityAll skips them.
		this.defaultLayouts = new View[]{view.findViewById(R.id.default_warning_info_layout_0), view.findViewById(R.id.default_warning_info_layout_1), view.findViewById(R.id.default_warning_info_layout_2), view.findViewById(R.id.default_warning_info_layout_3)};
		this.frequencyText = (TextView) view.findViewById(R.id.warning_frequency);
		this.ackCounterText = (TextView) view.findViewById(R.id.warning_ack_counter);
		this.nickView = (RDS) view.findViewById(R.id.warning_nick_rds);
		this.nickView.setVisibilityParent(view);
		// Both texts share one id but live in the main and alternate time containers from
		// WarningHolder, so each lookup is scoped to its container.
		this.timeText = (TextView) this.mainTimeContainer.findViewById(R.id.warning_time);
		this.timeTextAlt = (TextView) this.altTimeContainer.findViewById(R.id.warning_time);
	}

	@Override
	public void bindWarning(Warning warning, SpeedLimitInfo speedLimitInfo, double distance, boolean radarAffected, HudDataSource hudDataSource) {
		DistanceAlertPresenter dAlertPresenter = (DistanceAlertPresenter) hudDataSource;

		String newName = speedLimitInfo.lastNickname;
		// The text is set only when it changed.
		if (!this.nickView.getText().toString().equals(newName)) {
			this.nickView.setText(newName);
		}

		String newFreq = speedLimitInfo.frequency;
		int warningTypeId = warning.typeId;
		// Type 40 uses its own layout and hides the default ones with INVISIBLE, which keeps their
		// space.
		if(warningTypeId == 40)
		{
			this.pztText.setText(speedLimitInfo.getText());
			this.warningLayout.setVisibility(View.VISIBLE);
			setVisibilityAll(View.INVISIBLE, defaultLayouts);
		}
		else
		{
			this.warningLayout.setVisibility(View.INVISIBLE);
			setVisibilityAll(View.VISIBLE, defaultLayouts);
		}

		// A non-empty frequency replaces both time containers and the confirmations, all GONE.
		if (FormatUtils.isNotEmpty(newFreq))
		{
			this.frequencyText.setText(newFreq);
			this.mainTimeContainer.setVisibility(View.GONE);
			this.altTimeContainer.setVisibility(View.GONE);
			this.rootView.findViewById(R.id.confirmations_container).setVisibility(View.GONE);
			this.frequencyText.setVisibility(View.VISIBLE);
		}
		else
		{
			this.frequencyText.setVisibility(View.GONE);

			String timestr1 = speedLimitInfo.getLastConfirmedText();
			this.timeText.setText(timestr1);
			this.timeTextAlt.setText(timestr1);

			Integer confirmedCount = speedLimitInfo.confirmedCount;
			// A null or non-positive count hides the confirmations as INVISIBLE, keeping the
			// layout stable.
			if (confirmedCount != null && confirmedCount > 0) {
				this.rootView.findViewById(R.id.confirmations_container).setVisibility(View.VISIBLE);
			} else {
				this.rootView.findViewById(R.id.confirmations_container).setVisibility(View.INVISIBLE);
			}
			// Concatenation shows a null count as the text "null".
			this.ackCounterText.setText("" + confirmedCount);
		}
	}

	public final void setVisibilityAll(int visibility, View[] layouts) {
		for (View layout : layouts) {
			if (layout != null) {
				layout.setVisibility(visibility);
			}
		}

	}

	@Override
	public void setTimeVisible(boolean visible) {
		super.setTimeVisible(visible);
		// The nickname and the time are shown alternately: a visible time hides the nickname.
		if (visible) {
			this.nickView.setVisibility(View.GONE);
		} else {
			this.nickView.setVisibility(View.VISIBLE);
		}
	}
}
