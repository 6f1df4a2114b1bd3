package app.registration;

import app.listing.BaseActivity;
import i.y.d.k;

public final class PasswordReminderPresenterHolder implements PasswordReminderPresenter {
    public BaseActivity preferences;
    public PasswordRemindedListener onPasswordRemindedListener;

    public final PasswordRemindedListener getOnPasswordRemindedListener() {
        PasswordRemindedListener listener = this.onPasswordRemindedListener;
        // An unset listener fails here with NullPointerException instead of being returned as
        // null.
        if(listener == null) {
            k.b("onPasswordRemindedListener");
            throw null;
        }

        return listener;
    }
}
