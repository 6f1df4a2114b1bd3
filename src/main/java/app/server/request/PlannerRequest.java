/*
 * Empty request packet whose only constructor fixes packet type 65581.
 */
package app.server.request;

import app.net.transport.Packet;

public class PlannerRequest extends Packet
{
    
    public PlannerRequest()
    {
        super(65581);
    }

}
