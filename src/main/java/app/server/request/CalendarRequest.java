/*
 * Empty request packet of type 65602, tagged with ConfigurableMarker.
 */
package app.server.request;

import app.net.transport.Packet;

public class CalendarRequest extends Packet  implements ConfigurableMarker {
    
    public CalendarRequest() {
        super(65602);
    }

}
