/*
 * Lists the category values for analytics hits. trackScreen reads the label field directly rather
 * than calling toString, so the string given here is exactly what is reported as the event
 * category.
 */
package app.analytics3;

public enum AnalyticsScreen {
    MAP_SCREEN("ekran_mapy"),
    NAVIGATION_SCREEN("ekran_nawigacji"),
    PLANNER("planner"),
    MENU("menu"),
    MY_ACCOUNT("moje_konto"),
    GCM("GCM"),
    POST_REGISTRATION("zachęta_po_rejestracji"),
    SERVICE_CODE("kod_usługi"),
    BY_ONLINE("kup_online"),
    GOOGLE_PLAY("google_play"),
    NO_DATA("BRAK_DANYCH"),
    INSTALL_10P("install_10p"),
    CB_WARNING_MENU_STYLE("wybror_wygladu_menu_zglos"),
    POINT_DETAILS("Point_details"),
    ROUTE_DETAILS("Route_details"),
    MAP_SETTINGS("Map_settings"),
    RATING("Rating"),
    BUY_SERVICES("Zakupy"),
    REGISTRATION("Rejestracja");

    public final String label;

    AnalyticsScreen(String label) {
        this.label = label;
    }

    public String toString() {
        return this.label;
    }

}
