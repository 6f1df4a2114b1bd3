/*
 * Marker interface with no members, usable as a type tag.
 */
package app.graphics;

public interface Styleable {
}
