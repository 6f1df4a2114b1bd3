/*
 * Both public fields are set from outside. dispose removes the listener from registry.listeners
 * only when both fields are non-null, and does nothing otherwise.
 */
package app.map.mvvm;

import app.guidance.alerts.NavigationController;
import app.route.snap.SnapController;
import app.ui2.MarkerListener;

/**
 * Removes the registered listener from the registry when disposed.
 */
public final class MapListenerRegistration implements MarkerListener {

	public SnapController registry;
	public NavigationController registeredListener;

	@Override
	public void dispose() {

		NavigationController registeredListener = this.registeredListener;
		SnapController registry = this.registry;

		if (registeredListener != null && registry != null)
			registry.listeners.remove(registeredListener);
	}
}
