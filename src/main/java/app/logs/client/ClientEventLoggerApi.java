/*
 * Deprecated interface implemented by ClientEventLogger; it declares no methods.
 */
package app.logs.client;

@Deprecated
public interface ClientEventLoggerApi {

}
