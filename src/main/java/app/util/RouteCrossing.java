/*
 * Stores two optional index ranges and derives the CrossingType from which are present: neither
 * gives ALL_IN, both give BOTH_CROSSING, ending alone gives ENDING_CROSSING, and beginning alone
 * gives BEGINNING_CROSSING.
 */
package app.util;

public class RouteCrossing {

	public final IntRange beginning;
	public final IntRange ending;
	public final CrossingType crossing;

	public RouteCrossing(IntRange beginning, IntRange ending) {
		this.beginning = beginning;
		this.ending = ending;
		crossing = beginning == null && ending == null ? CrossingType.ALL_IN :
                beginning != null && ending != null ? CrossingType.BOTH_CROSSING :
                beginning == null ? CrossingType.ENDING_CROSSING : beginning != null ? CrossingType.BEGINNING_CROSSING : null;
	}
}
