package app.util;

/**
 * Tells its listeners whether the app was updated or upgraded since the last start.
 */
public interface AppUpdateSource {

    void addListener(ChangeListener listener);

    interface ChangeListener {

        void onApplicationUpdated(AppVersionStatus status);
    }
}
