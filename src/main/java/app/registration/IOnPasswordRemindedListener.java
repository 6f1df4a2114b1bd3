package app.registration;

/**
 * Asked to send a password reminder to the given e-mail address; the outcome comes back through
 * the RemindPasswordHandler that holds this listener.
 */
public interface IOnPasswordRemindedListener {
    void onPasswordReminderSend(String email);
}
