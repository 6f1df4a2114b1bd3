/*
 * Declares no members of its own; RadialTileIdsSupplier implements it.
 */
package app.tiles.radial.provider;

public interface RadialTileIdsSupplierApi {}
