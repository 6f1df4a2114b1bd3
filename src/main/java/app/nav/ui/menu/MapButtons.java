package app.nav.ui.menu;

/**
 * The buttons on the map that the map screen may hide.
 */
public final class MapButtons {

    /**
     * In the order the map screen checks them: the menu and zoom buttons show on every screen,
     * the route button only where a route is shown.
     */
    public enum ButtonType {
        MENU,
        ROUTE,
        ZOOM
    }
}
