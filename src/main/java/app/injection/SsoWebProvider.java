package app.injection;

import app.listing.SsoWebActivity;

/**
 * The nested slot repeats the SsoWebActivity type; the two must agree.
 */
public interface SsoWebProvider extends p.b.a<SsoWebActivity> {
    interface SsoWebProviderSlot extends p.b.a.a_2<SsoWebActivity> {}
}
