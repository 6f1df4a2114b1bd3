package app.registration;

/**
 * Sends the password reminder for the registration screens; the registration activity hands it
 * the activity and the controller that hears the outcome (PasswordReminderPresenterHolder).
 */
public interface RemindPasswordHandler {
}
