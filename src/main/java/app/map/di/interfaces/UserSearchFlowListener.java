package app.map.di.interfaces;

/**
 * Told when the user starts and ends a search on the map.
 */
public interface UserSearchFlowListener {

    void onUserSearchFlowStarted();

    void onUserSearchFlowFinished();
}
