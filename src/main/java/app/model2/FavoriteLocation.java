/*
 * Represents a saved location: a Waypoint plus an optional label, a modification time, optional
 * message info, a pinned flag and a tag. Instances are built either directly, where location and
 * lastModified are required, or from a JsonObject, and toJsonObject writes the same keys back so
 * the two forms round-trip. Display text comes from formatWithLabel, which puts the label in front
 * of the waypoint's own name or description. isDeletable decides from the waypoint and the message
 * info whether the entry may be removed.
 */
package app.model2;

import app.geo2.Coordinate;
import app.geo2.GeoLocatable;
import app.geo2.Named;
import app.json.JsonNode;
import app.json.JsonObject;
import java.util.Date;

public class FavoriteLocation implements JsonObject.Convertible, Named {

    public static FavoriteLocation parse(JsonNode parser) {

        // A null node yields null rather than an object, so callers receive null for an absent
        // favorite.
        return parser != null ? new FavoriteLocation(parser.asObject()) : null; }

    public static FavoriteLocation[] parseArray(JsonObject[] source) {

        // A null array gives a null result, not an empty one; each element is converted in order,
        // so output indices match input indices.
        final FavoriteLocation[] result = source != null ? new FavoriteLocation[source.length] : null;
        if(result != null)
            for(int i = 0; i < result.length; i++)
                result[i] = new FavoriteLocation(source[i]);
        return result; }

    public final String label;
    public final Date lastModified;
    public final Waypoint location;
    @Deprecated public final Message2 messageInfo;
    public final Boolean pinned;
    public final String tag;

    /**
     * Stamps the current time as lastModified and leaves message info, pinned and tag unset.
     */
    public FavoriteLocation(String label, Waypoint location) { this(label, new Date(), location, null, null, null); }

    public FavoriteLocation(String label, Date lastModified, Waypoint location, Message2 msgInfo, Boolean pinned, String tag) {
        super();
        if(location == null) throw new NullPointerException("location field cannot be null");
        if(lastModified == null) throw new NullPointerException("lastModified field cannot be null");

        this.label = label;
        this.lastModified = lastModified;
        this.location = location;
        this.messageInfo = msgInfo;
        this.pinned = pinned;
        this.tag = tag; }

    public FavoriteLocation(JsonObject source) {
        super();
        this.label = (String)source.entries.get("label");
        // last.modified must be present and stored as a Long, since it is unboxed to build the
        // Date.
        this.lastModified = new Date(((Long)source.entries.get("last.modified")).longValue());
        this.location = new Waypoint((JsonObject)source.entries.get("location"));
        final JsonObject info = (JsonObject)source.entries.get("msg.info");
        // msg.info is optional; when it is absent, messageInfo stays null.
        this.messageInfo = info != null ? new Message2(info) : null;
        this.pinned = (Boolean)source.entries.get("pinned");
        this.tag = (String)source.entries.get("tag"); }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true; else if(obj == null || FavoriteLocation.class != obj.getClass()) return false;

        final FavoriteLocation other = (FavoriteLocation)obj;
        if(this.label == null) { if(other.label != null) return false; } else if(!this.label.equals(other.label)) return false;
        if(this.lastModified == null) { if(other.lastModified != null) return false; } else if(!this.lastModified.equals(other.lastModified)) return false;
        if(this.location == null) { if(other.location != null) return false; } else if(!this.location.equals(other.location)) return false;
        if(this.messageInfo == null) { if(other.messageInfo != null) return false; } else if(!this.messageInfo.equals(other.messageInfo)) return false;
        if(this.pinned == null) { if(other.pinned != null) return false; } else if(!this.pinned.equals(other.pinned)) return false;
        if(this.tag == null) { if(other.tag != null) return false; } else if(!this.tag.equals(other.tag)) return false;
        return true; }

    @Override
    public String describe() { return formatWithLabel(this.location.describe()); }

    /**
     * Falls back to the waypoint's name when the label is null or empty.
     */
    public String getDisplayLabel() { return this.label != null && this.label.length() > 0 ? this.label : this.location.getName(); }

    /**
     * Returns a copy, so callers cannot change the stored Date through the result.
     */
    public Date getLastModified() { return new Date(this.lastModified.getTime()); }

    /** Deletable means it has no message info and its waypoint is neither a {@link Place} nor backed by a {@link GeoLocatable}. */
    public boolean isDeletable() {
        final Message2 msg = this.messageInfo;
        final Waypoint wpt = this.location;
        final Coordinate coord = wpt.getLocationInfo();
        return !(wpt.location instanceof Place) && !(coord instanceof GeoLocatable) && msg == null; }

    @Override
    public String getName() { return formatWithLabel(this.location.getName()); }

    @Override
    public int hashCode() {
        // tag is not mixed into the hash; this still agrees with equals, since objects equal in
        // every field, tag included, give the same result.
        int result = 1;
        result = 31 * result + (this.label == null ? 0 : this.label.hashCode());
        result = 31 * result + (this.lastModified == null ? 0 : this.lastModified.hashCode());
        result = 31 * result + (this.location == null ? 0 : this.location.hashCode());
        result = 31 * result + (this.messageInfo == null ? 0 : this.messageInfo.hashCode());
        result = 31 * result + (this.pinned == null ? 0 : this.pinned.hashCode());
        return result; }

    @Override
    public JsonObject toJsonObject() {
        final JsonObject result = new JsonObject();
        result.put2("label", this.label);
        // Written as the millisecond value from getTime, matching the Long that the JSON
        // constructor converts back into a Date.
        result.entries.put("last.modified", this.lastModified.getTime());
        result.putObject("location", this.location);
        result.putObject("msg.info", this.messageInfo);
        result.put2("pinned", this.pinned);
        result.put2("tag", this.tag);
        return result; }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder().append("FavoriteLocation [label=");
        sb.append(this.label).append(", lastModified=").append(this.lastModified);
        sb.append(", location=").append(this.location);
        sb.append(", messageInfo=").append(this.messageInfo);
        sb.append(", pinned=").append(this.pinned);
        sb.append(", tag=");
        sb.append(this.tag).append("]");
        return sb.toString(); }

    public final String formatWithLabel(final String info) {
        if(this.label == null) return info;
        final StringBuilder result = new StringBuilder();
        // The label is put in front with a space only when it is non-empty and differs from info.
        // For label "Home" and info "Main St" the result is "Home Main St", while label "Main St"
        // gives just "Main St".
        if(this.label != null && this.label.length() > 0 && !info.equals(this.label))
            result.append(this.label).append(' ').append(info);
        else
            result.append(info);
        return result.toString(); }

}
