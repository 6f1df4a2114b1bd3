/*
 * Four crossing cases that RouteCrossing picks between, depending on which of its two ranges are
 * present.
 */
package app.util;

public enum CrossingType {

	BOTH_CROSSING,
	BEGINNING_CROSSING,
	ENDING_CROSSING,
	ALL_IN
}
