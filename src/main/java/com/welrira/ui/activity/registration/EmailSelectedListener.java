package com.welrira.ui.activity.registration;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the index of the account email picked in the spinner.
 */
final class EmailSelectedListener implements AdapterView.OnItemSelectedListener {

    private final RegistrationNewAccountEmailMarketActivity activity;

    EmailSelectedListener(final RegistrationNewAccountEmailMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        this.activity.selectedEmailIndex = position;
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }
}
