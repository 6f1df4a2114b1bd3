package app.map.di.interfaces;

/**
 * Told when the user starts and ends a search on the map.
 */
public interface UserSearchFlowListener extends g.a.b.b.interfaces.v1.Tag {

    void onUserSearchFlowStarted();

    void onUserSearchFlowFinished();
}
