/*
 * Marker interface without members, implemented by PermissionGroupResolver.
 */
package app.permission;

public interface PermissionPolicy {
}
