/*
 * Enumerates messaging events, each pairing an event name string with the PrefKey kept in its ack
 * field.
 */
package app.messaging;

import app.preferences.PrefKey;

public enum MessagingEvent {

    ID_MARKETING("marketing", PrefKey.MARKETING_ACK);

    public final String eventName;
    public final PrefKey ack;

    MessagingEvent(String eventName, PrefKey ack) {
        this.eventName = eventName;
        this.ack = ack;
    }
}
