package app.dialogs;

/**
 * The screen that hosts a ConfirmationDialog and receives the user's answer.
 */
public interface IConfirmationListener {

    void onConfirmed();

    void onDeclined();
}
