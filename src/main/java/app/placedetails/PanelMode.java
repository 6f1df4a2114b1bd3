/*
 * Names the three modes a place details panel can be in: hidden, edit and add.
 */
package app.placedetails;

public enum PanelMode {
    HIDDEN,
    EDIT,
    ADD
}
