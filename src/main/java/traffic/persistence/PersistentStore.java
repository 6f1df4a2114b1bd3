package traffic.persistence;

/**
 * Storage of TrafficMonitor's counters. TrafficMonitor casts it to TrafficPersistence.
 */
public interface PersistentStore {
}
