/*
 * Marker interface with no members, implemented by GcmService and NotificationBuilder.
 */
package app.gcm2;

public interface NotificationHandler {
}
