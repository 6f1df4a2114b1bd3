package app.guidance.alerts;

/**
 * values() and ordinals follow declaration order, so append new constants at the end.
 */
public enum GuidanceEvent {

    // Reached the active guidance destination.
    ON_DESTINATION_REACHED,

    // Open the map menu.
    MAP_MENU,

}
