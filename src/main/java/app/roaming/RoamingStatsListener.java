package app.roaming;

/**
 * Declares no methods; implementing it adds no obligations.
 */
public interface RoamingStatsListener {
}
