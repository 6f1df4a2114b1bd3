/*
 * Three position states. LabelPlacer skips labels in LIVE_NOT_IN_VIEW.
 */
package app.render;

public enum PositionState {

    INVALID_POSITION,
    VALID_POSITION,
    LIVE_NOT_IN_VIEW

}
