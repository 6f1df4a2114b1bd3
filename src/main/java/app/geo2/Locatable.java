/*
 * Empty interface that declares no methods or constants.
 */
package app.geo2;

public interface Locatable {

}
