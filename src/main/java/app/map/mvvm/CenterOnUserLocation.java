package app.map.mvvm;

import app.gps.PositionBroadcaster;
import app.geo2.GeoPoint;
import app.map.speed.contract.SpeedOverlayListener;
import app.model2.LocationInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Centers and zooms the map on the last known user position, or reports that none is available.
 */
public final class CenterOnUserLocation extends Lambda implements Function0 {

	public final LocationProviderCheck owner;

	public CenterOnUserLocation(LocationProviderCheck function1) {
		super(0);
		this.owner = function1;
	}

	@Override
	public Object invoke() {
		MapActivityController map_activity_controller = this.owner.host;
		// Uses only the last known position and requests no new fix. Null means no position yet
		// and goes to onNoUserLocation.
		LocationInfo location = ((PositionBroadcaster)map_activity_controller.positionBroadcaster).getLastPosition();
		if (location != null) {
			SpeedOverlayListener me = map_activity_controller.map;
			GeoPoint loc = location.location;
			// Centers first, then zooms to 3.0. Both casts need map to be a MapZoomable.
			Intrinsics.checkExpressionValueIsNotNull(loc, "location");
			((MapZoomable) me).centerOn(loc);
			((MapZoomable) map_activity_controller.map).zoomTo(3.0F);
		} else {
			map_activity_controller.onNoUserLocation();
		}

		return Unit.INSTANCE;
	}
}
