/*
 * A callback contract with one method, update, that takes no arguments and returns nothing.
 */
package app.tripplanner;

public interface PlannerCallback {

	void update();

}
