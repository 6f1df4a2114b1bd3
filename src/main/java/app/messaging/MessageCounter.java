/*
 * Contract for anything that reports a message count as an int.
 */
package app.messaging;

public interface MessageCounter {
    int count();
}
