/*
 * Empty marker interface; DelegatingSource implements it.
 */
package app.data;

public interface Marker { }
