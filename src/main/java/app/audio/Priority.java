/*
 * Two-level enum whose declaration order puts LOW before HIGH in ordinal comparisons.
 */
package app.audio;

public enum Priority {
    LOW,
    HIGH
}
