/*
 * Declares no members; it serves only as a type tag.
 */
package app.location.gps.tag;

public interface DownloadQueue {
}
