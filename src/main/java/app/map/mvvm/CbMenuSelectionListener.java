/*
 * Hands each selected CB menu item to the view model's userActionListener, which must be a
 * MapActivityController or the cast throws ClassCastException.
 */
package app.map.mvvm;

import app.cbmenu.CBMenuItem;
import app.cbmenu.CBMenuItemListener;

/**
 * Forwards CB menu item selections to the map activity controller
 */
public final class CbMenuSelectionListener implements CBMenuItemListener {

	public final MapCbMenuViewModel viewModel;

	public CbMenuSelectionListener(MapCbMenuViewModel itemSelectionDelegate) {
		viewModel = itemSelectionDelegate;
	}

	public void onItemSelected(CBMenuItem item) {

		MapActivityController bridge = (MapActivityController) this.viewModel.userActionListener;
		bridge.onCbMenuItemSelected(item);
	}
}
