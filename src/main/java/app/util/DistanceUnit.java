/*
 * Two distance units, metre and kilometre, each declared with its short symbol.
 */
package app.util;

public enum DistanceUnit {

    METRE("m"), KILOMETRE("km");

    DistanceUnit(String symbol) {
    }
}
