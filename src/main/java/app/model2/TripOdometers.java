/*
 * Tracks driving statistics in two TripStatistics odometers, one for the user and one for the
 * current trip, plus a running total distance. update and updateMaxSpeed feed each movement into
 * both odometers, and the reset methods clear one or both. Every method except the constructors
 * synchronizes on the instance, so calls through them do not interleave.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class TripOdometers	implements Convertible
{
	public final TripStatistics	userOdometer, tripOdometer;
	public double		totalDistance;

public @Override synchronized
JsonObject	toJsonObject()
{
	JsonObject	obj = new JsonObject();
	obj.putObject	("user.odometer", userOdometer);
	obj.putObject	("trip.odometer", tripOdometer);
	obj.map.put		("total.distance", totalDistance);
	return obj;
}

public synchronized float	getUserOdometer   () {  return userOdometer.averageSpeed (false);  }
public synchronized float	getUserOdometerRaw() {  return userOdometer.averageSpeed (true );  }
public synchronized float	getUserMaxSpeed   () {  return userOdometer.topSpeed;              }

public synchronized double	getTotalDistance  () {  return totalDistance;                      }
public synchronized long	getUserTime       () {  return userOdometer.drivingTime;           }
public synchronized double	getUserDistance   () {  return userOdometer.distance;              }

public synchronized void	resetAll()
{
	// Only resetAll zeroes totalDistance; resetTrip and resetUser leave it unchanged.
	this.totalDistance	= 0;
	userOdometer.reset();
	tripOdometer.reset();
}

public synchronized void	resetTrip()	{	tripOdometer.reset();	}

public synchronized void	resetUser()	{	userOdometer.reset();	}

public TripOdometers(JsonObject obj)
{
	JsonObject	u = (JsonObject  )obj.map.get("user.odometer");
	// Missing odometer objects fall back to fresh TripStatistics and a missing total distance to
	// zero, so a partial JSON object still builds an instance.
	userOdometer = u!=null ? new TripStatistics(u) : new TripStatistics();
	JsonObject	t = (JsonObject  )obj.map.get("trip.odometer");
	tripOdometer = t!=null ? new TripStatistics(t) : new TripStatistics();

	Double	td = (Double)obj.map.get("total.distance");
	totalDistance = td!=null?td.doubleValue():0d;
}

public synchronized void
copyFrom(TripOdometers other)
{
	// Copies into the existing odometer objects because the fields are final; only this instance's
	// lock is held, not the lock of other.
	userOdometer.copyFrom(other.userOdometer);
	tripOdometer.copyFrom(other.tripOdometer);
	totalDistance = other.totalDistance;
}

public TripOdometers(
	TripStatistics userOdometer,
	TripStatistics tripOdometer,
			double		totalDistance )
{
	if (userOdometer == null || tripOdometer == null)
		throw new NullPointerException();

	this.userOdometer	= userOdometer;
	this.tripOdometer	= tripOdometer;
	this.totalDistance	= totalDistance;
}

public synchronized void	updateMaxSpeed(final float currentSpeedKmph)
{
	// Each odometer keeps the larger of its stored top speed and the current one; for example 80
	// with stored 95 and 60 keeps the user at 95 and raises the trip to 80.
	userOdometer.topSpeed = Math.max(currentSpeedKmph, userOdometer.topSpeed);
	tripOdometer.topSpeed = Math.max(currentSpeedKmph, tripOdometer.topSpeed);
}

public synchronized void	update(
	double		distance,
	long		elapsedTime,
	boolean		idle)
{
	totalDistance	+= distance;
	userOdometer.addTravel(distance, elapsedTime, idle);
	tripOdometer.addTravel(distance, elapsedTime, idle);
}

}
