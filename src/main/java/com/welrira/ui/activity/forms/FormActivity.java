/*
 * Hosts a form screen whose behaviour comes from a FormController picked by the form-type name in
 * the starting intent. The activity sets up the controller's layout, footer caption and submit
 * button, and forwards service binding, activity results, pause and save/restore calls to the
 * controller. Tapping submit asks the controller for a cancelable task and runs it on the task
 * host, with the controller as callback. While the task runs, the form is locked and the button
 * shows progress. The controller reports back through onEvent or onResult, and both unlock the
 * form.
 */
package com.welrira.ui.activity.forms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.view.ProgressButton;
import com.welrira.view.ScreenTitle;

import app.form.poi.FormController;
import app.form.poi.PoiReportForm;
import app.job.JobExecutor;
import app.error.ResourceError;
import app.listing.BaseActivity;
import app.map.di.MapIntentFactory;
import app.network.session.NetworkErrorPresenter;
import app.request.CancelableTask;

public class FormActivity extends BaseActivity implements FormController.Listener {
	/**
	 * Passed to the controller's constructor in onCreate; this class never assigns it, so the
	 * controller gets whatever value is present when onCreate runs.
	 */
	public MapIntentFactory formSource;
	public ProgressButton progressButton;
	public FormController presenter;

    @Override
    public void onServiceBound(boolean wasConnected, ContextService service) {
        super.onServiceBound(wasConnected, service);
		presenter.attachContext(service);
    }

    @Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// The controller gets first claim on every activity result; only results it reports as
		// unhandled (false) reach the base class.
		if (!presenter.onActivityResult(requestCode, resultCode, data))
			super.handleActivityResult(requestCode, resultCode, data);
	}

    /**
     * Despite the parameter name, true restores the editable idle form and false locks it: the
     * form root and the button are disabled recursively and the button shows its progress state.
     */
    public final void setSubmitting(final boolean enabled) {
        if (enabled) {
            enableViews(findViewById(R.id.poi_mistake_report_root));
            enableViews(progressButton);
            progressButton.showIdleState();
        } else {
            disableViews(findViewById(R.id.poi_mistake_report_root));
            disableViews(progressButton);
            progressButton.showProgressState();
        }
    }

    @Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// Failing here makes a launch without the extra crash at once instead of opening a form
		// with no type.
		if (getIntent().hasExtra(EXTRA_FORM_TYPE_NAME) == false)
			throw new IllegalStateException("FormActivity needs specific form class name extra added to its starting intent");

		final String formType = getIntent().getStringExtra(EXTRA_FORM_TYPE_NAME);

		final MapIntentFactory source = this.formSource;
		FormController.Mode type = FormController.Mode.NONE;
		// Exact, case-sensitive match against enum constant names; a null or unknown name leaves
		// type at NONE.
		for (FormController.Mode candidate : FormController.Mode.values()) {
			if (candidate.name().equals(formType)) {
				type = candidate;
				break;
			}
		}

		// only the first form type has a controller; any other type closes the screen
		this.presenter = type.ordinal() != 0 ? null : new PoiReportForm(this, source);
		if (this.presenter == null) {
			finish();
			return;
		}

		setContentView(presenter.getLayoutResource());
		// Registering this activity as listener routes the controller's onEvent and onResult
		// callbacks back here.
		presenter.listener = this;
		presenter.bindViews();

		// Defaults to 0 when the extra is absent; createIntent always supplies it.
		int footerTitle = getIntent().getIntExtra(EXTRA_FORM_TITLE, 0);
		final ScreenTitle footer = (ScreenTitle) findViewById(presenter.getFooterResource());
		footer.setCaption(footerTitle);

        // The submit button is found by the controller's content id, so the controller's layout
        // decides which view submits.
        this.progressButton = (ProgressButton) findViewById(presenter.getContentId());
        this.progressButton.setOnClickListener(v -> {
            final FormController formController = this.presenter;
            final JobExecutor executor = getTaskHost();
            final CancelableTask request = formController.createPresenter();
            boolean started;
            // With no task or no task host nothing runs and the form stays editable; otherwise it
            // stays locked until the controller calls back.
            if (request != null && executor != null) {
                executor.executeJob(request, formController);
                started = true;
            } else {
                started = false;
            }
            if (started)
                setSubmitting(false);
        });
    }

    @Override
	public void onPause() {
		super.onPause();

		// The null check covers an onCreate that finished early without creating a controller.
		if (this.presenter != null)
			this.presenter.onFormHidden();
	}

    @Override
	public void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);

		this.presenter.restoreState(bundle);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The controller writes its state into outState, and the base class saves whatever bundle
		// saveState returns.
		super.onSaveInstanceState(this.presenter.saveState(outState));
	}

    /**
     * Depth-first: every descendant of a ViewGroup is disabled before the group itself; a plain
     * View is simply disabled.
     */
    public final void disableViews(final View view) {
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                final View child = viewGroup.getChildAt(index);
                disableViews(child);
            }
        }
        view.setEnabled(false);
    }

    /**
     * Mirror of disableViews, enabling every descendant and then the view itself.
     */
    public final void enableViews(final View view) {
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                final View child = viewGroup.getChildAt(index);
                enableViews(child);
            }
        }
        view.setEnabled(true);
    }

    @Override
    public void onEvent(ResourceError errorCause) {
        // Unlocks the form before showing the error toast, so the user can correct the input and
        // submit again.
        setSubmitting(true);
        NetworkErrorPresenter.showToast(errorCause, this, false);
    }

    @Override
    public void onResult(final Object result) {
        // A null result unlocks the form but keeps the screen open; any non-null result closes it.
        setSubmitting(true);
        if (result != null) {
            finish();
        }
    }

    private static final String EXTRA_FORM_TYPE_NAME = "extra.form.type.name";
	private static final String EXTRA_FORM_TITLE = "extra.form.title";

	public static Intent createIntent(final Context context, int title, String formType) {
		Intent result = new Intent(context, FormActivity.class);
		result.putExtra(EXTRA_FORM_TYPE_NAME, formType);
		result.putExtra(EXTRA_FORM_TITLE, title);
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK.
		if (context instanceof Activity == false)
			result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return result;
	}
}
