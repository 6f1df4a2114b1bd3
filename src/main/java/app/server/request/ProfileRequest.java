/*
 * Packet type 65570 whose second constructor stores a UserProfile under profile.
 */
package app.server.request;

import app.model2.UserProfile;
import app.net.transport.Packet;

public class ProfileRequest extends Packet {

    public ProfileRequest() {
        super(65570);
    }

    /**
     * profile is passed to put without any null check.
     */
    public ProfileRequest(UserProfile profile) {
        super(65570);
        getDefaultAttribute().put("profile", profile);
    }

}
