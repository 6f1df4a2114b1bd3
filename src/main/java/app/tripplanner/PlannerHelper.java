/*
 * Final class holding one static method that accepts a PlannerCallback; that method's body is
 * empty.
 */
package app.tripplanner;

public final class PlannerHelper {

	public static void handleCallback(PlannerCallback callback) {
	}

}
