/*
 * Declares no members, so implementing it places no obligations on a class.
 */
package app.core.service;

public interface ServiceCallback {
}
