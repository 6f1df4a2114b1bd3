/*
 * Declares an interface with no members, adding no behaviour.
 */
package app.ui3;

public abstract interface MarkerInterface {}
