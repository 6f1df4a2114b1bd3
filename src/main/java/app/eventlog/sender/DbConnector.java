package app.eventlog.sender;

/**
 * Loads or stores events locally.
 */
public interface DbConnector<T, R> {
}
