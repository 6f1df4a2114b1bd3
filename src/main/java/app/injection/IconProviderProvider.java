package app.injection;

import app.listing.IconProvider;

/**
 * Bound to IconProvider, not an activity; the slot matches it.
 */
public interface IconProviderProvider extends p.b.a<IconProvider> {
    interface IconProviderProviderSlot extends p.b.a.a_2<IconProvider> {}
}
