/*
 * Deprecated request packet of type 65561 whose toString renders its location and message entries.
 */
package app.server.request;

import app.json.JsonObject;
import app.model2.FavoriteLocation;
import app.net.transport.Packet;

@Deprecated
public class FacebookRequest extends Packet {

    public FacebookRequest() {
        super(65561);
    }


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FacebookRequest [getLocation()=");
        // The location entry must be a JsonObject or the cast throws ClassCastException; it is
        // wrapped in FavoriteLocation only to print it.
        builder.append(new FavoriteLocation((JsonObject) getDefaultAttribute().entries.get("location")));
        builder.append(", getMessage()=");
        // A missing message entry prints as null.
        builder.append((String) getDefaultAttribute().entries.get("message"));
        builder.append("]");
        return builder.toString();
    }

}
