/*
 * A confirmation panel that asks one question and slides in over the left column of a map buttons
 * container, in place of that column. The deny and confirm buttons both route through
 * dispatchAnswer, which treats the listener as a WarningPresenter, sends a report carrying the
 * answer and hides the presenter's panel. show and hide swap this panel and the left column with
 * opposite slide animations and tell the container to show or clear its confirmation.
 * setMapButtonsContainer has to run before show, hide or hideInstantly, since each of them uses
 * the column and container it stores.
 */
package com.welrira.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.map.panel.WarningPresenter;
import app.util.FormatUtils;
import app.ui3.AnimationHelper;

public class WarningConfirmationPanel extends LinearLayout {
	public interface Listener {
	}

	public enum Answer {
		DENIED,
		CONFIRMED,
		CANCELLED,
	}

	/**
	 * Set by show and cleared by hide and hideInstantly before any animation runs; isShown returns
	 * this flag instead of the view's visibility, so dismiss and cancelIfShown see the new state
	 * at once.
	 */
	public boolean shown;

	public final TextView questionView;
	public final ImageView denyButton;
	public final ImageView confirmButton;


	public Listener listener;

	public final AnimationHelper animator;
	public MapButtonsContainer mapButtonsContainer;

	public LinearLayout leftColumn;

	/**
	 * The layout is inflated with this view as its attached root, so the question and the two
	 * buttons become children of this panel and can be found with findViewById.
	 */
	public WarningConfirmationPanel(Context context, AttributeSet attrs) {
		super(context, attrs);

		final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.warning_confirmation_panel_layout, this, true);

		this.animator = new AnimationHelper(context, 500);

		this.questionView = (TextView)this.findViewById(R.id.question);
		this.denyButton = (ImageView)this.findViewById(R.id.deny);
		this.confirmButton = (ImageView)this.findViewById(R.id.confirm);

		this.denyButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				notifyAnswer(Answer.DENIED);
			}
		});

		this.confirmButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				notifyAnswer(Answer.CONFIRMED);
			}
		});

}

	private void notifyAnswer(Answer answer) {
		this.dispatchAnswer(answer);
	}

	/**
	 * A question that FormatUtils.isEmpty rejects hides the text view with GONE, so it takes no
	 * room in the layout.
	 */
	private void setUpTexts(String questionText) {
		final TextView questionView = this.questionView;

		if (!FormatUtils.isEmpty(questionText)) {
			questionView.setText(questionText);
			questionView.setVisibility(View.VISIBLE);
		}
		else {
			questionView.setVisibility(View.GONE);
		}

	}

	public void hide() {
		// While the helper reports an animation, the call is dropped and shown stays as it was.
		if (!this.animator.isAnimating()) {
			this.shown = false;

			View content = this.leftColumn;

			View menuButton = this;

			menuButton.startAnimation(this.animator.loadAnimationWithVisibility(menuButton, R.anim.slide_out_left, View.INVISIBLE));
			// The column is made visible before it slides in; the panel itself ends INVISIBLE
			// through the visibility-setting animation.
			content.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(this.animator.context, R.anim.slide_in_right);
			// Registering the animation with the helper lets isAnimating cover it; the view then
			// starts it itself.
			this.animator.startAnimation(content, animation, null, null);
			content.startAnimation(animation);
			mapButtonsContainer.clearConfirmation();
		}
	}

	public void hideInstantly() {
		// Stops the running animations and swaps visibilities directly; unlike hide, the container
		// is not told to clear its confirmation.
		this.shown = false;
		this.animator.stopAll();
		this.setVisibility(View.INVISIBLE);
		this.leftColumn.setVisibility(View.VISIBLE);
	}

	public void show() {
		// Mirror of hide: the panel slides in from the right while the left column slides out and
		// ends INVISIBLE.
		if (!this.animator.isAnimating()) {
			this.shown = true;

			View content = this.leftColumn;

			this.setVisibility(View.VISIBLE);

			Animation animation = AnimationUtils.loadAnimation(this.animator.context, R.anim.slide_in_right);
			this.animator.startAnimation(this, animation, null, null);
			this.startAnimation(animation);
			content.startAnimation(this.animator.loadAnimationWithVisibility(content, R.anim.slide_out_left, View.INVISIBLE));
			this.mapButtonsContainer.showConfirmation();
		}
	}


	@Override
	public boolean isShown() {
		return this.shown;
	}
	
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Hides the panel when it shows; true when it did, so a back press is used up.
	 */
	public boolean dismiss() {
		if (!isShown()) {
			return false;
		}
		hide();
		return true;
	}

	public void setMapButtonsContainer(MapButtonsContainer mapButtonsContainer) {

		this.mapButtonsContainer = mapButtonsContainer;
		this.leftColumn = (LinearLayout)mapButtonsContainer.findViewById(R.id.left_column);
		// Marks both views idle in the shared helper before any show or hide can ask whether it is
		// animating.
		this.animator.animating.put(this, false);
		this.animator.setIdle(this.leftColumn);

	}

	public void setQuestion(String question){
		this.setUpTexts(question);

	}

	public boolean cancelIfShown() {
		if (this.shown) {
			// The answer is dispatched before hiding, so the presenter still sees its current
			// warning state.
			this.dispatchAnswer(Answer.CANCELLED);
			this.hide();
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * The listener must be a WarningPresenter or the cast throws. With no current warning nothing
	 * happens. CANCELLED reports no answer and leaves the warning panel up, but still suspends
	 * the warning state.
	 */
	public final void dispatchAnswer(Answer answer) {
		Listener listener = this.listener;
		if (listener != null) {
			WarningPresenter presenter = (WarningPresenter)listener;
			if (presenter.getCurrentState() != null) {
				switch (answer) {
					case DENIED:
						// The report carries Boolean.FALSE for a denial and Boolean.TRUE for a
						// confirmation, with the presenter's severity, question and timestamp.
						presenter.reportSender.sendReportByTypeId(presenter.getSeverity(), Boolean.FALSE, presenter.getQuestion(), presenter.getTimestamp());
						presenter.panel.hide();
						break;
					case CONFIRMED:
						presenter.reportSender.sendReportByTypeId(presenter.getSeverity(), Boolean.TRUE, presenter.getQuestion(), presenter.getTimestamp());
						presenter.panel.hide();
						break;
					default:
						break;
				}
				// Reached for every answer whenever a current state exists, after any report has
				// been sent.
				presenter.state.suspend();
			}

		}
	}

}
