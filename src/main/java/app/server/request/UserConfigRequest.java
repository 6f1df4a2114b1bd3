/*
 * Packet type 65589, tagged ConfigurableMarker, carrying the client config plus user and mnc
 * strings.
 */
package app.server.request;

import app.json.JsonObject;
import app.model2.ClientConfig;
import app.net.transport.Packet;

public class UserConfigRequest extends Packet implements ConfigurableMarker {
    
    public UserConfigRequest() {
        super(65589);
    }

    /**
     * All three values are written as given. None is checked for null, unlike the optional
     * identifier in IdentifierRequest.
     */
    public UserConfigRequest(ClientConfig config, String user, String mnc) {
        super(65589);
        JsonObject defaultAttribute = getDefaultAttribute();
        defaultAttribute.put("config", config);
        defaultAttribute.put2("user", user);
        defaultAttribute.put2("mnc", mnc);
    }

}
