/*
 * Packet type 65590 that declares a nested enum of image type codes.
 */
package app.server.request;

import app.net.transport.Packet;

public class MediaTypeRequest extends Packet {

    public MediaTypeRequest() {
        super(65590);
    }

    /**
     * Enum with one constant, IMAGE, whose numeric code is 0.
     */
    public enum ImageType {
        IMAGE(0);
        
        public final int code;
        
        ImageType(int code) {
            this.code = code;
        }
        
    }

}
