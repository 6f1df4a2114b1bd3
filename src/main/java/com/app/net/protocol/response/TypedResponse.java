package com.app.net.protocol.response;

import app.net.transport.Packet;

/**
 * Base of the responses that only carry their type code.
 */
public class TypedResponse extends Packet {

    public TypedResponse(int type) {
        super(type);
    }

}
