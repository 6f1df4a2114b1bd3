/*
 * Stand-in for the JSR 120 Wireless Messaging API (javax.wireless.messaging), which no registry
 * serves: only the members that the app's SMS connection (com.pelbelix.android.messaging) uses.
 */
package javax.wireless.messaging;

import javax.microedition.io.Connection;

/** A connection that sends and receives messages. */
public interface MessageConnection extends Connection
{
}
