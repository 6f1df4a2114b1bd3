/*
 * A binary SMS message that adds a byte payload to the shared type and address. The payload is
 * stored by reference exactly as set and stays null until set.
 */
package com.pelbelix.android.messaging;

import javax.wireless.messaging.BinaryMessage;

public class AndroidBinaryMessage extends AndroidMessage implements BinaryMessage {

    private byte[] payloadData;

    public AndroidBinaryMessage(String type) {
        this(type, null);
    }

    public AndroidBinaryMessage(String type, String address) {
        super(type, address);
    }

    public byte[] getPayloadData() {
        return this.payloadData;
    }

    public void setPayloadData(byte[] data) {
        this.payloadData = data;
    }
}
