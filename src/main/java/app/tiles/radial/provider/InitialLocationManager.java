/*
 * Empty interface with no declared methods or constants.
 */
package app.tiles.radial.provider;

public abstract interface InitialLocationManager
{
}
