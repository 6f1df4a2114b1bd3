/*
 * Empty interface with no methods; implementing it requires no code.
 */
package app.core.connection;

public interface Callback {
}
