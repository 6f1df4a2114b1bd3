/*
 * Packet type 65562 carrying voice and sample checksums plus an optional list of supported
 * locales.
 */
package app.server.request;

import app.json.JsonObject;
import app.model2.Checksum;
import app.net.transport.Packet;

public class VoiceSampleHashRequest extends Packet {
    
    public VoiceSampleHashRequest() {
        super(65562);
    }

    /**
     * Both hashes are always written. supp.locales is added only for a non-null array, so an empty
     * array still writes the key.
     */
    public VoiceSampleHashRequest(Checksum voicesHash, Checksum samplesHash, String[] suppLocales) {
        super(65562);
        JsonObject defaultAttribute = getDefaultAttribute();
        defaultAttribute.putObject("voices.hash", voicesHash);
        defaultAttribute.putObject("samples.hash", samplesHash);
        
        if(suppLocales != null) {
            defaultAttribute.put2("supp.locales", suppLocales);
        }        
    }
}
