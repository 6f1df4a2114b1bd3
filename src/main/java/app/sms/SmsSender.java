/*
 * Sends text to a destination and returns a long message id.
 */
package app.sms;

public interface SmsSender {
    long send(String destination, String text);
}
