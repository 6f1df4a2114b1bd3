/*
 * Base for text and binary SMS messages, holding a type and an address. The address may be null
 * and can be replaced through setAddress at any time, while getTimestamp always returns null.
 */
package com.pelbelix.android.messaging;

import java.util.Date;

import javax.wireless.messaging.Message;

public abstract class AndroidMessage implements Message {

    private String type;
    private String address;

    public AndroidMessage(String type) {
        this(type, null);
    }

    public AndroidMessage(String type, String address) {
        this.type = type;
        setAddress(address);
    }

    public String getAddress() {
        return this.address;
    }

    public Date getTimestamp() {
        // Timestamps are not supported.
        return null;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
