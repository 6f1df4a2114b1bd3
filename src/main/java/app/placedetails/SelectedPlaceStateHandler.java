package app.placedetails;

/**
 * The holder of the place selected on the map, as the map's injection hands it to place details.
 * LocationHolder is the one implementation; its location field carries the selection.
 */
public interface SelectedPlaceStateHandler {
}
