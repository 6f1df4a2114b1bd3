/*
 * Marker interface with no members, so implementing it adds no methods.
 */
package app.dialogs;

public interface DialogTag {
}
