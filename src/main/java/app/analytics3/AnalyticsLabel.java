/*
 * Lists the label values for analytics hits. AnalyticsTracker.trackLabel sends a constant's string
 * through toString, and trackLabelText fills the same label slot with free text. Several strings
 * match AnalyticsAction values, but the separate types keep them in their own slot.
 */
package app.analytics3;

public enum AnalyticsLabel {
    /**
     * The text ends in an underscore, as do BUY_SERVICE_ACCEPTED and BUY_SERVICE_DENIED.
     * trackLabel sends it unchanged, so any suffix has to be joined by the caller and sent through
     * trackLabelText.
     */
    REPORT("zgłoś_"),
    CLOSE("zamknij"),
    TURN_OFF("wyłącz"),
    TURN_ON("włącz"),
    SEARCH("wyszukaj"),
    SEARCH_ALONG_TRIP("wyszukaj_wzdłuż_trasy"),
    DAY_NIGHT("dzień_noc"),
    VIEW_3D_2D("widok_3d_2d"),
    DISPLAYED_POI_CATEGORIES("wyświetlane_kategorie_POI"),
    SOS("SOS"),
    SHOW_HIDE_TRAFFIC("pokaż_ukryj_traffic"),
    CALL("zadzwoń"),
    SHOW_TRAFFIC_LEGEND("pokaż_legendę_traffic"),
    SHOW_HIDE_ICONS("pokaż_ukryj_ikony"),
    REROUTE("przelicz_trasę"),
    ROUTE_DESC("opis_trasy"),
    HUD("ekran_HUD"),
    SKIP_WAYPOINT("pomiń_punkt_pośredni"),
    SEND_ARRIVAL_SMS("wyślij_czas_dojazdu"),
    BYPASS_TRAFFIC_JAM("omiń_korek"),
    CALL_GDDKIA("zadzwoń_na_infolinię_GDDKiA"),
    MY_PROFILE("mój_profil"),
    MY_CONSENTS("moje_zgody"),
    MY_SERVICES("moje_usługi"),
    CODE("kod"),
    FB("fb"),
    MESSAGES("wiadomości"),
    TERMS_OF_USE("regulamin_aplikacji"),
    PRIVACY_POLICY("polityka_prywatnosci"),
    LINK4("link4"),
    LINK4_CASHBACK("link4_kasa_wraca"),
    AUTO_SWIAT("autoswiat"),
    PZU("pzu"),
    POINTS("punkty"),
    RANKING("ranking"),
    PURCHASE("zakup"),
    VOICES("głosy"),
    WHATS_NEW("co_nowego"),
    ABOUT("o_programie"),
    CALL_FOR_HELP("wezwij_pomoc"),
    DEPARTURE("odjazd"),
    ROUTE_TYPE("typ_trasy"),
    ALTERNATIVE_ROUTES("inne_trasy"),
    AVOID_TOLL_ROADS("omijanie_odcinków_płatnych"),
    CB_WARNINGS_MENU_LIST("widok_listy"),
    CB_WARNINGS_MENU_GRID("widok_siatki"),
    BUY_SERVICE_ACCEPTED("potwierdzenie_zakupu_"),
    BUY_SERVICE_DENIED("anulowanie_zakupu_"),
    GO_BACK("Wstecz"),
    SKIP("Pomiń"),
    SERIVCE_CODE_PROVIDED("Podano_kod_usługi"),
    SERVICE_CODE_CLEARED("Usunięto_kod_usługi");

    /**
     * This is the text stored under the hit's label key. Changing it splits reports between the
     * old and new strings.
     */
    public final String label;

    AnalyticsLabel(String label) {
        this.label = label;
    }

    /**
     * This overrides Enum.toString even without the annotation, so trackLabel sends the label
     * rather than the constant name.
     */
    public String toString() {
        return this.label;
    }
}
