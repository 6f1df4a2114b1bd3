/*
 * Empty interface declaring no methods; it only marks implementing types.
 */
package app.network.session;

public interface EventHandler {
}
