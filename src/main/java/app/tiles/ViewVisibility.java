/*
 * Toggles a view between VISIBLE and GONE; view must be set first.
 */
package app.tiles;

import android.view.View;

import app.tiles.radial.provider.MapCover;

public class ViewVisibility implements MapCover {
	
    public View view;
    
	public void setVisible(boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
