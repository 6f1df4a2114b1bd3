/*
 * Holds a route as an array of destination waypoints alongside an array of trip legs, built empty,
 * from two non-null arrays, or from a JsonObject. Both arrays are always non-null, so the
 * accessors and equality use them without checks. Equality and hashing compare the arrays element
 * by element.
 */
package app.model2;

import app.json.JsonObject;
import java.util.Arrays;
import java.util.List;

public class RouteDestinations implements JsonObject.Convertible {

    public final Waypoint[] destinations;
    public final TripLeg[] entries;

    public RouteDestinations() { this.destinations = new Waypoint[]{}; this.entries = new TripLeg[]{}; }

    public RouteDestinations(Waypoint[] destinations, TripLeg[] entries) {
        super();
        if(destinations == null || entries == null) throw new NullPointerException();
        this.destinations = destinations;
        this.entries = entries; }

    public RouteDestinations(JsonObject source) {
        super();
        {
            final JsonObject[] destinations = (JsonObject[])source.entries.get("destinations");
            // Each block defaults to an empty array, so a missing key yields zero entries rather
            // than null.
            Waypoint[] a = new Waypoint[0];
            if(destinations != null) {
                a = new Waypoint[destinations.length];
                for(int i = 0; i < a.length; i++)
                    a[i] = new Waypoint(destinations[i]); }
            this.destinations = a; }
        {
            final JsonObject[] s_entries = (JsonObject[])source.entries.get("entries");
            TripLeg[] a = new TripLeg[0];
            if(s_entries != null) {
                a = new TripLeg[s_entries.length];
                for(int i = 0; i < a.length; i++)
                    a[i] = new TripLeg(s_entries[i]); }
            this.entries = a; } }

    public Waypoint getDestination(int index) { return this.destinations[index]; }

    /**
     * The list is built over a copy, so changes through it do not reach the stored array, whereas
     * getEntryList wraps the stored entries array directly.
     */
    public List<Waypoint> getDestinationList() { return Arrays.asList(this.destinations.clone()); }

    public List<TripLeg> getEntryList() { return Arrays.asList(this.entries); }

    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        else if(obj == null)
            return false;
        else if(!(obj instanceof RouteDestinations))
            return false;
        final RouteDestinations other = (RouteDestinations)obj;
        if(!Arrays.equals(this.destinations, other.destinations))
            return false;
        else if(!Arrays.equals(this.entries, other.entries))
            return false;
        return true; }

    @Override
    public int hashCode() {
        return 31 * Arrays.hashCode(this.destinations) + Arrays.hashCode(this.entries); }

    @Override
    public JsonObject toJsonObject() {
        final JsonObject result = new JsonObject();
        result.putObjects("destinations", this.destinations);
        result.putObjects("entries", this.entries);
        return result; }

}
