/*
 * Accumulates trip distance, top speed, driving time and total time. An instance can start empty,
 * from explicit values, from a JsonObject or as a copy of another instance. addTravel grows the
 * totals step by step and counts time toward drivingTime only when not idle. averageSpeed divides
 * distance by one of the two times.
 */
package app.model2;

import app.json.JsonObject;

public class TripStatistics implements JsonObject.Convertible {

	public double distance;
	public float topSpeed;
	public long drivingTime;
	public long totalTime;

	@Override
	public JsonObject toJsonObject() {

		JsonObject result = new JsonObject();

		result.values.put("distance", distance);
		result.values.put("top.speed", topSpeed);
		result.values.put("driving.time", drivingTime);
		result.values.put("total.time", totalTime);

		return result;
	}

	/**
	 * Sets every field back to zero, matching an instance made with the no-argument constructor.
	 */
	public void reset() {
		this.distance = 0;
		this.topSpeed = 0.0f;
		this.drivingTime = 0;
		this.totalTime = 0;
	}

	public TripStatistics() {
	}

	public TripStatistics(double distance, float topSpeed, long drivingTime, long totalTime) {
		super();
		this.distance = distance;
		this.topSpeed = topSpeed;
		this.drivingTime = drivingTime;
		this.totalTime = totalTime;
	}

	public TripStatistics(JsonObject json) {
		// Each key must hold the exact boxed type (Double, Float, Long); a missing key throws
		// NullPointerException on unboxing into the primitive fields.
		distance = (Double) json.values.get("distance");
		topSpeed = (Float) json.values.get("top.speed");
		drivingTime = (Long) json.values.get("driving.time");
		totalTime = (Long) json.values.get("total.time");

	}

	public void copyFrom(TripStatistics tripStats) {
		this.distance = tripStats.distance;
		this.topSpeed = tripStats.topSpeed;
		this.drivingTime = tripStats.drivingTime;
		this.totalTime = tripStats.totalTime;
	}

	public void addTravel(double interval, long milliseconds, boolean onIdle) {

		// Non-positive inputs are ignored, so the totals never shrink; e.g. addTravel(0.5, 60000,
		// true) adds 0.5 to distance and 60000 to totalTime only.
		if (interval > 0)
			distance += interval;

		if (milliseconds > 0) {

			if (!onIdle)
				drivingTime += milliseconds;

			totalTime += milliseconds;
		}
	}

	/**
	 * returns avg speed, either from totalTime or drivingTime
	 *
	 * @param includeIdle
	 *            true: from totalTime, false: drivingTime
	 * @return avg speed. 0 if the chosen time value is not positive
	 */
	public float averageSpeed(boolean includeIdle) {

		long t = includeIdle ? totalTime : drivingTime;

		// Example: distance 1000 with t 3600000 gives 1000 * 3600 / 3600000 = 1.0.
		return (float) (t > 0 ? ((distance * 3600d) / t) : 0);
	}
}
