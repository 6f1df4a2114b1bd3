/*
 * Packet type 65551, tagged ConfigurableMarker, carrying the client config and, when one is given,
 * an identifier string.
 */
package app.server.request;

import app.json.JsonObject;
import app.model2.ClientConfig;
import app.net.transport.Packet;

public class IdentifierRequest extends Packet implements ConfigurableMarker {

    public IdentifierRequest() {
        super(65551);
    }

    /**
     * config is always written. identifier is added only when non-null, so a null identifier
     * leaves no identifier key at all.
     */
    public IdentifierRequest(ClientConfig config, String identifier) {
        super(65551);
        JsonObject defaultAttribute = getDefaultAttribute();
        defaultAttribute.put("config", config);
        if(identifier != null) {
            defaultAttribute.put2("identifier", identifier);
        }
    }

}
