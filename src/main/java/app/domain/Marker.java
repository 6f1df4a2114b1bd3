/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package app.domain;

public interface Marker {

}
