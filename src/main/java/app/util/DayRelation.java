/*
 * Five labels placing a day relative to today, ordered from PAST through FUTURE.
 */
package app.util;

public enum DayRelation {


    PAST, YESTERDAY, TODAY, TOMORROW, FUTURE

}
