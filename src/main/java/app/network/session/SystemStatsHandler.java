package app.network.session;

import app.model2.SystemStatsWithHash;

/**
 * Receives the system statistics that the server sends with its replies.
 */
public interface SystemStatsHandler {

    void onSystemStatsReceived(SystemStatsWithHash systemStats);
}
