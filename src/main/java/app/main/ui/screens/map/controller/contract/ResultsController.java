package app.main.ui.screens.map.controller.contract;

/**
 * Controls the map's layers of results; resetScreen takes the map screen back to its plain state.
 */
public interface ResultsController {
    void resetScreen();
}
