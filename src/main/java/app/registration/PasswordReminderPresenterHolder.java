package app.registration;

import app.listing.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordReminderPresenterHolder implements PasswordReminderPresenter {
    public BaseActivity preferences;
    public PasswordRemindedListener onPasswordRemindedListener;

    public final PasswordRemindedListener getOnPasswordRemindedListener() {
        PasswordRemindedListener listener = this.onPasswordRemindedListener;
        // An unset listener fails here with NullPointerException instead of being returned as
        // null.
        if(listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onPasswordRemindedListener");
            throw null;
        }

        return listener;
    }
}
