package app.map.speed.data;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import app.map.speed.contract.SpeedOverlayDataSource;
import app.map.speed.contract.SpeedOverlayProvider;

/**
 * State of the map's search bar that SearchBarBinding shows: whether the categories are shown,
 * the typed text, and whether the clear and back buttons replace the voice and menu icons.
 * MapModule.provideMapOverlayController builds it over the map's action listener and state.
 */
public final class SearchViewModel {
    public final SpeedOverlayProvider userActionListener;
    public final SpeedOverlayDataSource stateProvider;

    public final ObservableBoolean categoriesVisible = new ObservableBoolean(false);
    public final ObservableField<String> searchText = new ObservableField<>("");
    public final ObservableBoolean clearVisible = new ObservableBoolean(false);
    public final ObservableBoolean backVisible = new ObservableBoolean(false);
    /**
     * Follows the search editor's focus both ways; setting it moves the focus to or from the
     * editor.
     */
    public final ObservableBoolean focusedFlag = new ObservableBoolean(false);

    public SearchViewModel(SpeedOverlayProvider userActionListener, SpeedOverlayDataSource stateProvider) {
        this.userActionListener = userActionListener;
        this.stateProvider = stateProvider;
    }
}
