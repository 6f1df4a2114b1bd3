/*
 * Packet type 65547 whose second constructor stores a service id string.
 */
package app.server.request;

import app.net.transport.Packet;

public class ServiceIdRequest extends Packet {
    
    public ServiceIdRequest() {
        super(65547);
    }
    
    /**
     * serviceId goes to put2 without any null check.
     */
    public ServiceIdRequest(String serviceId) {
        super(65547);
        getDefaultAttribute().put2("service.id", serviceId);
    }
    
}
