/*
 * Packet of type 131106 that wraps its profile entry in a UserProfile, returning null when that
 * entry is missing.
 */
package game.response.messages;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.model2.UserProfile;

public class ProfileResponse extends Packet {

    public ProfileResponse() {
        super(131106);
    }

    public UserProfile getProfile() {
        return (JsonObject) this.getDefaultAttribute().entries.get("profile") == null ? null :
            new UserProfile((JsonObject) this.getDefaultAttribute().entries.get("profile"));
    }
}
