package app.analytics2;

/**
 * Source of the analytics session (session id and the preferences that hold the user's id),
 * handed to the logger that sends the events.
 */
public interface AnalyticsSink {
}
