/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package app.core.brand;

public interface Observer {
}
