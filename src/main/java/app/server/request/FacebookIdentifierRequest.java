/*
 * Request packet of type 65577 whose toString shows the id entry of its default attribute object.
 */
package app.server.request;

import app.net.transport.Packet;

public class FacebookIdentifierRequest extends Packet {
    
    public FacebookIdentifierRequest() {
        super(65577);
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SetFacebookIdentifierRequest [getId()=");
        // The value is cast to String, so an id that is not a string throws ClassCastException; a
        // missing id prints as null.
        builder.append((String) getDefaultAttribute().entries.get("id"));
        builder.append("]");
        return builder.toString();
    }

}
