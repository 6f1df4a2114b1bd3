/*
 * Holds the activity and the listener for the password-reminder flow. The getter throws an
 * uninitialized-property error instead of returning an unset controller.
 */
package app.registration;

import app.listing.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordReminderPresenterHolder implements RemindPasswordHandler {
    /**
     * Stored here but not read in this class.
     */
    public BaseActivity activity;
    public IOnPasswordRemindedListener controller;

    public final IOnPasswordRemindedListener getOnPasswordRemindedListener() {
        IOnPasswordRemindedListener listener = this.controller;
        if(listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }

        return listener;
    }
}
