/*
 * Reports the device's GPS track, the current route token and, when known, the current waypoint
 * index to the server in a ClientLogRequest. execute first logs a start event, then reads the
 * three values from the objects it was given, builds the packet, and sends it with the supplied
 * SessionListener handling the reply. It returns null once sendPacket returns.
 */
package app.request;

import java.io.IOException;

import app.gps.GpsLocationManager;
import app.gps.PositionProvider;
import app.json.JsonObject;
import app.logs.client.ClientEventLogger;
import app.logs.client.ClientEventLoggerApi;
import app.logs.client.LogCategory2;
import app.manager.RouteSection;
import app.model2.HashWrapper;
import app.model2.LocationList;
import app.net.transport.SessionListener;
import app.network.session.PacketExchanger;
import app.network.session.PacketObserver;
import app.network.session.Session;
import app.route.RouteProgress;
import app.server.request.ClientLogRequest;

public class LiveRoutesJob extends JobRequest {
    public final PositionProvider positionProvider;
    public final RouteSection routeData;
    public final PacketObserver session;
    public final SessionListener callback;
    public final ClientEventLoggerApi logger;

    public LiveRoutesJob(PositionProvider positionProvider, RouteSection routeData, PacketObserver session, SessionListener callback, ClientEventLoggerApi logger) {
        super(null);
        this.positionProvider = positionProvider;
        this.routeData = routeData;
        this.session = session;
        this.callback = callback;
        this.logger = logger;
    }

    @Override
    public Object execute(Session session) throws IOException {
        // The logger, position provider and session fields are declared as interfaces but cast to
        // concrete classes here; other implementations throw ClassCastException.
        ClientEventLogger logger = (ClientEventLogger) this.logger;
        Object[] objects = new Object[0];
        logger.logToServer(LogCategory2.LIVE_TRIPS, "--haze--", "LiveRoutesRequestJob start performing operation", objects);
        LocationList locationList = ((GpsLocationManager) positionProvider).getTrack();
        HashWrapper hashWrapper = routeData.routeToken;
        // The field named session is cast to RouteProgress; the packet itself is sent on the
        // Session parameter, which shadows that field.
        Integer waypointIndex = ((RouteProgress) this.session).getCurrentWaypointIndex();

        ClientLogRequest packet = new ClientLogRequest();
        JsonObject attrs = packet.getDefaultAttribute();
        attrs.putObject("user.loc", locationList);
        attrs.putObject("route.token", hashWrapper);
        // A null index means there is no current waypoint, so "wpt.idx" is left out rather than
        // sent as null.
        if (waypointIndex != null) {
            int index = waypointIndex;
            attrs.entries.put("wpt.idx", index);
        }

        ((PacketExchanger) session).sendPacket(packet, callback);
        return null;
    }
}
