/*
 * A Marker subtype without members; IndexedLocated and TileData implement it.
 */
package g.a.tf.model;

public interface Locatable extends Marker {
}
