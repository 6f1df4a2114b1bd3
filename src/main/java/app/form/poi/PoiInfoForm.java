/*
 * Base for the sub-forms that PoiReportForm switches between: show and hide toggle the container
 * from getFormViewId and record the choice in visible. Request creation, listeners and jobs are
 * stubbed out here, so a sub-form only converts and stores data handed to it by the parent form.
 */
package app.form.poi;

import android.app.Activity;

import android.view.View;
import com.welrira.WelriRa.R;
import com.welrira.ui.controller.PointsDetailsManager;

import app.job.JobListener;
import app.map.di.MapIntentFactory;
import app.model2.PoiDescriptor;
import app.request.CancelableTask;

public abstract class PoiInfoForm extends FormController<PoiDescriptor, PoiReportForm.PoiFormData> {
    /**
     * PoiReportForm reads this to decide which sub-form converts the data. It is false until show
     * is called.
     */
    public boolean visible;

    public PoiInfoForm(Activity context, MapIntentFactory intentFactory) {
        super(context, intentFactory);
    }

    public abstract int getFormViewId();

    public void hide() {
        this.visible = false;
        // Hides this sub-form's container, found by getFormViewId.
        this.activity.findViewById(this.getFormViewId()).setVisibility(View.GONE);
    }

    public void show() {
        this.visible = true;
        this.activity.findViewById(this.getFormViewId()).setVisibility(View.VISIBLE);
    }

    /**
     * final keeps sub-forms from sending requests themselves.
     */
    @Override
    public final CancelableTask createPresenter() {
        return null;
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T task) {
        return null;
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String jobName, boolean hasResults, T task) {
    }

    public abstract void fillFromPoints(PointsDetailsManager.PointsInfo pointsInfo);

    @Override
    public int getContentId() {
        return R.id.sendButton;
    }

    @Override
    public int getFooterResource() {
        return R.id.form_title;
    }

    @Override
    public void onFormHidden() {
    }
}
