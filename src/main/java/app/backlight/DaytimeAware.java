/*
 * Marker interface adding nothing to DaytimeListener; BacklightManagerBase implements it.
 */
package app.backlight;

public interface DaytimeAware extends DaytimeListener {}
