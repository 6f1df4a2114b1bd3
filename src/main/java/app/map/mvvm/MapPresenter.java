package app.map.mvvm;

import app.map.speed.contract.SpeedOverlayListener;
import app.map.speed.contract.SpeedOverlayPresenter;

/**
 * Presenter logging the map initialization and resetting the map zoom.
 */
public final class MapPresenter implements SpeedOverlayPresenter {

	public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(MapPresenter.class);

	public final SpeedOverlayListener map;

	public MapPresenter(SpeedOverlayListener map) {

		// Fails at construction rather than at the first zoom reset.
		if (map == null)
			throw new NullPointerException("map");

		this.map = map;
	}

	@Override
	public void onInitialized() {

		LOG.debug("initialized");
	}

	/**
	 * map must be a MapZoomable, or the cast throws ClassCastException. The reset level is 1.0,
	 * while centering on the user uses 3.0.
	 */
	@Override
	public void resetZoom() {

		((MapZoomable) this.map).zoomTo(1.0F);
	}

}
