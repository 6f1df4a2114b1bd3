/*
 * Declares no members; LocationHolder implements it only as a tag type.
 */
package app.placedetails;

public interface Marker {}
