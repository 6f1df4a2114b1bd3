/*
 * Declares no members; RadialTileIdsSupplier casts it to BoundingBoxFactory to build boxes.
 */
package app.tiles.radial.provider;

public abstract interface VirtualViewBoundingBoxProvider
{
}
