/*
 * Callback that receives the PositionCalculator whose position changed.
 */
package app.core.service;

public interface PositionListener {

	void onPositionChanged(PositionCalculator calculator);
}
