package app.roaming;

import app.tiles.context.StringResolver;

/**
 * Gives the roaming config job the store that keeps its timestamps and limits.
 */
public interface RoamingStatsListener {
    UidStatsStore getStore(StringResolver resolver);
}
