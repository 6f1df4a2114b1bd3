package app.nav.lifecycle.observer;

/**
 * Told each time the screen that holds it comes to the front.
 */
public interface ResumeObserver {
    void onResume();
}
