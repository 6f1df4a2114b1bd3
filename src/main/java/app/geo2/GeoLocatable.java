/*
 * Coordinate subtype with no members of its own; NamedPlace implements it and isAddress accepts
 * it.
 */
package app.geo2;

public interface GeoLocatable extends Coordinate {

}
