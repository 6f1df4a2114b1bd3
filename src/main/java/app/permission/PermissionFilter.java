package app.permission;

/**
 * Marker interface with no members; it declares no behaviour.
 */
public interface PermissionFilter {
}
