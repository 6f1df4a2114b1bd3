/*
 * Empty interface; it declares no methods or constants.
 */
package app.logs.contract;

public interface LogSource {
}
