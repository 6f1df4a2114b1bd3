/*
 * Packet type 65542 that bundles the user's recent locations, the route token, related hashes and
 * timestamps, the client log and activity data into the default attribute object. The no-argument
 * constructor only sets the type. The full constructor delegates to it, then writes a fixed set of
 * keys and adds the optional ones only when they are present.
 */
package app.server.request;

import app.json.JsonObject;
import app.model2.Checksum;
import app.model2.DetectedActivities;
import app.model2.HashWrapper;
import app.model2.LastTimestamp;
import app.model2.LocationList;
import app.net.transport.Packet;

public class RouteTokenRequest extends Packet {
    
    public RouteTokenRequest() {
        super(65542);
    }

    public RouteTokenRequest(LocationList userLocations, HashWrapper routeToken, Checksum warningsHash,
            LastTimestamp webPlannerRoute, boolean ignoreCt, Integer wptIndex, Boolean mockLocations, Boolean last,
            Checksum statsHash, String tz, DetectedActivities[] detectedActivities, String clientLog, String[] clientLogEvents) {
        // Delegating to this() keeps the packet type 65542 in a single place.
        this();
        JsonObject defaultAttribute = getDefaultAttribute();
        defaultAttribute.putObject("user.loc", userLocations);
        defaultAttribute.putObject("route.token", routeToken);
        defaultAttribute.putObject("warnings.hash", warningsHash);
        defaultAttribute.putObject("webplanner.route", webPlannerRoute);
        // client.log and its events array are written unconditionally, whatever their values.
        defaultAttribute.put2("client.log", clientLog);
        defaultAttribute.put2("client.log.events.json", clientLogEvents);
        
        // ignore.ct is written only when true; false leaves the key absent instead of storing
        // false.
        if(ignoreCt) {
            defaultAttribute.entries.put("ignore.ct", true);
        }        
        if(wptIndex != null) {
            // The index is unboxed to int before storing, so wptIndex 3 becomes the entry wpt.idx
            // = 3; a null index skips the key.
            defaultAttribute.entries.put("wpt.idx", wptIndex.intValue());
        }
        // Unlike last, mock.locations is passed to put2 even when it is null.
        getDefaultAttribute().put2("mock.locations", mockLocations);
        if(last != null) {
            defaultAttribute.put2("last", last);
        }
        if(statsHash != null) {
            defaultAttribute.putObject("stats.hash", statsHash);
        }
        if(tz != null) {
            defaultAttribute.put2("tz", tz);
        }
        // A null array leaves the detected.activities key out; otherwise the whole array goes
        // under that one key.
        if (detectedActivities != null) {
            defaultAttribute.putObjects("detected.activities", detectedActivities);
        }
    }

}
