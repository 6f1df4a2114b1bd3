/*
 * Empty interface with no methods; implementing it adds no behavior of its own.
 */
package app.callbacks;

public interface Flag {
}
