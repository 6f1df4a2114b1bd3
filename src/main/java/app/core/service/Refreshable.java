/*
 * Declares a single no-argument refresh operation for implementers to define.
 */
package app.core.service;

public interface Refreshable {
	void refresh();
}
