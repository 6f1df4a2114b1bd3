/*
 * Empty interface implemented by LogEventSender; it declares no methods.
 */
package app.logs.wrapper;

public interface LogEventSenderApi {
}
