/*
 * Stand-in for the JSR 120 Wireless Messaging API (javax.wireless.messaging), which no registry
 * serves: only the members that the app's SMS connection (com.pelbelix.android.messaging) uses.
 */
package javax.wireless.messaging;

/** Told when a message has arrived at a connection. */
public interface MessageListener
{
    void notifyIncomingMessage(MessageConnection conn);
}
