package app.map.render;

/**
 * The map presenter as the injection graph hands it to the screen's panels; BaseMapPresenter is
 * the one that stands behind it, and its users cast to the presenter they need.
 */
public interface MapPresenterMarker {
}
