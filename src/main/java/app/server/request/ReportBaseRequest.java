/*
 * Abstract base for report packets: each subclass chooses its own packet type, and one shared
 * constructor writes the common report fields into the default attribute object. It implements
 * RouteAwareMarker, so every subclass carries that tag. VoiceFileRequest uses the full
 * constructor.
 */
package app.server.request;

import app.json.JsonObject;
import app.model2.LocationList;
import app.net.transport.Packet;

public abstract class ReportBaseRequest extends Packet implements RouteAwareMarker {

    public ReportBaseRequest(int packetType) {
        super(packetType);
    }

    /**
     * userLocations is required, and type.id is always written. Every other argument is optional,
     * and its key is added only when the argument is non-null.
     */
    public ReportBaseRequest(int packetType, LocationList userLocations, int typeId, Boolean support, String nickname,
            Boolean mockLocations, Boolean oppositeLane, Long warningId) {
        super(packetType);
        if(userLocations == null) {
            throw new NullPointerException();
        }
        JsonObject defaultAttribute = getDefaultAttribute();
        defaultAttribute.putObject("user.loc", userLocations);

        // Stored straight into entries, so the int is autoboxed to Integer instead of going
        // through put2.
        defaultAttribute.entries.put("type.id", typeId);
        if(support != null) {
            // The value is unboxed before storing, so a false support still writes support as
            // false rather than skipping the key.
            defaultAttribute.entries.put("support", support.booleanValue());
        }        
        if(nickname != null) {
            defaultAttribute.put2("nickname", nickname);
        }
        if(mockLocations != null) {
            defaultAttribute.put2("mock.locations", mockLocations);
        }
        if(oppositeLane != null) {
            defaultAttribute.put2("opposite.lane", oppositeLane);
        }
        if(warningId != null) {
            defaultAttribute.put2("warning.id", warningId);
        }
    }
    
}
