package app.map.mvvm;

import android.graphics.Point;

import app.geo2.GeoPoint;
import app.map.render.MapPresenter;
import app.map.render.MapPresenterMarker;
import app.map.speed.contract.SpeedOverlayListener;
import app.map.speed.contract.SpeedOverlayObserver;
import app.map.speed.contract.SpeedOverlayTheme;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The map as the controllers see it (MapWrapper). MapFragment hands it the presenter once the map
 * view exists and then signals readyCondition; zoom, centre and moves are kept here, and the centre
 * and moves go to the presenter's render buffer once the map is ready.
 */
public final class MapZoomable implements SpeedOverlayListener {

	public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(MapZoomable.class);

	public final SpeedOverlayTheme userTracker;

	public final SpeedOverlayObserver mapRenderer;

	public MapPresenterMarker presenter;

	public Object stateController;

	public final AtomicBoolean ready = new AtomicBoolean(false);

	public final Lock readyLock = new ReentrantLock();

	public final Condition readyCondition = this.readyLock.newCondition();

	/**
	 * The zoom level; 1.0 is the reset level.
	 */
	public float zoom = 1.0F;

	public GeoPoint center;

	/**
	 * The offset in viewport pixels by which the map was moved from the centre.
	 */
	public final Point offset = new Point();

	public MapZoomable(SpeedOverlayTheme userTracker, SpeedOverlayObserver mapRenderer) {
		if (userTracker == null)
			throw new NullPointerException("userTracker");
		if (mapRenderer == null)
			throw new NullPointerException("cameraPerspectiveSetter");
		this.userTracker = userTracker;
		this.mapRenderer = mapRenderer;
	}

	public void onReady() {
		LOG.debug("map ready, zoom {} center {}", this.zoom, this.center);
		// The map drawn now looks at the centre kept until it was ready.
		if (this.center != null)
			((MapPresenter) this.presenter).renderBuffer.lookAt(this.center, 0.0F);
		if (this.offset.x != 0 || this.offset.y != 0)
			((MapPresenter) this.presenter).renderBuffer.moveMapBy(this.offset.x, this.offset.y);
	}

	public void zoomTo(float level) {
		this.zoom = level;
	}

	public void resetZoom() {
		zoomTo(1.0F);
	}

	public void centerOn(GeoPoint location) {
		this.center = location;
		this.offset.set(0, 0);
		if (this.ready.get())
			((MapPresenter) this.presenter).renderBuffer.lookAt(location, 0.0F);
	}

	public void moveBy(int x, int y) {
		this.offset.offset(x, y);
		if (this.ready.get())
			((MapPresenter) this.presenter).renderBuffer.moveMapBy(x, y);
	}

	/**
	 * The viewport position of the location. No projection is held here, so it is null and the
	 * caller keeps the tap position.
	 */
	public Point getViewportPosition(GeoPoint location) {
		return null;
	}
}
