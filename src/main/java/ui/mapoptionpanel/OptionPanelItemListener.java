/*
 * Callback that receives the map option panel item that was chosen.
 */
package ui.mapoptionpanel;

public interface OptionPanelItemListener {

    void onItemChosen(MapOptionPanelItem item);
}
