/*
 * A text SMS message that adds a string payload to the shared type and address. The payload stays
 * null until setPayloadText is called.
 */
package com.pelbelix.android.messaging;

import javax.wireless.messaging.TextMessage;

public class AndroidTextMessage extends AndroidMessage implements TextMessage {

    private String payloadText;

    public AndroidTextMessage(String type) {
        this(type, null);
    }

    public AndroidTextMessage(String type, String address) {
        super(type, address);
    }

    public String getPayloadText() {
        return this.payloadText;
    }

    public void setPayloadText(String text) {
        this.payloadText = text;
    }
}
