package app.registration.navigation;

/**
 * Waits for the outcome of a sign-in: the result (an e-mail, or an error code) or an e-mail
 * the user typed in instead.
 */
public interface ResultListener<T> {

    void onSuccess(Object result);

    void submitEmail(String email);
}
