/*
 * Stand-in for the JSR 120 Wireless Messaging API (javax.wireless.messaging), which no registry
 * serves: only the members that the app's SMS connection (com.pelbelix.android.messaging) uses.
 */
package javax.wireless.messaging;

/** A message with its address (a URL such as sms://+123456789:5000). */
public interface Message
{
    String getAddress();
}
