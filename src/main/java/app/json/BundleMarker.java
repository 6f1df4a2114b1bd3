/*
 * Declares no members; BundleReader and BundleWriter both implement it.
 */
package app.json;

public interface BundleMarker {
}
