package app.registration.navigation;

/**
 * A sign-in service that starts a sign-in when a listener for its outcome is added.
 */
public interface ResultListenerRegistry<T> {

    void addListener(ResultListener<T> callback);
}
