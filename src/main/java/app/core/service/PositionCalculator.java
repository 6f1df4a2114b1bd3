package app.core.service;

/**
 * What works out the map position that PositionListener hears about; the listeners call nothing on
 * it.
 */
public interface PositionCalculator {
}
