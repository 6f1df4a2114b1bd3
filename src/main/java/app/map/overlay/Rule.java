package app.map.overlay;

/**
 * Common supertype of the overlay's shape, label and label-group rules. It declares no members;
 * buckets and collectors tell the kinds apart by their subtypes.
 */
public interface Rule {
}
