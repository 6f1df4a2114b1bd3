package app.tiles.radial.provider;

import app.gps.LocationSubscriber;

/**
 * Adds no members beyond those inherited from LocationSubscriber.
 */
public abstract interface IncidentSource
  extends LocationSubscriber
{
}
