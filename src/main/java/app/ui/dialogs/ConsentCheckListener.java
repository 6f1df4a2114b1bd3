/*
 * Mirrors a checkbox's checked state into the consent object it was built with, so that object's
 * accepted flag follows the user's toggles.
 */
package app.ui.dialogs;

import android.widget.CompoundButton;

import com.welrira.constents.UserConsentParcelable;

public final class ConsentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final UserConsentParcelable consent;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes into the object passed to the constructor, so any other holder of that object
        // sees the change directly.
        this.consent.accepted = isChecked;
    }

    public ConsentCheckListener(UserConsentParcelable consent) {
        this.consent = consent;
    }
}
