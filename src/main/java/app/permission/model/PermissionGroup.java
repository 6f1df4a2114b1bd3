/*
 * Marker interface; containsPermission casts it to PermissionGroupType.
 */
package app.permission.model;

public interface PermissionGroup {
}
