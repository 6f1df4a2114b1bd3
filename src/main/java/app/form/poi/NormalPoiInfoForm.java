/*
 * Sub-form for contact details (phone, website and email) shown for non-parking categories.
 * bindViews must run first, since every other method reads the three EditText fields and they stay
 * null until it does. PoiReportForm passes its partly filled PoiFormData to convert when this form
 * is the visible one. It also calls saveState and restoreState with the same bundle it uses for
 * its own keys.
 */
package app.form.poi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.controller.PointsDetailsManager;

import app.map.di.MapIntentFactory;
import app.model2.PoiDescriptor;
import app.util.FormatUtils;

public class NormalPoiInfoForm extends PoiInfoForm {
    public EditText phoneField;
    public EditText websiteField;
    public EditText emailField;

    public NormalPoiInfoForm(Activity context, MapIntentFactory intentFactory) {
        super(context, intentFactory);
    }

    @Override
    public int getFormViewId() {
        return R.id.normal_poi_form;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.normal_poi_info_layout;
    }

    /**
     * Clearing newPoi makes build() take its second branch, so the result is a plain PoiDescriptor
     * carrying phone, website and email. Empty fields go in as empty strings, not null.
     */
    @Override
    public PoiDescriptor convert(PoiReportForm.PoiFormData formData) {
        formData.setNewPoi(false);
        formData.phone = this.phoneField.getText().toString();
        formData.email = this.emailField.getText().toString();
        formData.website = this.websiteField.getText().toString();
        return formData.build();
    }

    /**
     * These keys must match restoreState and must not clash with the keys PoiReportForm writes
     * into the same bundle.
     */
    @Override
    public Bundle saveState(Bundle bundle) {
        bundle.putString("poi.phone.number", this.phoneField.getText().toString());
        bundle.putString("poi.website", this.websiteField.getText().toString());
        bundle.putString("poi.email", this.emailField.getText().toString());
        return bundle;
    }

    @Override
    public void attachContext(ContextService serviceProvider) {
    }

    @Override
    public void bindViews() {
        this.phoneField = (EditText)this.activity.findViewById(R.id.poi_phone_number);
        this.websiteField = (EditText)this.activity.findViewById(R.id.poi_website);
        this.emailField = (EditText)this.activity.findViewById(R.id.poi_email);
    }

    @Override
    public void restoreState(Bundle bundle) {
        this.phoneField.setText(bundle.getString("poi.phone.number"));
        this.websiteField.setText(bundle.getString("poi.website"));
        this.emailField.setText(bundle.getString("poi.email"));
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Copies a value only when it is non-blank and the field is still empty, so text the user
     * typed or restored is never overwritten.
     */
    @Override
    public void fillFromPoints(PointsDetailsManager.PointsInfo pointsInfo) {
        if (FormatUtils.isNotBlank(pointsInfo.phone) && PoiReportForm.isTextEmpty(this.phoneField)) {
            this.phoneField.setText(pointsInfo.phone);
        }
        if (FormatUtils.isNotBlank(pointsInfo.email) && PoiReportForm.isTextEmpty(this.emailField)) {
            this.emailField.setText(pointsInfo.email);
        }
        if (FormatUtils.isNotBlank(pointsInfo.website) && PoiReportForm.isTextEmpty(this.websiteField)) {
            this.websiteField.setText(pointsInfo.website);
        }
    }

    /**
     * Returning false tells the caller that this form handled no result.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
