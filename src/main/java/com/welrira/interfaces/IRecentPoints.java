/*
 * Stores a single point passed as an untyped Object.
 */
package com.welrira.interfaces;

public interface IRecentPoints {

	void store(Object pIPointOnMap);
}
