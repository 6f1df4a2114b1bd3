/*
 * Observable holder for the current road name, road number and speed limit state that the HUD
 * reads. Each setter stores its values before notifying, so observers see the new values when
 * called.
 */
package app.map.panel;

import com.welrira.ui.graphics.DrawableKey;

import app.map.draw.cache.IconType;

public class RoadInfoState extends Observable {
	public String roadName;
	public String roadNumber;
	public DrawableKey speedLimit;
	public boolean speedLimitWarning;
	public boolean speedLimitCritical;

	public RoadInfoState() {
	}

	public void setRoad(String name, String number) {
		this.roadName = name;
		this.roadNumber = number;
		notifyObservers();
	}

	public DrawableKey getSpeedLimit() {
		return this.speedLimit;
	}

	public boolean isSpeedLimitWarning() {
		return speedLimitWarning;
	}

	public void setSpeedLimit(int limit, boolean warning, boolean critical) {
		// A limit of -1 means no limit and clears the icon key, which makes the HUD hide its speed
		// limit view; any other value becomes a layered speed limit icon key.
		this.speedLimit = limit != -1 ? DrawableKey.ofLayered(limit, IconType.SPEED_LIMIT) : null;
		speedLimitWarning = warning;
		speedLimitCritical = critical;
		notifyObservers();
	}
}
