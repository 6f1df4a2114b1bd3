/*
 * Listener with a single no-argument update callback.
 */
package com.welrira.interfaces;

public interface IConnectivityListener {
	public void update();
}
