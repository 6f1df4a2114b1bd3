/*
 * Empty marker interface with no members, extended by ServiceMarker.
 */
package app.core.service;

public interface BaseMarker {
}
