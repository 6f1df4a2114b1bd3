/*
 * Empty marker type; Authorizer casts its instance to SessionHandler and GcmService.
 */
package app.network.session;

public interface ResultListener {
}
