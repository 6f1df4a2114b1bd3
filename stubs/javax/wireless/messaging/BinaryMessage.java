/*
 * Stand-in for the JSR 120 Wireless Messaging API (javax.wireless.messaging), which no registry
 * serves: only the members that the app's SMS connection (com.pelbelix.android.messaging) uses.
 */
package javax.wireless.messaging;

/** A message that carries bytes. */
public interface BinaryMessage extends Message
{
    byte[] getPayloadData();
}
