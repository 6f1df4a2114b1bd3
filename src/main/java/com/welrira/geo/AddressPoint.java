package com.welrira.geo;

import app.geo2.Coordinate;

/**
 * The older screens' name for a position resolved to a named address (app.geo2.NamedPlace).
 */
public interface AddressPoint extends Coordinate {
}
