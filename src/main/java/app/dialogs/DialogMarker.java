/*
 * Marker interface that declares no methods.
 */
package app.dialogs;

public interface DialogMarker {
}
