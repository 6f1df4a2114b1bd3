/*
 * Marker interface without members, implemented by ContextPermissionChecker.
 */
package app.permission.check;

public interface PermissionChecker {
}
