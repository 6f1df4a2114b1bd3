package app.tiles.radial.provider;

import app.map.gps.Publisher;

/**
 * Adds no members beyond those inherited from Publisher.
 */
public abstract interface IncidentSource
  extends Publisher
{
}
