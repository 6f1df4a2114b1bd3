package app.map.render;

import app.map.panel.ButtonsVisibleState;
import app.map.panel.MapLocationModel;
import app.ui2.PoiLabelUpdater;
import app.ui2.TouchTimeoutController;

/**
 * ButtonsHidingController - kontroler do ukrywania przycisków podczas interakcji
 *
 * Odpowiedzialność:
 * - Zamykanie menu kontekstowego
 * - Resetowanie stanu ukrywania
 */
public class ButtonsHidingController {

    public final MapLocationModel menuModel;
    public final PoiLabelUpdater menuController;
    public final TouchTimeoutController hidingController;
    public final ButtonsVisibleState hidingModel;

    /**
     * Always cleared by reset.
     */
    public boolean active;


    /**
     * Konstruktor
     *
     * @param menuModel Model pozycji menu kontekstowego
     * @param menuController Kontroler menu kontekstowego
     * @param hidingController Kontroler ukrywania przycisków
     * @param hidingModel Model ukrywania przycisków
     */
    public ButtonsHidingController(
            MapLocationModel menuModel,
            PoiLabelUpdater menuController,
            TouchTimeoutController hidingController,
            ButtonsVisibleState hidingModel) {

        this.menuModel = menuModel;
        this.menuController = menuController;
        this.hidingController = hidingController;
        this.hidingModel = hidingModel;
    }


    /**
     * Zamyka menu kontekstowe, jeśli jest otwarte
     *
     * @return true, jeśli menu zostało zamknięte
     */
    public final boolean closeMenuIfOpen() {
        // Returns true only when the menu was enabled and has been reset.
        PoiLabelUpdater menuController = this.menuController;
        if (menuController.routeState.enabled) {
            menuController.reset();
            return true;
        }

        return false;
    }

    /**
     * Resetuje stan kontrolera - przywraca widoczność przycisków i zamyka menu
     */
    public void reset() {
        // Przywróć widoczność przycisków
        ButtonsVisibleState owner = hidingController.owner;
        // Visibility is restored on the TouchTimeoutController's owner, not through hidingModel.
        // The flag is set before apply so apply sees it.
        owner.visible = true;
        owner.notifyObservers();

        // Zamknij menu kontekstowe
        PoiLabelUpdater menuController = this.menuController;
        // The menu is reset only if enabled, so calling reset twice is harmless for the menu.
        if (menuController.routeState.enabled) {
            menuController.reset();
        }

        active = false;
    }
}
